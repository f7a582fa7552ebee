/*
 * Logs an elapsed time and records it as a duration statistic, passing the value as a string. The
 * tag, message prefix and event name all come from StringDecryptor.
 */
package unnamed;

/**
 * 上报用户配置请求的耗时 (服务端下发的 delayMs)
 */
public class TimingReporter {

    private static final String TAG = StringDecryptor.decrypt("");

    public static void reportElapsed(long elapsedMs) {
        AdLogger.logPlain(TAG, StringDecryptor.decrypt("") + elapsedMs);
        StatLogger.trackDuration(StringDecryptor.decrypt(""), String.valueOf(elapsedMs));
    }
}
