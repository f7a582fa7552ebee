/*
 * Wraps the Sensors Analytics SDK for the app. initSensorsAnalytics starts the SDK with
 * startWithConfigOptions; the other helpers reach that instance through sharedInstance() to track
 * events, register super properties or toggle collection. Property validation records its
 * rejections as Entry objects in a shared static list. The auto-track flag and the event name list
 * are cached in static fields and persisted through MmkvHelper, so their setters and loaders keep
 * memory and storage in step.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorsTracker2 {
    /**
     * MMKV flag key that stays true until profileSetOnce has been sent once, which
     * initSensorsAnalytics then records by storing false.
     */
    private static final String profileSetOnceKey = StringDecryptor.decrypt("");
    private static final String trackingKey = StringDecryptor.decrypt("");
    private static final String logTag = SensorsTracker2.class.getSimpleName();
    /**
     * Shared across calls; isValidKey and sanitizeProperties append a key and message here for
     * each rejected or truncated property.
     */
    private static List<Entry> entries = new ArrayList<>();
    /**
     * Used by isValidKey against property keys, requiring a full, case-insensitive match.
     */
    private static final Pattern eventNamePattern = Pattern.compile(StringDecryptor.decrypt(""), Pattern.CASE_INSENSITIVE);
    /**
     * Starts true and is overwritten by loadAutoTrackEnabled and setAutoTrackEnabled.
     */
    private static boolean autoTrackEnabled = true;
    /**
     * In-memory cache of the persisted event name list; getEventList only reads storage while this
     * is empty.
     */
    private static List<String> eventList = new ArrayList<>();

    /**
     * Builds an org.json object from a fastjson map, keeping only valid keys whose values are
     * text, numbers, JSONArray, Boolean or Date. Null input gives an empty object. Each rejected
     * key adds an Entry. A null value fails the type check and then throws on toString, which the
     * catch records. Overlong strings are cut, for example a 10000-character value under an
     * ordinary key keeps its first 8191 characters plus a suffix, and the cut string is written
     * back into the caller's map.
     */
    private static JSONObject sanitizeProperties(com.alibaba.fastjson.JSONObject properties){
        JSONObject sanitized = new JSONObject();
        if (properties == null) {
            return sanitized;
        }
        for (String key : properties.keySet()) {
            if (!isValidKey(key)) continue;
            try {
                Object value = properties.get(key);
                boolean isValid = value instanceof CharSequence ||
                        value instanceof Number ||
                        value instanceof JSONArray ||
                        value instanceof Boolean ||
                        value instanceof Date;
                if (!isValid) {
                    String message = StringDecryptor.decrypt("") + key + StringDecryptor.decrypt("") + value.toString() + StringDecryptor.decrypt("");
                    entries.add(new Entry(key, message));
                    continue;
                }

                // One specific key gets a 16382-character limit; every other key is held to 8191.
                if (StringDecryptor.decrypt("").equals(key)) {
                    if (value instanceof String && ((String) value).length() > 16382) {
                        String truncated = ((String) value).substring(0, 16382) + StringDecryptor.decrypt("");
                        properties.put(key, truncated);
                        String message = StringDecryptor.decrypt("") + key + StringDecryptor.decrypt("") + value.toString() + StringDecryptor.decrypt("");
                        entries.add(new Entry(key, message));
                    }
                } else {
                    if (value instanceof String && ((String) value).length() > 8191) {
                        String truncated = ((String) value).substring(0, 8191) + StringDecryptor.decrypt("");
                        properties.put(key, truncated);
                        String debugMessage = StringDecryptor.decrypt("") + key + StringDecryptor.decrypt("") + value.toString() + StringDecryptor.decrypt("");
                        Logger2.printDebug(debugMessage);
                        String warnMessage = StringDecryptor.decrypt("") + key + StringDecryptor.decrypt("") + value.toString() + StringDecryptor.decrypt("");
                        entries.add(new Entry(key, warnMessage));
                    }
                }
                // JSONObject.put can throw JSONException, which the catch below turns into an
                // Entry instead of aborting the loop.
                sanitized.put(key, value);
            } catch (Exception e) {
                String message = StringDecryptor.decrypt("") + key + StringDecryptor.decrypt("");
                entries.add(new Entry(key, message));
            }
        }

        return sanitized;
    }

    // Replaces every value of a reflectively read static map with a proxy around the shared SensorsDataAPI instance.
    @SuppressWarnings("unchecked")
    public static void wrapSensorsProxies() {
        try {
            Class<?> apiClass = Class.forName(StringDecryptor.decrypt(""));
            Method shouldTrackMethod = apiClass.getDeclaredMethod(StringDecryptor.decrypt(""), String.class, JSONObject.class);
            shouldTrackMethod.setAccessible(true);
            // The getter is static, so it is invoked with a null receiver; its result is cast to
            // SensorsDataAPI below, and a wrong type ends in the catch.
            Method getInstanceMethod = apiClass.getDeclaredMethod(StringDecryptor.decrypt(""));
            Object sensorsDataInstance = getInstanceMethod.invoke(null);
            Class<?> delegateClass = Class.forName(StringDecryptor.decrypt(""));
            Field fieldInstances = delegateClass.getDeclaredField(StringDecryptor.decrypt(""));
            fieldInstances.setAccessible(true);

            Object instancesObj = fieldInstances.get(null);
            if (instancesObj instanceof Map) {
                Map<Object, Object> instancesMap = (Map<Object, Object>) instancesObj;
                // Only values of keys already present are replaced, which is not a structural
                // change, so iterating keySet while calling put does not fail. Each key gets its
                // own new proxy around the same instance.
                for (Object key : instancesMap.keySet()) {
                    SensorsAnalyticsProxy proxy = new SensorsAnalyticsProxy((SensorsDataAPI) sensorsDataInstance);
                    instancesMap.put(key, proxy);
                    Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }

                // The field is static, so Field.set ignores the object argument and simply stores
                // the map again.
                fieldInstances.set(instancesObj, instancesMap);
                Logger2.logPairInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        } catch (Exception e) {
            // Any reflection or cast failure is only logged at debug level and never reaches the
            // caller.
            Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e);
        }
    }




    /**
     * Null and empty keys are recorded under a fixed key; other keys must match eventNamePattern
     * in full, since matches() is used rather than find().
     */
    private static boolean isValidKey(String key) {
        if (key == null || key.length() < 1) {
            entries.add(new Entry(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
            return false;
        }
        Matcher matcher = eventNamePattern.matcher(key);
        if (!matcher.matches()) {
            entries.add(new Entry(key, StringDecryptor.decrypt("") + key + StringDecryptor.decrypt("")));
            return false;
        }
        return true;
    }

    /**
     * Sends three fixed property names through trackEvent2, so the event name there must be
     * non-empty for anything to be tracked; JSONException here is only printed.
     */
    public static void trackSimpleEvent(String val1, String val2) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecryptor.decrypt(""), val1);
            properties.put(StringDecryptor.decrypt(""), val2);
            properties.put(StringDecryptor.decrypt(""), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent2(StringDecryptor.decrypt(""), properties);
    }

    /**
     * Registers one super property, which the SDK attaches to later events; each call builds a
     * fresh object holding only this key.
     */
    public static void registerStringSuperProperty(String value) {
        try {
            JSONObject superProperties = new JSONObject();
            superProperties.put(StringDecryptor.decrypt(""), value);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void identifyAndEnableCollect(Context context){
        // Sets the device ID as the distinct ID before enabling collection; initSensorsAnalytics
        // calls this before the SDK is started.
        SensorsDataAPI.sharedInstance().identify(AppInfo.getDeviceId(context));
        SensorsDataAPI.sharedInstance().enableDataCollect();
    }

    public static void trackVersionedEvent(String identifier, String pageName) {
        JSONObject props = new JSONObject();
        try {
            props.put(StringDecryptor.decrypt(""), identifier);
            // StringUtils.isEmpty treats null and "" alike, so the page property is omitted for
            // both.
            if (!(StringUtils.isEmpty(pageName))) {
                props.put(StringDecryptor.decrypt(""), pageName);
            }
            // The OS API level is sent as a string, for example "30".
            props.put(StringDecryptor.decrypt(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance().track(StringDecryptor.decrypt(""), props);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same property layout as trackVersionedEvent, under its own decoded keys and event name.
     */
    public static void trackVersionedEventAlt(String identifier, String pageName) {
        JSONObject props = new JSONObject();
        try {
            props.put(StringDecryptor.decrypt(""), identifier);
            if (!(StringUtils.isEmpty(pageName))) {
                props.put(StringDecryptor.decrypt(""), pageName);
            }
            props.put(StringDecryptor.decrypt(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance().track(StringDecryptor.decrypt(""), props);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void showX5WebView(WebView webView) {
        // A null WebView is ignored, so callers need not check it first.
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        }
    }

    /**
     * Same pattern as registerStringSuperProperty, with a boolean value.
     */
    public static void registerBooleanSuperProperty(boolean flag) {
        try {
            JSONObject superProperties = new JSONObject();
            superProperties.put(StringDecryptor.decrypt(""), flag);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void enableAutoTrackEvents() {
        try {
            // Enables app start, app end and screen view auto-tracking, and
            // trackFragmentAppViewScreen extends screen views to fragments; any failure is printed
            // and initialization continues.
            List<SensorsDataAPI.AutoTrackEventType> eventTypes = new ArrayList<>();
            eventTypes.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypes.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            eventTypes.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypes);
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean loadAutoTrackEnabled(){
        // Defaults to true when nothing is stored, and refreshes the cached field from storage on
        // every call.
        autoTrackEnabled = MmkvHelper.getBoolean(StringDecryptor.decrypt(""),true);
        return autoTrackEnabled;
    }

    private static void trackInstallationEvent() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecryptor.decrypt(""));
    }






    /**
     * An empty cached list counts as missing, so storage is re-read and parsed on each call until
     * a non-empty list is cached.
     */
    public static List<String> getEventList(){
        if (CollectionUtils.isNotEmpty(eventList)) {
            return eventList;
        }
        String s = MmkvHelper.getStringOrEmpty(StringDecryptor.decrypt(""));
        eventList = JSON.parseArray(s, String.class);
        return eventList;
    }



    public static void trackEvent2(String eventName, JSONObject properties) {
        // Null or empty event names are dropped silently, and null properties become an empty
        // object so the SDK never receives null.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        JSONObject props = (properties == null) ? new JSONObject() : properties;
        SensorsDataAPI.sharedInstance().track(eventName, props);
    }






    /**
     * Call order matters. The server URL is chosen first. Collection is enabled or disabled before
     * the SDK starts. One-time profile data and super properties are sent next. Then the track
     * callback and event listener are installed, auto-tracking and installation tracking are
     * started, and the proxy map is rewritten.
     */
    public static void initSensorsAnalytics(Application app, boolean enableTracking, boolean enableDebugLog) {
        // EnvironmentFlags.isTestNetwork selects between the test and production server URLs from
        // the share service.
        SAConfigOptions options = new SAConfigOptions(
                EnvironmentFlags.isTestNetwork()
                        ? ServiceLocator2.getInstance().getShareService().getTestServerUrl()
                        : ServiceLocator2.getInstance().getShareService().getServerUrl()
        );
        options.enableHeatMap(true);
        options.enableLog(enableDebugLog);
        // With tracking off, the options disable collection; with it on, identification and
        // enabling happen immediately, before startWithConfigOptions.
        if (enableTracking) {
            identifyAndEnableCollect(app);
        } else {
            options.disableDataCollect();
        }
        SensorsDataAPI.startWithConfigOptions(app, options);
        // The channel is read once and reused for the profile and for two super property keys.
        String channel = ChannelReader.readChannel(app);
        try {
            JSONObject profileSetOnceProps = new JSONObject();
            profileSetOnceProps.put(StringDecryptor.decrypt(""), ServiceLocator2.getInstance().getShareService().getAppTag());
            profileSetOnceProps.put(StringDecryptor.decrypt(""), channel);
            profileSetOnceProps.put(StringDecryptor.decrypt(""), AppUtils.getAppName());

            String setOnceKey = SensorsTracker2.profileSetOnceKey;
            // The flag defaults to true, so profileSetOnce is sent on the first launch only, and
            // then false is stored.
            if (MmkvHelper.getBoolean(setOnceKey, true)) {
                SensorsDataAPI.sharedInstance().profileSetOnce(profileSetOnceProps);
                MmkvHelper.putBoolean(setOnceKey, false);
            }

            JSONObject superProps = new JSONObject();
            superProps.put(StringDecryptor.decrypt(""), ServiceLocator2.getInstance().getShareService().getAppTag());
            superProps.put(StringDecryptor.decrypt(""), channel);
            superProps.put(StringDecryptor.decrypt(""), !TextUtils.isEmpty(ApiParams.getOverrideId()));
            superProps.put(StringDecryptor.decrypt(""), ServiceLocator2.getInstance().getNetworkService().getPrdId());
            superProps.put(StringDecryptor.decrypt(""), AppPrefsCache.getCachedText());
            superProps.put(StringDecryptor.decrypt(""), String.valueOf(AppUtils.getAppVersionCode()));
            superProps.put(StringDecryptor.decrypt(""), channel);
            superProps.put(StringDecryptor.decrypt(""), AppUtils.getAppVersionCode());
            superProps.put(StringDecryptor.decrypt(""), ServiceLocator2.getInstance().getNetworkService().getAppVariant());
            superProps.put(StringDecryptor.decrypt(""), ServiceLocator2.getInstance().getNetworkService().getAppPlatform());
            superProps.put(StringDecryptor.decrypt(""), DeviceInfo.getOsVersion());

            SensorsDataAPI.sharedInstance().registerSuperProperties(superProps);
        } catch (Exception e) {
        }
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String eventName, JSONObject properties) {
                // For two specific event names, product info is reported at most once per day of
                // year. The stored day defaults to 0, which never equals a real day (1 to 366), so
                // the first such event always reports. The flush is delayed 300 ms, and the
                // current day is stored after that.
                if (eventName.equals(StringDecryptor.decrypt(""))
                        || eventName.equals(StringDecryptor.decrypt(""))) {
                    int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    int lastDay = MmkvHelper.getInt(StringDecryptor.decrypt(""), 0);

                    if (today != lastDay) {
                        ProductInfoReporter.getInstance(app).reportProductInfo();
                        ThreadUtil.postWorkerDelayed(() -> SensorsDataAPI.sharedInstance().flush(), 300);
                        MmkvHelper.putInt(StringDecryptor.decrypt(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    }
                }
                // Returning true for every event means this callback only observes and never drops
                // events.
                return true;
            }
        });
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override public void identify() {}
            @Override public void login() {}
            @Override public void logout() {}
            @Override public void resetAnonymousId() {}

            @Override
            public void trackEvent(JSONObject properties) {
                try {
                    // getString throws JSONException when the name is missing, and the catch below
                    // prints it.
                    String eventName = properties.getString(StringDecryptor.decrypt(""));

                    if (eventName.equals(StringDecryptor.decrypt(""))) {
                        // 延迟 1 秒执行 flush
                        ThreadUtil.postWorkerDelayed(() -> {
                            SensorsDataAPI.sharedInstance().flush();
                        }, 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Applies the debug log switch again on the running instance, after startup.
        SensorsDataAPI.sharedInstance().enableLog(enableDebugLog);

        enableAutoTrackEvents();

        // Runs after auto-tracking is enabled, using a decoded channel name for the installation
        // event.
        trackInstallationEvent();

        // SensorsData 6.x: the heat map is switched on by options.enableHeatMap(true) above; React Native auto-track is a separate plugin

        wrapSensorsProxies();
        wrapSensorsProxies();
    }








    public static void setAutoTrackEnabled(boolean enabled){
        // Updates the cache and storage together, so loadAutoTrackEnabled returns this value
        // later.
        autoTrackEnabled = enabled;
        MmkvHelper.putBoolean(StringDecryptor.decrypt(""),enabled);
    }



    public static void setEventList(List<String> list){
        // Replaces the cache and persists the list as a fastjson string, the same form that
        // getEventList parses back.
        eventList = list;
        MmkvHelper.putString(StringDecryptor.decrypt(""),JSON.toJSONString(list));
    }






    /**
     * Mutable key and message pair recorded by the validation helpers for a rejected or truncated
     * property.
     */
    public static class Entry {
        private String key;
        private String message;

        public Entry(String key, String message) {
            this.key = key;
            this.message = message;
        }

        public void setMessage(String message) {
           this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
