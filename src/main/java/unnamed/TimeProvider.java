/*
 * Supplies the current wall-clock time in milliseconds for statistics events.
 */
package unnamed;

/**
 * 统计事件使用的时间来源
 */
public class TimeProvider {

    /** 当前时间 (毫秒) */
    public static long now() {
        return System.currentTimeMillis();
    }
}
