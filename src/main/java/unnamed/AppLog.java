/*
 * Gates log calls on a shared sink: each public log method asks the static sink whether the given
 * Android priority is enabled, and only then builds text with buildMessage. printLog is the one
 * method that passes the built text to android.util.Log.println. The LEVEL_ constants mirror
 * android.util.Log priorities, so callers can pass them to printLog or isLoggable.
 */
package unnamed;

import android.util.Log;

public final class AppLog {

    public static final String TAG = StringDecryptor.decrypt("");

    public static final int LEVEL_VERBOSE = Log.VERBOSE;
    public static final int LEVEL_DEBUG = Log.DEBUG;
    public static final int LEVEL_INFO = Log.INFO;
    public static final int LEVEL_WARN = Log.WARN;
    public static final int LEVEL_ERROR = Log.ERROR;
    public static final int LEVEL_ASSERT = Log.ASSERT;

    /**
     * Single gate object shared by every method; its isLevelEnabled answer decides whether any
     * text is built.
     */
    private static ApiLevel sink = new ApiLevel();

    // Prefixes the text with the caller's class and method names when a caller is given.
    private static final String buildMessage(String msg, Object caller) {
        StringBuilder builder = new StringBuilder(StringDecryptor.decrypt(""));

        try {
            if (caller != null) {
                // Frame 0 of the new exception's trace is buildMessage and frame 1 is the AppLog
                // method that called it, so index 2 names the method that called into AppLog; a
                // call from onResume through logDebug yields onResume.
                builder
                        .append(caller.getClass().getName())
                        .append(StringDecryptor.decrypt(""))
                        .append(new Exception().getStackTrace()[2].getMethodName())
                        .append(StringDecryptor.decrypt(""));
            }
            // Inside the try, so if reading the trace throws, such as on a trace shorter than
            // three frames, msg is skipped and only the text appended so far is returned.
            builder.append(msg);
        } catch (Exception ignore) {
        }
        return builder.toString();
    }

    public static final boolean isEnabled() {
        return sink.isEnabled();
    }

    public static final boolean isActive() {
        return sink.isDisabled();
    }

    /**
     * The variants without a caller pass null, so buildMessage adds no class or method prefix.
     */
    public static final void logVerbose(String tag, String msg) {
        if (sink.isLevelEnabled(Log.VERBOSE)) {
            buildMessage(tag, null);
        }
    }

    public static final void logVerboseThrow(String tag, String msg, Throwable tr) {
        if (sink.isLevelEnabled(Log.VERBOSE)) {
            buildMessage(tag, null);
        }
    }

    public static final void logDebug(String tag, String msg, Object caller) {
        if (sink.isLevelEnabled(Log.DEBUG)) {
            buildMessage(tag, caller);
        }
    }

    public static final void logDebugThrow(String tag, String msg, Throwable tr) {
        if (sink.isLevelEnabled(Log.DEBUG)) {
            buildMessage(tag, null);
        }
    }

    public static final void logInfo(String tag, String msg) {
        if (sink.isLevelEnabled(Log.INFO)) {
            buildMessage(tag, null);
        }
    }

    public static final void logInfoThrow(String tag, String msg, Throwable tr) {
        if (sink.isLevelEnabled(Log.INFO)) {
            buildMessage(tag, null);
        }
    }

    public static final void logWarn(String tag, String msg) {
        if (sink.isLevelEnabled(Log.WARN)) {
            buildMessage(tag, null);
        }
    }

    public static final void logWarnThrow(String tag, String msg, Throwable tr) {
        if (sink.isLevelEnabled(Log.WARN)) {
            buildMessage(tag, null);
        }
    }

    public static final void logErrorThrow(String tag, String msg, Throwable tr) {
        if (sink.isLevelEnabled(Log.ERROR)) {
            buildMessage(tag, null);
        }
    }

    public static final void logError(String tag, String msg) {
        if (sink.isLevelEnabled(Log.ERROR)) {
            buildMessage(tag, null);
        }
    }

    public static final String stackTraceOf(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    /**
     * Reads Android's per-tag level directly and does not consult the sink gate.
     */
    public static final boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    /**
     * Returns Log.println's result when the priority is enabled and -1 otherwise; the built string
     * is passed as println's tag and msg as its body.
     */
    public static final int printLog(int priority, String tag, String msg) {
        boolean levelEnabled = sink.isLevelEnabled(priority);
        if (levelEnabled) {
            return Log.println(priority, buildMessage(tag, null), msg);
        }
        return -1;
    }

    /**
     * formatArg is passed as the caller, so its runtime class name and the calling method's name
     * prefix the text.
     */
    public static final void logErrorWith(String tag, String msg, Object formatArg) {
        if (sink.isLevelEnabled(Log.ERROR)) {
            buildMessage(tag, formatArg);
        }
    }

    public static final void logDebugPlain(String tag, String msg) {
        if (sink.isLevelEnabled(Log.DEBUG)) {
            buildMessage(tag, null);
        }
    }

    public static final void logInfoWith(String tag, String msg, Object formatArg) {
        if (sink.isLevelEnabled(Log.INFO)) {
            buildMessage(tag, formatArg);
        }
    }

    public static final void logVerboseWith(String tag, String msg, Object formatArg) {
        if (sink.isLevelEnabled(Log.VERBOSE)) {
            buildMessage(tag, formatArg);
        }
    }

    public static final void logWarnWith(String tag, String msg, Object formatArg) {
        if (sink.isLevelEnabled(Log.WARN)) {
            buildMessage(tag, formatArg);
        }
    }

}
