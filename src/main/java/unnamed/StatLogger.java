/*
 * Static analytics helper that builds JSON property objects, sends them through the SensorsDataAPI
 * SDK either directly or via SensorsTracker2, and logs each event. Two clocks are shared.
 * startTime, set by markStart, is the base for the elapsed milliseconds in the duration events.
 * lastTime links trackPageView and trackToggle, so each of them reports the seconds since the last
 * call to either one. Launch and action counts are kept in MmkvHelper storage and incremented
 * before being reported. Every property name and event name is decrypted at call time.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatLogger {
    /**
     * Zero until markStart runs, so a duration event sent before that reports the time since the
     * epoch.
     */
    private static long startTime;
    // 上一次上报时间
    private static long lastTime;
    private static Map<String, Long> counters = new HashMap<>();
    private static boolean enabled = MmkvHelper.getBoolean(StringDecryptor.decrypt(""), true
    );

    static {
        MmkvHelper.putBoolean(StringDecryptor.decrypt(""), false);
    }

    /**
     * Sends the id and the event name, with the name stored under two property names.
     */
    public static void trackEvent(final String eventId, final String eventName, final String time) {
        Logger2.logPairDebug(
                StringDecryptor.decrypt(""),
                eventId + StringDecryptor.decrypt("") + eventName);
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecryptor.decrypt(""), eventId);
            properties.put(StringDecryptor.decrypt(""), eventName);
            properties.put(
                    StringDecryptor.decrypt(""),
                    eventName);
            // Sent straight through the SDK instance rather than through SensorsTracker2, unlike
            // the page view and toggle events.
            SensorsDataAPI.sharedInstance().track(
                    StringDecryptor.decrypt(""),
                    properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackPageView(String pageName) {
        final JSONObject obj = new JSONObject();
        try {
            // 首次调用时时长记为 0
            long duration = 0;
            // Integer division truncates, so a gap of 2500 ms reports 2 seconds.
            if (lastTime > 0) {
                duration = (System.currentTimeMillis() - lastTime) / 1000;
            }
            // 将当前时间复制给上次
            lastTime = System.currentTimeMillis();
            obj.put(
                    StringDecryptor.decrypt(""),
                    pageName);
            obj.put(
                    StringDecryptor.decrypt(""), duration);
            // 神策事件
            SensorsTracker2.trackEvent2(StringDecryptor.decrypt(""), obj);
            Logger2.logPairDebug(StringDecryptor.decrypt(""), obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the base for trackDuration and trackDurationWithExtra. Call it first so their elapsed
     * values mean the time since this mark.
     */
    public static void markStart() {
        startTime = System.currentTimeMillis();
    }

    public static void trackSimpleEvent(String eventId, String eventName) {
        Logger2.logPairDebug(
                StringDecryptor.decrypt(""),
                eventId + StringDecryptor.decrypt("") + eventName);
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecryptor.decrypt(""), eventId);
            properties.put(StringDecryptor.decrypt(""), eventName);
            SensorsDataAPI.sharedInstance().track(
                    StringDecryptor.decrypt(""),
                    properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackToggle(String eventName, boolean isCheck) {
        final JSONObject obj = new JSONObject();
        try {
            // 首次调用时时长记为 0
            long duration = 0;
            // Shares lastTime with trackPageView, so the measured gap may start at a page view
            // rather than at an earlier toggle.
            if (lastTime > 0) {
                duration = (System.currentTimeMillis() - lastTime) / 1000;
            }
            // 将当前时间复制给上次
            lastTime = System.currentTimeMillis();
            obj.put(StringDecryptor.decrypt(""), eventName);
            obj.put(
                    StringDecryptor.decrypt(""), isCheck
            );
            obj.put(StringDecryptor.decrypt(""), duration);
            // 神策事件
            SensorsTracker2.trackEvent2(StringDecryptor.decrypt(""), obj);
            Logger2.logPairDebug(StringDecryptor.decrypt(""), obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void trackDuration(String evnetId, String eventName) {
        // Ids containing the decrypted marker are logged as an error and not reported.
        if (evnetId.contains(StringDecryptor.decrypt(""))) {
            Logger2.printError(
                    StringDecryptor.decrypt(""));

            return;
        }

        // The logged elapsed time and the reported one come from separate clock reads, so they can
        // differ by a few milliseconds.
        Logger2.logPairDebug(
                StringDecryptor.decrypt(""),
                evnetId + StringDecryptor.decrypt("") + eventName + StringDecryptor.decrypt("")
                        + (System.currentTimeMillis() - startTime) + StringDecryptor.decrypt(""));
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecryptor.decrypt(""), evnetId);
            properties.put(StringDecryptor.decrypt(""), eventName);
            // The elapsed value is in milliseconds, unlike the seconds sent by trackPageView and
            // trackToggle; 1500 ms after markStart it reports 1500.
            properties.put(
                    StringDecryptor.decrypt(""),
                    (System.currentTimeMillis() - startTime));
            SensorsTracker2.trackEvent2(StringDecryptor.decrypt(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackDurationWithExtra(String evnetId, String eventName, String tag) {
        // Same as trackDuration plus the tag, but with no id filter and logged at info level.
        Logger2.logPairInfo(
                StringDecryptor.decrypt(""),
                evnetId + StringDecryptor.decrypt("") + eventName + StringDecryptor.decrypt("") + tag
                        + StringDecryptor.decrypt("") + (System.currentTimeMillis() - startTime)
                        + StringDecryptor.decrypt(""));
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecryptor.decrypt(""), evnetId);
            properties.put(StringDecryptor.decrypt(""), eventName);
            properties.put(StringDecryptor.decrypt(""), tag);
            properties.put(
                    StringDecryptor.decrypt(""),
                    (System.currentTimeMillis() - startTime));
            SensorsTracker2.trackEvent2(StringDecryptor.decrypt(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void trackLaunchCount() {
        // The incremented count is stored before the properties are built. The reported property
        // is read back from storage rather than taken from the local variable.
        int count = MmkvHelper.getInt(StringDecryptor.decrypt(""), 0);
        count++;
        MmkvHelper.putInt(StringDecryptor.decrypt(""), count);

        JSONObject properties = new JSONObject();
        try {
            // 当前启动次数
            properties.put(StringDecryptor.decrypt(""),
                    MmkvHelper.getInt(
                            StringDecryptor.decrypt(""), 0));
            // The cached flag from AppPrefsCache is reported next to the count.
            properties.put(StringDecryptor.decrypt(""), AppPrefsCache.isFlagCached());
            SensorsDataAPI.sharedInstance().track(
                    StringDecryptor.decrypt(""),
                    properties);
            Logger2.logPairInfo(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") +
                            MmkvHelper.getInt(
                                    StringDecryptor.decrypt(""), 0)
                            + StringDecryptor.decrypt("") +
                            AppPrefsCache.isFlagCached());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same count-then-report pattern as trackLaunchCount, adding a fixed property and the action
     * string.
     */
    public static void trackAction(String action) {
        int count = MmkvHelper.getInt(StringDecryptor.decrypt(""), 0);
        count++;
        MmkvHelper.putInt(StringDecryptor.decrypt(""), count);
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));
            properties.put(StringDecryptor.decrypt(""), action);
            properties.put(StringDecryptor.decrypt(""),
                    MmkvHelper.getInt(
                            StringDecryptor.decrypt(""), 0));
            SensorsDataAPI.sharedInstance().track(
                    StringDecryptor.decrypt(""),
                    properties);
            Logger2.logPairInfo(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")+ action + StringDecryptor.decrypt("") +
                            MmkvHelper.getInt(
                                    StringDecryptor.decrypt(""), 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportPlaceholder(String simpleClassName) {
    }

    public static void reportDurationPlaceholder(String id, long duration) {
    }
}
