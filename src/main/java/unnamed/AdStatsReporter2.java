/*
 * Collects analytics calls from the app into one shared reporter for the whole application. Most
 * track methods build a JSONObject keyed by strings from StringDecryptor.decrypt and pass it to
 * trackEvent3. trackEvent3 either hands the object to a ModuleEventReporter for background
 * posting, or, while the scene ad service reports Android ID use as disabled, holds it in
 * pendingEvents until flushEvents replays it. The report methods delegate to AdReporter,
 * StatsManager or StatsSdk and never touch that queue. The static pendingExtra is set by
 * setPendingExtra and is used once, by the next trackPendingEvent.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;
import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.common.base.services.IModuleSceneAdService;
import com.xiang.yun.common.base.services.IUserService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatsReporter2 {

    /**
     * Posts event objects and raw request URLs. It is created once in the constructor from the
     * application context.
     */
    private ModuleEventReporter eventCache;
    private Context appContext;
    /**
     * Stays null until the first event is deferred. It then holds the deferred events in arrival
     * order until flushEvents drains it.
     */
    private List<PendingEvent> pendingEvents;


    /**
     * Keeps the application context rather than the caller's, so the long-lived singleton does not
     * keep an Activity reachable.
     */
    private AdStatsReporter2(Context context) {
        appContext = context.getApplicationContext();
        eventCache = new ModuleEventReporter(appContext);
    }

    /**
     * Writes key and value under two fixed fields of a nested object, creating that object if it
     * is absent. Other fields of the nested object are kept; earlier values under the two fields
     * are overwritten. If pollingInfo cannot be parsed, the exception is printed and the input
     * string is returned unchanged.
     */
    public static String addParams(String pollingInfo, String key, String value) {
        try {
            JSONObject currentParams = new JSONObject(pollingInfo);
            JSONObject extObject = currentParams.optJSONObject(StringDecryptor.decrypt(""));
            if (extObject == null) {
                extObject = new JSONObject();
                currentParams.put(StringDecryptor.decrypt(""), extObject);
            }
            extObject.put(StringDecryptor.decrypt(""), key);
            extObject.put(StringDecryptor.decrypt(""), value);
            return currentParams.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pollingInfo;
    }

    /**
     * Creates the list on first use, so a reporter that never defers anything never allocates it.
     */
    private void queueEvent(String eventName, JSONObject eventParams) {
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        pendingEvents.add(new PendingEvent(eventName, eventParams));
    }

    /**
     * Checks networkName against three fixed names in order and returns the first match. Any other
     * name maps to ADN.other.
     */
    private UROIAdEnum.ADN parseAdNetwork(String networkName) {
        if (StringDecryptor.decrypt("").equals(networkName)) {
            return UROIAdEnum.ADN.bytedance_pangle;
        }
        if (StringDecryptor.decrypt("").equals(networkName)) {
            return UROIAdEnum.ADN.gdt;
        }
        if (StringDecryptor.decrypt("").equals(networkName)) {
            return UROIAdEnum.ADN.baidu;
        }
        return UROIAdEnum.ADN.other;
    }

    private static AdStatsReporter2 instance;
    /**
     * Volatile so that a value set by setPendingExtra on one thread is seen by trackPendingEvent
     * on another.
     */
    private static volatile String pendingExtra;

    /**
     * Double-checked creation of the shared reporter. Only the first call's context is used; later
     * calls ignore their argument.
     */
    public static AdStatsReporter2 getInstance(Context context) {
        if (instance == null) {
            synchronized (AdStatsReporter2.class) {
                if (instance == null) {
                    instance = new AdStatsReporter2(context);
                }
            }
        }
        return instance;
    }

    /**
     * The value waits until the next trackPendingEvent attaches and clears it. A second call made
     * before then replaces the first value.
     */
    public static void setPendingExtra(String extra) {
        pendingExtra = extra;
    }


    /**
     * Compares the day-of-year field of startTime with that of the current time, both taken from
     * Calendar.getInstance in the default time zone.
     */
    private boolean isSameDay(long startTime) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(startTime);
        Calendar cal2 = Calendar.getInstance();
        return cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Central dispatch used by nearly every track method. It looks up the scene ad service on each
     * call, so whether an event is sent or deferred is decided when it arrives.
     */
    public void trackEvent3(String eventName, JSONObject eventParams) {
        IModuleSceneAdService sceneAdService = ServiceRegistry.getService(IModuleSceneAdService.class);
        boolean isDisabledMode = sceneAdService.isDisableAndroidId();

        // Events are held back while Android ID use is disabled and sent later by flushEvents
        if (isDisabledMode) {
            queueEvent(eventName, eventParams);
            return;
        }
        eventCache.postEventInBackground(eventName, eventParams);
    }


    public void flushEvents(boolean force) {
        if (!force) {
            if (pendingEvents != null) {
                // Copies and clears the list before replaying. trackEvent3 may call queueEvent on
                // this same list if Android ID use is still disabled, and appending to the list
                // while iterating over it would throw ConcurrentModificationException. Events
                // queued again this way wait for the next flush.
                List<PendingEvent> events = new ArrayList<>(pendingEvents);
                pendingEvents.clear();
                for (PendingEvent pendingEvent : events) {
                    trackEvent3(pendingEvent.eventName, pendingEvent.eventParams);
                }
            }
            // Runs after the replay, even when no events were pending.
            StatsManager.getInstance(appContext).flush();
        }
    }

    /**
     * Adds eventName to the caller's own payload object, which is changed in place, and sends the
     * event under a fixed event name. A null payload is replaced with a new empty object.
     */
    public void trackNamedEvent(String eventName, JSONObject payload) {
        try {
            if (payload == null) {
                payload = new JSONObject();
            }
            payload.put(StringDecryptor.decrypt(""), eventName);
            trackEvent3(StringDecryptor.decrypt(""), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Here extraInfo is the event name itself. A null map is passed on as null parameters rather
     * than an empty object.
     */
    public void trackMapEvent(String extraInfo, Map<?, ?> params) {
        try {
            trackEvent3(extraInfo, (params == null) ? null : new JSONObject(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards every argument unchanged to AdReporter.reportAdRequestWithExtras.
     */
    public void reportAdRequest(XYAdRequest request, String param2, String platformType, int timeoutMs, @Nullable Map<String, Object> adExtraProperties, Map<String, Object> requestExtraProperties) {
        AdReporter.getInstance(appContext).reportAdRequestWithExtras(request, param2, platformType, timeoutMs, adExtraProperties, requestExtraProperties);
    }

    /**
     * Sends through the scene ad service directly instead of trackEvent3, so this event is not
     * deferred while Android ID use is disabled. A failed put is printed and the event is still
     * sent.
     */
    public void trackDefaultEvent() {
        JSONObject args = new JSONObject();
        try {
            args.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            args.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceRegistry.getService(IModuleSceneAdService.class).trackEvent(StringDecryptor.decrypt(""), args);
    }

    /**
     * Forwards unchanged to AdReporter.reportAdClick.
     */
    public void reportAdEvent(XYAdRequest request, String param2, String platformType, int timeoutMs, @Nullable Map<String, Object> adExtraProperties) {
        AdReporter.getInstance(appContext).reportAdClick(request, param2, platformType, timeoutMs, adExtraProperties);
    }

    /**
     * Leaves out value when it is null or empty. The same payload object goes both to trackEvent3
     * and to StatisticsProvider.
     */
    public void trackUserAction(String key, String value) {
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecryptor.decrypt(""), key);
            if (!TextUtils.isEmpty(value)) {
                payload.put(StringDecryptor.decrypt(""), value);
            }
            trackEvent3(StringDecryptor.decrypt(""), payload);
            StatisticsProvider.getInstance().report(appContext, StringDecryptor.decrypt(""), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void trackTimedEvent(String extraInfo, long startTime) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecryptor.decrypt(""), extraInfo);
            data.put(StringDecryptor.decrypt(""), startTime);
            trackEvent3(StringDecryptor.decrypt(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rejects an empty URL, a startTime of zero or less, and a startTime whose day differs from
     * today; each rejection is logged and nothing is sent. For example, a startTime from yesterday
     * is logged and dropped.
     */
    public void handleDeeplink(String rawUrl, long startTime) {
        if (TextUtils.isEmpty(rawUrl) || startTime <= 0) {
            AdLogger.logInfo(null, StringDecryptor.decrypt(""));
            return;
        }
        if (!isSameDay(startTime)) {
            AdLogger.logInfo(null, StringDecryptor.decrypt(""));
            return;
        }
        // buildUpon keeps the URL's existing query. The two appended parameters are added even if
        // parameters with those names are already present, and the second one carries the current
        // time in milliseconds.
        Uri.Builder builder = Uri.parse(rawUrl).buildUpon();
        builder.appendQueryParameter(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        builder.appendQueryParameter(StringDecryptor.decrypt(""), String.valueOf(System.currentTimeMillis()));
        String finalUrl = builder.build().toString();
        AdLogger.logPlain(null, StringDecryptor.decrypt("") + finalUrl);
        eventCache.sendRequest(finalUrl);
    }


    /**
     * Sends nothing when sourceInfo is null or empty. actionInfo and eventType are included only
     * when they are non-empty.
     */
    public void trackSourceEvent(String eventType, String sourceInfo, String actionInfo) {
        if (TextUtils.isEmpty(sourceInfo)) {
            return;
        }
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecryptor.decrypt(""), sourceInfo);
            if (!TextUtils.isEmpty(actionInfo)) {
                payload.put(StringDecryptor.decrypt(""), actionInfo);
            }
            if (!TextUtils.isEmpty(eventType)) {
                payload.put(StringDecryptor.decrypt(""), eventType);
            }
            trackEvent3(StringDecryptor.decrypt(""), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void trackEmptyEvent() {
        trackEvent3(StringDecryptor.decrypt(""), null);
    }

    public void reportAdError(int errorCode, String message, String param3, String extraInfo, String param5) {
        AdReporter.getInstance(appContext).reportAdCallback(errorCode, message, param3, extraInfo, param5);
    }

    /**
     * request must be non-null. When the user info is missing, currentCity is null, and Android's
     * JSONObject.put with a null value removes that key instead of storing null. The timestamp is
     * added only when it is positive. extraParams are written last, so an entry with the same name
     * as a fixed key replaces the fixed value.
     */
    public void trackAdEvent(int errorCode, XYAdRequest request, String eventType, String eventName, long timestamp, Map<String, Object> extraParams) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecryptor.decrypt(""), errorCode);
            data.put(StringDecryptor.decrypt(""), request.getAdId());
            data.put(StringDecryptor.decrypt(""), eventType);
            data.put(StringDecryptor.decrypt(""), eventName);
            data.put(StringDecryptor.decrypt(""), request.getSessionId());
            data.put(StringDecryptor.decrypt(""), request.getAdStyle());
            IUserService userService = ServiceRegistry.getService(IUserService.class);
            WxUserLoginResult userInfo = userService.getWxUserInfo();
            String currentCity = null;
            if (userInfo != null) {
                currentCity = userInfo.getCurrentCity();
            }
            data.put(StringDecryptor.decrypt(""), currentCity);
            if (timestamp > 0) {
                data.put(StringDecryptor.decrypt(""), timestamp);
            }
            if (extraParams != null) {
                for (Map.Entry<String, Object> entry : extraParams.entrySet()) {
                    data.put(entry.getKey(), entry.getValue());
                }
            }

            trackEvent3(StringDecryptor.decrypt(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportSession() {
        StatsManager.getInstance(appContext).submit(new SessionInfoBuilder().build());
    }

    /**
     * A pending extra is attached at most once and then cleared, so a later call without a new
     * setPendingExtra leaves it out.
     */
    public void trackPendingEvent(String eventType) {
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecryptor.decrypt(""), eventType);
            if (!TextUtils.isEmpty(pendingExtra)) {
                payload.put(StringDecryptor.decrypt(""), pendingExtra);
                pendingExtra = null;
            }
            trackEvent3(StringDecryptor.decrypt(""), payload);
            StatisticsProvider.getInstance().report(appContext, StringDecryptor.decrypt(""), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without reporting unless the scene ad service says the stats SDK has been
     * initialised. The hash is set only when md5Base is non-empty.
     */
    public void reportUroiAd(String slotId, String adId, @NonNull UROIAdEnum.Operate operate, @NonNull String networkName, @Nullable Double price, @Nullable String md5Base) {
        IModuleSceneAdService sceneAdService = ServiceRegistry.getService(IModuleSceneAdService.class);
        if (!sceneAdService.hasCsjUroiSdkInit()) {
            return;
        }

        AdEvent3.Builder builder = new AdEvent3.Builder()
                .setAdId(adId)
                .setOperate(operate)
                .setAdNetwork(parseAdNetwork(networkName))
                .setAdShow(operate == UROIAdEnum.Operate.ad_show)
                .setSlotId(slotId)
                .setSdkVersion(String.valueOf(sceneAdService.getSDKVersionCode()));

        if (!TextUtils.isEmpty(md5Base)) {
            builder.setMd5(Md5Utils.md5(md5Base));
        }

        // The union type is set only for clicks and shows. For example, ad_show with price 1.5
        // becomes waterfall_target with price "1.5", while a price of null or 0.0 becomes
        // unknown_price with no price set.
        if (operate == UROIAdEnum.Operate.ad_click || operate == UROIAdEnum.Operate.ad_show) {
            if (price != null && price != 0) {
                builder.setUnionType(UROIAdEnum.UnionType.waterfall_target)
                        .setPrice(String.valueOf(price));
            } else {
                builder.setUnionType(UROIAdEnum.UnionType.unknown_price);
            }
        }

        AdEvent3 event = builder.build();
        StatsSdk.reportAdEvent(event);
    }

    public void reportAdImpression(XYAdRequest request, String param2, String platformType, int timeoutMs, @Nullable Map<String, Object> adExtraProperties) {
        AdReporter.getInstance(appContext).reportAdRequest(request, param2, platformType, timeoutMs, adExtraProperties);
    }

    /**
     * A failed put is only printed; the event is still sent with whatever fields were set before
     * the failure.
     */
    public void trackKeyValue(String author, String content) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecryptor.decrypt(""), author);
            params.put(StringDecryptor.decrypt(""), content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent3(StringDecryptor.decrypt(""), params);
    }

    /**
     * Changes the caller's extra object in place. A null extra is replaced with a new empty
     * object.
     */
    public void trackWithParams(String param1, JSONObject extra) {
        try {
            if (extra == null) {
                extra = new JSONObject();
            }
            extra.put(StringDecryptor.decrypt(""), param1);
            trackEvent3(StringDecryptor.decrypt(""), extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * param3 is included only when it is non-empty. number, param1 and param2 are always written.
     */
    public void trackIntEvent(int number, String param1, String param2, String param3) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecryptor.decrypt(""), number);
            jsonObject.put(StringDecryptor.decrypt(""), param1);
            jsonObject.put(StringDecryptor.decrypt(""), param2);
            if (!TextUtils.isEmpty(param3)) {
                jsonObject.put(StringDecryptor.decrypt(""), param3);
            }
            trackEvent3(StringDecryptor.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void trackSingleParam(String param1) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecryptor.decrypt(""), param1);
            trackEvent3(StringDecryptor.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportAdClick(String param1, String param2, String platform, int adCount, @Nullable Map<String, Object> params) {
        AdReporter.getInstance(appContext).reportAdShow(param1, param2, platform, adCount, params);
    }

    public void reportAdVideo(XYAdRequest request, String param2, String platformType, int timeoutMs, @Nullable Map<String, Object> adExtraProperties, Map<String, Object> requestExtraProperties) {
        AdReporter.getInstance(appContext).reportAdClickWithExtras(request, param2, platformType, timeoutMs, adExtraProperties, requestExtraProperties);
    }

    public void trackStringEvent(String eventName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecryptor.decrypt(""), eventName);
            trackEvent3(StringDecryptor.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the event first, then registers param2 with ActivityRegistry and checks it.
     */
    public void trackAndNotify(String eventName, String param2) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecryptor.decrypt(""), eventName);
            jsonObject.put(StringDecryptor.decrypt(""), param2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent3(StringDecryptor.decrypt(""), jsonObject);
        ActivityRegistry.getInstance().addActivity(param2);
        ActivityRegistry.getInstance().checkActivity(param2);
    }


    /**
     * An inner class, so each instance also refers to its enclosing reporter. It keeps the
     * caller's JSONObject reference, so changes made to that object before the replay are sent
     * with it.
     */
    public class PendingEvent {
        public String eventName;
        public JSONObject eventParams;

        public PendingEvent(String eventName, JSONObject eventParams) {
            this.eventName = eventName;
            this.eventParams = eventParams;
        }
    }

}
