/*
 * Runnable that records one usage-duration event. The duration in whole seconds and the launch
 * count go into a properties object under keys from StringDecryptor. The object is tracked through
 * EventTracker4.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报一次使用时长统计（AppUsageTracker 在后台线程执行）
 */
public class UsageEvent implements Runnable {
    private final long durationMillis;
    private final int launchCount;

    public UsageEvent(long durationMillis, int launchCount) {
        this.durationMillis = durationMillis;
        this.launchCount = launchCount;
    }

    @Override
    public void run() {
        try {
            JSONObject properties = new JSONObject();
            // Integer division drops the fraction, so for example 2,999 ms is reported as 2.
            properties.put(StringDecryptor.decrypt(""), durationMillis / 1000);
            properties.put(StringDecryptor.decrypt(""), launchCount);
            EventTracker4.getInstance().track(StringDecryptor.decrypt(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
