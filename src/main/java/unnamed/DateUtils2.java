/*
 * Static date helpers that build a fresh SimpleDateFormat on every call, each with its pattern
 * from StringDecryptor, so no formatter instance is shared between threads or calls.
 */
package unnamed;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils2 {
    /**
     * Splits on single spaces and keeps the first token, so "a b" gives "a" and a leading space
     * gives an empty string.
     */
    public static String firstWord(String s) {
        return s.split(" ")[0];
    }

    public static String getCurrentDate() {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecryptor.decrypt(""));
        return formatter.format(date);
    }

    public static String getCurrentTime() {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecryptor.decrypt(""));
        return formatter.format(date);
    }

    public static String getNowTimestamp() {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecryptor.decrypt(""));
        return formatter.format(date);
    }

    public static int daysBetween(Date smdate, Date bdate) {
        long time1 = smdate.getTime();
        long time2 = bdate.getTime();
        // Whole days by truncation toward zero: 36 hours gives 1, and a bdate earlier than smdate
        // gives a negative count.
        long between_days=(time2-time1)/(1000*3600*24);

        return (int) between_days;
    }

    public static boolean isNowBetween(String minTime, String maxTime) {
        final SimpleDateFormat sdf = new SimpleDateFormat(StringDecryptor.decrypt(""));
        final String currentTimeStamp = sdf.format(new Date());
        // Plain string comparison with inclusive bounds, so minTime and maxTime must be written in
        // exactly the formatter's layout.
        return currentTimeStamp.compareTo(minTime) >= 0 && currentTimeStamp.compareTo(maxTime) <= 0;
    }


    public static String getMinuteOfHour(long miSecond) {
        long hour = miSecond / (1000 * 60 * 60);
        // Minutes past the last whole hour: 5,400,000 ms is 1 h 30 min, giving "30".
        long minute = (miSecond - (hour * (1000 * 60 * 60))) / (1000 * 60);
        return minute + "";
    }

    public static long parseMillis(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecryptor.decrypt(""));
        // The ParsePosition overload returns null on unparsable text, so getTime then throws
        // NullPointerException, whereas parseDate returns that null.
        return sdf.parse(time, new ParsePosition(0)).getTime();
    }

    public static Date parseDate(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecryptor.decrypt(""));
        return sdf.parse(time, new ParsePosition(0));
    }

    public static Date parseDateFromInt(int input) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecryptor.decrypt(""));
        try {
            // Parses the int through its decimal text; on a ParseException, it prints the trace
            // and returns null.
            Date date = sdf.parse(String.valueOf(input));
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String formatMillis(long mi) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecryptor.decrypt(""));
        return sdf.format(new Date(mi));
    }

    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecryptor.decrypt(""));
        return sdf.format(date);
    }

    public static boolean isSameDay(long now, long other) {
        SimpleDateFormat dateSdf = new SimpleDateFormat(StringDecryptor.decrypt(""));
        // format(Object) accepts the boxed longs as epoch milliseconds, and the two instants match
        // when their formatted strings are equal.
        return dateSdf.format(now).equals(dateSdf.format(other));
    }
}
