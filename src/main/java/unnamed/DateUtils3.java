/*
 * Formats times with SimpleDateFormat: tests whether the current formatted time lies in a string
 * range, and renders second- or millisecond-based timestamps as text.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils3 {

    /**
     * 判断当前时间是否在一个日期段的中间.
     *
     * @param begin_time 开始时间，日期字符串
     * @param end_time   结束时间，日期字符串
     * @return boolean 是（true）， 否（false）
     */
    public static boolean isWithinTimeRange(String begin_time, String end_time) {

        //设置时间格式
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecryptor.decrypt(""));

        //获取当前系统时间
        String date = sdf.format(new Date());

        // The check compares strings, not dates, so begin_time and end_time must use the same
        // pattern as sdf for text order to match time order; both ends count as inside the range.
        if (date.compareTo(begin_time) >= 0 && date.compareTo(end_time) <= 0) {
            return true;
        }

        return false;
    }

    /**
     * 时间戳转时间段时间格式
     *
     * @param time 时间戳，不足13位时按秒处理
     * @param pattern 日期格式
     * @return 格式化后的时间字符串
     */
    public static String formatTimestamp(long time, String pattern) {

        // Values with fewer than 13 digits are read as seconds: 1234567890 becomes 1234567890000
        // ms before formatting.
        if (String.valueOf(time).length() < 13)
            time *= 1000;

        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    @SuppressLint("SimpleDateFormat")
    public static String getCurrentTimeString() {
        return formatTimestamp(System.currentTimeMillis(), StringDecryptor.decrypt(""));
    }
}
