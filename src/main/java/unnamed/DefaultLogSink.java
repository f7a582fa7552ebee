/*
 * Maps each LogSink level to the matching android.util.Log call: error to e, info to i, debug to d
 * and warn to w. All use the tag "LogUtil" and pass any throwable on.
 */
package unnamed;

import android.util.Log;

/**
 * LogUtil 默认的日志输出: 写到 logcat
 */
public class DefaultLogSink implements LogSink {
    private static final String TAG = "LogUtil";

    @Override
    public void error(String msg, Throwable error) {
        Log.e(TAG, msg, error);
    }

    @Override
    public void info(String msg) {
        Log.i(TAG, msg);
    }

    @Override
    public void debug(String msg) {
        Log.d(TAG, msg);
    }

    @Override
    public void debug(String msg, Throwable error) {
        Log.d(TAG, msg, error);
    }

    @Override
    public void warn(String msg, Throwable error) {
        Log.w(TAG, msg, error);
    }
}
