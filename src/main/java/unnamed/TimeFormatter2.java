/*
 * Formats a duration as zero-padded hours, minutes and seconds, and a timestamp as a relative or
 * absolute time. The format patterns and fixed texts come from StringDecryptor.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeFormatter2 {

    public static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public static final long MINUTE_MILLIS = 60 * 1000L;
    public static final long HOUR_MILLIS = 60 * 60 * 1000L;


    public static String formatDuration(long durationMillis) {
        if (durationMillis <= 0) return StringDecryptor.decrypt("");

        // Example: 3,725,000 ms gives 1 h, 2 min, 5 s. Hours are not capped, so 90,000,000 ms
        // gives 25.
        int hours = (int) (durationMillis / HOUR_MILLIS);
        int minutes = (int) ((durationMillis % HOUR_MILLIS) / MINUTE_MILLIS);
        int seconds = (int) ((durationMillis % MINUTE_MILLIS) / 1000);

        return String.format(Locale.CHINA, StringDecryptor.decrypt(""), padTwoDigits(hours), padTwoDigits(minutes), padTwoDigits(seconds));
    }


    public static String padTwoDigits(int number) {
        // Any value below 10, including a negative one, goes through the format pattern; larger
        // values use plain Integer.toString.
        return number < 10 ? String.format(StringDecryptor.decrypt(""), number) : Integer.toString(number);
    }


    public static String formatTimeAgo(long timestampMillis) {
        long diff = System.currentTimeMillis() - timestampMillis;

        // A future timestamp gives a negative diff and so falls into this first branch.
        if (diff < MINUTE_MILLIS) {
            return StringDecryptor.decrypt("");
        } else if (diff < HOUR_MILLIS) {
            int minutes = (int) (diff / 1000 / 60);
            return String.format(StringDecryptor.decrypt(""), minutes);
        } else if (diff < DAY_MILLIS) {
            int hours = (int) (diff / 1000 / 60 / 60);
            return String.format(StringDecryptor.decrypt(""), hours);
        } else {
            // A new SimpleDateFormat is built on each call, using the default locale and time
            // zone.
            SimpleDateFormat sdf = new SimpleDateFormat(StringDecryptor.decrypt(""));
            return sdf.format(timestampMillis);
        }
    }
}
