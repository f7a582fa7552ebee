/*
 * Formats a millisecond timestamp with SimpleDateFormat in the default locale. A pattern from
 * StringDecryptor is used when the given pattern is null.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳格式化 (pattern 为空时用默认格式)
 */
public class TimeFormatter {

    public static String format(long timeMillis, String pattern) {
        if (pattern == null) {
            pattern = StringDecryptor.decrypt("");
        }
        // A new formatter is made on each call, so no formatter instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    public static String formatTime(long timeMillis, String pattern) {
        return format(timeMillis, pattern);
    }
}
