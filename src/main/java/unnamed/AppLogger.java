/*
 * Writes log lines under one tag; debug output depends on a public static switch.
 */
package unnamed;

import android.util.Log;

/**
 * 设备信息/埋点上报模块的日志: debug 为 true 时输出调试日志, 错误日志总是输出。
 */
public class AppLogger {
    private static final String TAG = "AppLog";

    /**
     * Public and mutable so callers can turn debug output on at run time; while false, every log()
     * call is dropped.
     */
    public static boolean debug = false;

    public static void log(String msg, Throwable t) {
        if (debug) {
            Log.d(TAG, msg, t);
        }
    }

    public static void error(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

    /**
     * Same as error().
     */
    public static void logError(String msg, Throwable t) {
        error(msg, t);
    }
}
