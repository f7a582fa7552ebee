/*
 * Sends a single custom startup event through SdkCore per process; the lazily created singleton
 * and its synchronized flag stop repeated calls from sending again.
 */
package unnamed;

/**
 * 设备注册完成后上报一次启动状态
 */
public class StatusTracker {

    private static volatile StatusTracker instance;
    private boolean reported;

    public static StatusTracker getInstance() {
        if (instance == null) {
            synchronized (StatusTracker.class) {
                if (instance == null) {
                    instance = new StatusTracker();
                }
            }
        }
        return instance;
    }

    public synchronized void reportStatus() {
        if (reported) {
            return;
        }
        // The flag is set before sending, so a failed send is not retried.
        reported = true;
        SdkCore.sendCustomEvent(StringDecryptor.decrypt(""), null);
    }
}
