/*
 * Static holder of the latest value per key: each record call replaces the previous value for its
 * key and writes the pair to the log.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告信息统计：记下广告平台返回的最近一条广告的信息（广告 id、请求 id、类型、价格、代码位、宿主等），
 * 供广告统计上报时带上
 */
public class AdStatsReporter {

    private static final String TAG = StringDecryptor.decrypt("");

    private static final Map<String, String> lastAdInfo = new HashMap<>();

    private static void record(String key, String value) {
        // The lock keeps concurrent writers from different threads from corrupting the shared map;
        // the log line is written after the lock is released.
        synchronized (lastAdInfo) {
            lastAdInfo.put(key, value);
        }
        AdLogger.logPlain(TAG, key + StringDecryptor.decrypt("") + value);
    }

    public static void recordAdId(String adId) {
        record("adId", adId);
    }

    public static void recordRequestId(String requestId) {
        record("requestId", requestId);
    }

    /** 读不出广告信息时记下广告对象的类名 */
    public static void recordHostClass(String className) {
        // Kept in the same map as the other values, under its own key.
        record("hostClass", className);
    }

    public static void recordAdType(String adType) {
        record("adType", adType);
    }

    public static void recordPrice(String price) {
        record("price", price);
    }

    public static void recordSlotId(String slotId) {
        record("slotId", slotId);
    }

    public static void recordHost(String host) {
        record("host", host);
    }

    public static void recordEventExtra(String extra) {
        record("eventExtra", extra);
    }
}
