/*
 * Computes the millisecond timestamp that lies a given number of hours after now, multiplying in
 * long.
 */
package unnamed;

public class TimeHelper {
    private static final long MILLIS_PER_HOUR = 60 * 60 * 1000L;

    /**
     * @return 当前时间往后 hours 小时的时间戳(毫秒)
     */
    public static long afterHours(int hours) {
        return System.currentTimeMillis() + hours * MILLIS_PER_HOUR;
    }
}
