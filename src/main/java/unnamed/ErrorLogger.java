/*
 * Static pass-throughs to Universal-Image-Loader's L logger for debug, warning and error output;
 * each message is a format string filled from the varargs.
 */
package unnamed;

import com.nostra13.universalimageloader.utils.L;

/**
 * 图片加载日志（Universal-Image-Loader 的 L）：调试信息、警告与错误
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(String message, Object... args) {
        L.d(message, args);
    }

    public static void logWarning(String message, Object... args) {
        L.w(message, args);
    }

    public static void logError(String message, Object... args) {
        L.e(message, args);
    }

    public static void logError(Throwable throwable) {
        L.e(throwable);
    }
}
