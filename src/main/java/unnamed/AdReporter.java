/*
 * Builds ad-event payloads as JSON objects and hands them to StatisticsProvider under an event id
 * chosen from an integer event type. Each public report method fixes the type (0 request, 1 click,
 * 2 render, 3 load, 4 show, 5 error) and calls sendAdEvent or buildAndSendAdEvent directly.
 * buildAndSendAdEvent fills the fixed fields, merges the caller's maps, and adds the current
 * user's city and the SDK show and click counts before calling dispatchAdEvent. One shared
 * instance, created on the first getInstance call, holds the application context that every later
 * report uses. reportAdCallback skips the JSON path and sends its values through JsonRequestHelper
 * instead.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;
import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.common.base.services.ISdkConfigService;
import com.xiang.yun.common.base.services.IUserService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据上报
 *
 */
@SuppressWarnings("unused")
public class AdReporter {

    /**
     * Application context from the first getInstance caller; it is passed to the SDK config
     * service for the show and click counts and to StatisticsProvider on each report.
     */
    private Context appContext;

    /**
     * volatile, so a thread that passes the unlocked null check in getInstance sees a fully built
     * instance.
     */
    private static volatile AdReporter instance;

    /**
     * Sends only the reportAdCallback requests and is built from the application context.
     */
    private JsonRequestHelper adSender;

    private AdReporter(Context context) {
        this.appContext = context.getApplicationContext();
        this.adSender = new JsonRequestHelper(context.getApplicationContext());
    }

    /**
     * Double-checked locking: only the first call creates the instance, so contexts passed to
     * later calls are ignored.
     */
    public static AdReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (AdReporter.class) {
                if (instance == null) {
                    instance = new AdReporter(context);
                }
            }
        }
        return instance;
    }

    private void buildAndSendAdEvent(String adId, String pos,
                                     String adTime, int adCount,
                                     int eventType,
                                     XYAdRequest request,
                                     Map<String, Object> optParams,
                                     Map<String, Object> userParams){
        JSONObject jsonObject = new JSONObject();

        // Stays -1 when adId is null or not a decimal int, for example "abc" or "99999999999",
        // because parseInt throws and the catch swallows it.
        int adIdInt = -1;
        try {
            adIdInt = Integer.parseInt(adId);
        }
        catch (Exception ignore) { }

        try {
            jsonObject.put(StringDecryptor.decrypt(""), adIdInt);
            jsonObject.put(StringDecryptor.decrypt(""), pos);
            jsonObject.put(StringDecryptor.decrypt(""), eventType);
            jsonObject.put(StringDecryptor.decrypt(""), adTime);
            String adCountStr = "";
            // A count of 0 or less is sent as an empty string instead of a number, so 3 becomes
            // "3" and 0 becomes "".
            if (adCount > 0)
                adCountStr = String.valueOf(adCount);
            jsonObject.put(StringDecryptor.decrypt(""), adCountStr);

            String adTimeTip;
            // Picks one of two tip strings depending on whether pos equals a fixed decrypted
            // value.
            boolean isVideo = TextUtils.equals(pos, StringDecryptor.decrypt(""));
            if (isVideo)
                adTimeTip = StringDecryptor.decrypt("");
            else
                adTimeTip = StringDecryptor.decrypt("");
            jsonObject.put(StringDecryptor.decrypt(""), adTimeTip);
            // Only the request and click reports pass a request, so ad source and style appear
            // only in those events.
            if (null != request) {
                jsonObject.put(StringDecryptor.decrypt(""), request.getAdSource());
                jsonObject.put(StringDecryptor.decrypt(""),  request.getAdStyle());
            }
            // Caller entries go in after the fixed fields, so a key that matches one of them
            // replaces its value.
            if (null != optParams) {
                for (Map.Entry<String, Object> entry : optParams.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
            // A supplied map is changed in place: the city entry below is written into the
            // caller's own map.
            if (null == userParams) {
                userParams = new HashMap<>();
            }
            IUserService userService = ServiceRegistry.getService(IUserService.class);
            WxUserLoginResult user = userService.getWxUserInfo();
            String curUserCity = null;
            // When getWxUserInfo returns null, the city entry is still written, with a null value.
            if (null != user) {
                curUserCity = user.getCurrentCity();
            }
            userParams.put(StringDecryptor.decrypt(""), curUserCity);
            JSONObject userParamsObject = new JSONObject(userParams);
            jsonObject.put(StringDecryptor.decrypt(""), userParamsObject);
            // Show and click totals come from the SDK config service and are added only when
            // positive, so a zero count leaves its key out.
            ISdkConfigService sdkConfigService = ServiceRegistry.getService(ISdkConfigService.class);
            int showTimes = sdkConfigService.getAdShowTimes(appContext);
            if (showTimes > 0)
                jsonObject.put(StringDecryptor.decrypt(""), showTimes);
            int clickTimes = sdkConfigService.getAdClickTimes(appContext);
            if (clickTimes > 0)
                jsonObject.put(StringDecryptor.decrypt(""), clickTimes);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchAdEvent(jsonObject, eventType);
    }

    private void sendAdEvent(String adId, String pos,
                                     String adTime, int adCount,
                                     int eventType,
                                     XYAdRequest request,
                                     Map<String, Object> params){
        // Passing null user params makes buildAndSendAdEvent create a fresh map, so these events
        // still carry the city entry.
        buildAndSendAdEvent(adId, pos, adTime, adCount, eventType, request, params, null);
    }

    // Event type 2 has no event id and is not sent.
    private void dispatchAdEvent(@NonNull JSONObject object, int eventType) {
        String eventId = null;
        // Types 0, 1, 3, 4 and 5 each map to their own id; any other value leaves eventId null,
        // and the event is dropped at the check below.
        switch (eventType) {
            case 0:
                eventId = StringDecryptor.decrypt("");
                break;
            case 3:
                eventId = StringDecryptor.decrypt("");
                break;
            case 4:
                eventId = StringDecryptor.decrypt("");
                break;
            case 5:
                eventId = StringDecryptor.decrypt("");
                break;
            case 1:
                eventId = StringDecryptor.decrypt("");
                break;
        }
        if (TextUtils.isEmpty(eventId))
            return;
        // If the payload holds a nested object under this key, its entries are lifted to the top
        // level and the nested entry is removed; a lifted key overwrites a top-level key of the
        // same name.
        JSONObject opts = object.optJSONObject(StringDecryptor.decrypt(""));
        if (opts != null) {
            object.remove(StringDecryptor.decrypt(""));
            try {
                Iterator<String> iterator = opts.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    object.put(key, opts.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Sends with the application context held by the singleton, not with any context a caller
        // passed.
        StatisticsProvider.getInstance().report(appContext, eventId, object);
    }

    public void reportAdRequest(XYAdRequest adRequest,
                                String pos, String adTime, int adCount, Map<String, Object> params) {
        // adRequest must not be null; its ad id is read here, and it also supplies the ad source
        // and style.
        String adId = adRequest.getAdId();
        sendAdEvent(adId, pos,
                adTime, adCount,
                0,
                adRequest,
                params);
    }

    public void reportAdRequestWithExtras(XYAdRequest adRequest,
                                String pos, String adTime, int adCount,
                                Map<String, Object> params,
                                Map<String, Object> user) {
        String adId = adRequest.getAdId();
        buildAndSendAdEvent(adId, pos,
                adTime, adCount,
                0,
                adRequest,
                params,user);
    }

    /**
     * Render events are built in full, including both service lookups, before dispatchAdEvent
     * discards them.
     */
    public void reportAdRender(String adId, String pos,
                               String adTime, int adCount, Map<String, Object> params) {
        sendAdEvent(adId, pos,
                adTime, adCount,
                2,
                null,
                params);
    }

    public void reportAdLoad(String adId, String pos,
                             String adTime, int adCount, Map<String, Object> params) {
        sendAdEvent(adId, pos,
                adTime, adCount,
                3,
                null,
                params);
    }

    public void reportAdError(String adId,
                              String adTime, int adCount, Map<String, Object> params) {
        // Error reports take no pos argument; a fixed decrypted value is sent in its place, and
        // that value also drives the tip choice in buildAndSendAdEvent.
        sendAdEvent(adId, StringDecryptor.decrypt(""),
                adTime, adCount,
                5,
                null,
                params);
    }

    public void reportAdShow(String adId, String pos,
                      String adTime, int adCount, Map<String, Object> params){
        sendAdEvent(adId, pos,
                adTime, adCount,
                4,
                null,
                params);
    }

    public void reportAdClick(XYAdRequest adRequest, String pos,
                              String adTime, int adCount, Map<String, Object> params) {
        String adId = adRequest.getAdId();
        sendAdEvent(adId, pos,
                adTime, adCount,
                1,
                adRequest,
                params);
    }

    public void reportAdClickWithExtras(XYAdRequest adRequest, String pos,
                              String adTime, int adCount, Map<String, Object> params,
                                        Map<String, Object> user) {
        String adId = adRequest.getAdId();
        buildAndSendAdEvent(adId, pos,
                adTime, adCount,
                1,
                adRequest,
                params, user);
    }

    public void reportAdCallback(int adId,
                                 String interact_type,
                                 String iv_url,
                                 String bid,
                                 String cid){
        // Results are only logged: success writes a fixed decrypted message, and failure appends
        // error.getMessage() to another; nothing goes to StatisticsProvider.
        adSender.requestWithExtras(adId, interact_type, iv_url, bid, cid, rsp -> {
            AdLogger.logChunkedWarning(null, StringDecryptor.decrypt(""));
        }, error -> {
            AdLogger.logMessage(null, StringDecryptor.decrypt("") + error.getMessage());
        });
    }
}
