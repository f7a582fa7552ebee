/*
 * Builds JSON analytics events from ad position configs (AdPositionConfig) and ad request records
 * (AdRecord2), and sends them through one lazily created EventTracker3 instance. Most report
 * methods start with fillEventFields or fillSessionInfo, add their own fields, copy the config's
 * extras with appendExtras, and then call sendEvent; record-based and free-form reports call
 * sendLog instead. Both send paths go through buildPayload, which merges the device and app map
 * built once in the constructor with per-call network, city and timestamp data before handing the
 * body to FeedbackManager. reportFailure decides whether a failure is sent at all, using the
 * reward flag, the source name and the codeMessages table. applyPositionLimits writes limit values
 * into a config, and putOptionalDetails and putOptionalLists later read them back into events.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;
import com.xiang.yun.common.base.services.IUserService;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker3 {

    /**
     * Tag passed to AdLogger for the debug dumps in reportFailure and buildPayload. It is public
     * and not final, so other code can reassign it.
     */
    public static String logTag = StringDecryptor.decrypt("");

    /**
     * Lookup table read only by matchesCodeMessage. A code that is not a key here never matches,
     * so for the two filtered source names in reportFailure an unlisted failure code is logged in
     * debug builds but not sent.
     */
    private static final Map<Integer, String> codeMessages = new HashMap<>();
    static {
        codeMessages.put(310001, StringDecryptor.decrypt(""));
        codeMessages.put(40021, StringDecryptor.decrypt(""));
        codeMessages.put(40006, StringDecryptor.decrypt(""));
        codeMessages.put(40004, StringDecryptor.decrypt(""));
        codeMessages.put(40003, StringDecryptor.decrypt(""));
        codeMessages.put(20001, StringDecryptor.decrypt(""));
        codeMessages.put(6000, StringDecryptor.decrypt(""));
        codeMessages.put(5004, StringDecryptor.decrypt(""));
        codeMessages.put(200, "");
    }

    /**
     * Device and app fields computed once by buildCommonParams and wrapped as unmodifiable.
     * buildPayload copies the map into a fresh JSONObject on every send, so these fields head each
     * payload and per-event data is layered on top.
     */
    private final Map<String, Object> commonParams;

    /**
     * The constructor is private and only InstanceHolder calls it. The PackageManager and display
     * queries in buildCommonParams therefore run once, on the first report, and
     * SdkCore.getApplication() must already return the application by then.
     */
    private EventTracker3() {
        this.commonParams = buildCommonParams();
    }

    /**
     * Writes the request fields shared by reportAdRecord and reportAdDetail. JSONException is
     * passed to the caller, which catches it and still sends whatever was written.
     */
    private static void putRequestFields(AdRecord2 record, JSONObject json) throws JSONException {
        json.put(StringDecryptor.decrypt(""), record.getRecordId());
        json.put(StringDecryptor.decrypt(""), record.getTraceTag());
        json.put(StringDecryptor.decrypt(""), record.getSlotId());
        json.put(StringDecryptor.decrypt(""), record.getAdUnitKey());
        json.put(StringDecryptor.decrypt(""), record.getCategory());
        json.put(StringDecryptor.decrypt(""), record.getFormat());
        // When the record has no group tag, the record id and ad unit key are written in place of
        // the group tag and bid tag. The payload therefore carries a value in that position either
        // way.
        if (TextUtils.isEmpty(record.getGroupTag())) {
            json.put(StringDecryptor.decrypt(""), record.getRecordId());
            json.put(StringDecryptor.decrypt(""), record.getAdUnitKey());
        } else {
            json.put(StringDecryptor.decrypt(""), record.getGroupTag());
            json.put(StringDecryptor.decrypt(""), record.getBidTag());
        }
        json.put(StringDecryptor.decrypt(""), record.getStatusCode());
        json.put(StringDecryptor.decrypt(""), record.getElapsedMs());
        json.put(StringDecryptor.decrypt(""), record.getRequestTime());
        json.put(StringDecryptor.decrypt(""), record.getPosition());
        json.put(StringDecryptor.decrypt(""), record.getPriceValue());
        json.put(StringDecryptor.decrypt(""), record.getErrorMessage());
    }

    /**
     * A null config returns without sending. Otherwise the shared fields come first, then retry
     * count, description, the preload and show times and the time since start, and extras are
     * copied after all of these.
     */
    public static void reportSimpleEvent(AdPositionConfig sh) {
        if (sh == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillEventFields(sh, json);
            json.put(StringDecryptor.decrypt(""), sh.getRetryCount());
            json.put(StringDecryptor.decrypt(""), sh.getAdDesc());
            json.put(StringDecryptor.decrypt(""), sh.getPreloadTime());
            json.put(StringDecryptor.decrypt(""), sh.getShowTime());
            json.put(StringDecryptor.decrypt(""), sh.getDurationSinceStartTimeMs());
            appendExtras(json, sh);
            instance().sendEvent(StringDecryptor.decrypt(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves reportFailure onto ThreadUtils2.runAsync, so the caller does not wait for JSON
     * building or for the send. The lambda reads sh's getters when it runs, not at call time, so
     * changes made to sh after this call can appear in the event.
     */
    public static void reportAsync(AdPositionConfig sh, int code, String reason) {
        ThreadUtils2.runAsync(() -> reportFailure(sh, code, reason));
    }

    /**
     * Sends two caller-given key/value pairs as four fields. It goes through sendLog, so it never
     * reaches the StatisticsProvider branch in sendEvent. A JSONException is printed, and the
     * partly built object is still sent.
     */
    public static void reportStrings(String k1, String v1, String k2, String v2) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decrypt(""), k1);
            json.put(StringDecryptor.decrypt(""), v1);
            json.put(StringDecryptor.decrypt(""), k2);
            json.put(StringDecryptor.decrypt(""), v2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        instance().sendLog(StringDecryptor.decrypt(""), json);
    }

    /**
     * Serializes the response with fastjson, filtered by a ClassPropertyFilter built from its
     * runtime class, then parses the text back into an org.json object for sendEvent. response
     * must not be null because getClass() is called on it, and a parse failure means nothing is
     * sent.
     */
    public static void reportObject(BaseResponse response) {
        String raw = JSON.toJSONString(response,
                new ClassPropertyFilter(response.getClass()), new SerializerFeature[0]);
        try {
            JSONObject json = new JSONObject(raw);
            instance().sendEvent(StringDecryptor.decrypt(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Extras are optional, and a null extras object adds nothing. Each caller runs this after its
     * own puts, so extras are copied onto an already filled object.
     */
    private static void appendExtras(JSONObject json, AdPositionConfig sh) {
        if (sh.getAdExtras() != null) {
            AnalyticsHelper.copyJson(sh.getAdExtras(), json);
        }
    }

    /**
     * Same field set as reportSimpleEvent except that the elapsed time comes from
     * getElapsedSinceStartMillis. The max refresh value is added only when it is non-null.
     */
    public static void reportBasicEvent(AdPositionConfig sh) {
        if (sh == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillEventFields(sh, json);
            json.put(StringDecryptor.decrypt(""), sh.getRetryCount());
            json.put(StringDecryptor.decrypt(""), sh.getAdDesc());
            json.put(StringDecryptor.decrypt(""), sh.getPreloadTime());
            json.put(StringDecryptor.decrypt(""), sh.getShowTime());
            json.put(StringDecryptor.decrypt(""), sh.getElapsedSinceStartMillis());
            if (sh.getMaxRefresh() != null) {
                json.put(StringDecryptor.decrypt(""), sh.getMaxRefresh());
            }
            appendExtras(json, sh);
            instance().sendEvent(StringDecryptor.decrypt(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Public entry for sending an already built object under any event name through sendLog. In
     * debug builds buildPayload chooses by the name's prefix whether the log shows only these
     * fields or the whole payload.
     */
    public static void sendJsonObject(String name, JSONObject json) {
        instance().sendLog(name, json);
    }

    /**
     * Unlike the retry-bearing reports, this one carries only the shared fields plus the preload
     * time, show time and the interval between them.
     */
    public static void reportMinimalEvent(AdPositionConfig sh) {
        if (sh == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillEventFields(sh, json);
            json.put(StringDecryptor.decrypt(""), sh.getPreloadTime());
            json.put(StringDecryptor.decrypt(""), sh.getShowTime());
            json.put(StringDecryptor.decrypt(""), sh.getPreloadToShowMillis());
            appendExtras(json, sh);
            instance().sendEvent(StringDecryptor.decrypt(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as reportSimpleEvent, but the duration comes from getDurationSinceStartTime
     * instead of getDurationSinceStartTimeMs.
     */
    public static void reportStatusEvent(AdPositionConfig sh) {
        if (sh == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillEventFields(sh, json);
            json.put(StringDecryptor.decrypt(""), sh.getRetryCount());
            json.put(StringDecryptor.decrypt(""), sh.getAdDesc());
            json.put(StringDecryptor.decrypt(""), sh.getPreloadTime());
            json.put(StringDecryptor.decrypt(""), sh.getShowTime());
            json.put(StringDecryptor.decrypt(""), sh.getDurationSinceStartTime());
            appendExtras(json, sh);
            instance().sendEvent(StringDecryptor.decrypt(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the caller's int value to the reportMinimalEvent field set and sends it under its own
     * event name.
     */
    public static void reportCodedEvent(AdPositionConfig sh, int value) {
        if (sh == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillEventFields(sh, json);
            json.put(StringDecryptor.decrypt(""), sh.getPreloadTime());
            json.put(StringDecryptor.decrypt(""), sh.getShowTime());
            json.put(StringDecryptor.decrypt(""), sh.getPreloadToShowMillis());
            json.put(StringDecryptor.decrypt(""), value);
            appendExtras(json, sh);
            instance().sendEvent(StringDecryptor.decrypt(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Error message, source and source id are written only when non-empty, so an empty argument
     * leaves its key out instead of sending a blank value.
     */
    public static void reportErrorDetail(AdPositionConfig sh, String source, int errorCode, String errorMsg) {
        if (sh == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillEventFields(sh, json);
            json.put(StringDecryptor.decrypt(""), errorCode);
            if (!TextUtils.isEmpty(errorMsg)) {
                json.put(StringDecryptor.decrypt(""), errorMsg);
            }
            if (!TextUtils.isEmpty(source)) {
                json.put(StringDecryptor.decrypt(""), source);
            }
            if (!TextUtils.isEmpty(sh.getSourceId())) {
                json.put(StringDecryptor.decrypt(""), sh.getSourceId());
            }
            json.put(StringDecryptor.decrypt(""), sh.getSpecId());
            json.put(StringDecryptor.decrypt(""), sh.getShowCount());
            json.put(StringDecryptor.decrypt(""), sh.getPreloadTime());
            json.put(StringDecryptor.decrypt(""), sh.getShowTime());
            // Bid price is nullable and is skipped when absent.
            if (sh.getBidPrice() != null) {
                json.put(StringDecryptor.decrypt(""), sh.getBidPrice());
            }
            // -1.0 marks an unset expected eCPM, and only other values are reported. For example,
            // 0.0 is still sent.
            if (sh.getExpectedEcpm() != -1.0) {
                json.put(StringDecryptor.decrypt(""), sh.getExpectedEcpm());
            }
            json.put(StringDecryptor.decrypt(""), sh.getCacheCount());
            json.put(StringDecryptor.decrypt(""), sh.getAdUnitSize());
            appendExtras(json, sh);
            // Passing true adds the frequency control value set by applyPositionLimits. Extras are
            // copied before this call, so the optional details are written after them.
            putOptionalDetails(json, sh, true);
            instance().sendEvent(StringDecryptor.decrypt(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Three outcomes. Configs without reward enabled are not sent and are only dumped to the log
     * in debug builds. For the two source names checked below, a failure is sent only when the
     * strategy type matches one value or matchesCodeMessage accepts the code and reason. Every
     * other rewarded config is sent.
     */
    public static void reportFailure(AdPositionConfig sh, int code, String reasonOrCp) {
        if (sh == null) {
            return;
        }
        // This path returns in every case, including release builds where nothing is logged, so
        // non-reward failures are never sent.
        if (!sh.isRewardEnabled()) {
            if (SdkCore.isDebugEnabled()) {
                try {
                    JSONObject json = new JSONObject();
                    fillEventFields(sh, json);
                    json.put(StringDecryptor.decrypt(""), code);
                    json.put(StringDecryptor.decrypt(""), reasonOrCp);
                    json.put(StringDecryptor.decrypt(""), sh.getPreloadTime());
                    json.put(StringDecryptor.decrypt(""), sh.getShowTime());
                    json.put(StringDecryptor.decrypt(""), sh.getPreloadToShowMillis());
                    // Cache duration and show wait time are included only when positive, so 0
                    // means not measured.
                    if (sh.getCacheDurationMillis() > 0L) {
                        json.put(StringDecryptor.decrypt(""), sh.getCacheDurationMillis());
                    }
                    if (sh.getShowWaitTime() > 0L) {
                        json.put(StringDecryptor.decrypt(""), sh.getShowWaitTime());
                    }
                    // The debug dump wraps the fields under a fixed key next to a marker entry and
                    // pretty-prints them with JsonUtils.formatJson.
                    JSONObject root = new JSONObject();
                    root.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    root.put(StringDecryptor.decrypt(""), json);
                    AdLogger.logD(logTag, JsonUtils.formatJson(root.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        // For these ad codes, only codes listed in codeMessages with a matching message are reported
        if (sh.getSourceName().equals(StringDecryptor.decrypt(""))
                || sh.getSourceName().equals(StringDecryptor.decrypt(""))) {
            // In this strategy branch only an info line is logged, and then control falls through
            // to the full send below. The filter does not apply here.
            if (StringDecryptor.decrypt("").equals(sh.getStrategyType())) {
                AdLogger.logInfo(logTag, StringDecryptor.decrypt(""));
            } else if (!matchesCodeMessage(code, reasonOrCp)) {
                if (SdkCore.isDebugEnabled()) {
                    try {
                        JSONObject json = new JSONObject();
                        fillEventFields(sh, json);
                        json.put(StringDecryptor.decrypt(""), code);
                        json.put(StringDecryptor.decrypt(""), reasonOrCp);
                        json.put(StringDecryptor.decrypt(""), sh.getPreloadTime());
                        json.put(StringDecryptor.decrypt(""), sh.getShowTime());
                        json.put(StringDecryptor.decrypt(""), sh.getPreloadToShowMillis());
                        if (sh.getCacheDurationMillis() > 0L) {
                            json.put(StringDecryptor.decrypt(""), sh.getCacheDurationMillis());
                        }
                        if (sh.getShowWaitTime() > 0L) {
                            json.put(StringDecryptor.decrypt(""), sh.getShowWaitTime());
                        }
                        JSONObject root = new JSONObject();
                        root.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        root.put(StringDecryptor.decrypt(""), json);
                        AdLogger.logD(logTag, JsonUtils.formatJson(root.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Returns after the optional debug dump so that filtered failures from these
                // sources are not sent.
                return;
            }
        }
        // Send path reached by rewarded configs that were not filtered out. The eCPM override and
        // the predicted eCPM list are added only when present.
        JSONObject json = new JSONObject();
        try {
            fillEventFields(sh, json);
            json.put(StringDecryptor.decrypt(""), code);
            json.put(StringDecryptor.decrypt(""), reasonOrCp);
            json.put(StringDecryptor.decrypt(""), sh.getPreloadTime());
            json.put(StringDecryptor.decrypt(""), sh.getShowTime());
            json.put(StringDecryptor.decrypt(""), sh.getPreloadToShowMillis());
            if (sh.getCacheDurationMillis() > 0L) {
                json.put(StringDecryptor.decrypt(""), sh.getCacheDurationMillis());
            }
            if (sh.getShowWaitTime() > 0L) {
                json.put(StringDecryptor.decrypt(""), sh.getShowWaitTime());
            }
            if (sh.getEcpmOverride() != null) {
                json.put(StringDecryptor.decrypt(""), sh.getEcpmOverride());
            }
            if (!TextUtils.isEmpty(sh.getPredictEcpms())) {
                json.put(StringDecryptor.decrypt(""), sh.getPredictEcpms());
            }
            // false omits the frequency control field that reportErrorDetail and
            // reportCombinedEvent include.
            putOptionalDetails(json, sh, false);
            appendExtras(json, sh);
            instance().sendEvent(StringDecryptor.decrypt(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // True when the code is listed and its message (or one of its split parts) equals reason; an empty entry accepts any reason
    private static boolean matchesCodeMessage(int code, String reason) {
        // Absent codes fail first, so a null reason with an unlisted code also returns false.
        if (!codeMessages.containsKey(code)) {
            return false;
        }
        String msg = codeMessages.get(code);
        if (TextUtils.isEmpty(msg)) {
            return true;
        }
        if (msg != null) {
            // A message containing the separator is treated as a list of accepted reasons.
            // String.split reads the separator as a regular expression, and the reason must equal
            // one part exactly. For a message made of parts A and B, a reason equal to B matches,
            // but a reason equal to the whole message does not, because no single part contains
            // the separator.
            if (msg.contains(StringDecryptor.decrypt(""))) {
                String[] parts = msg.split(StringDecryptor.decrypt(""));
                for (String p : parts) {
                    if (p.equals(reason)) {
                        return true;
                    }
                }
            } else {
                // Without the separator the whole message must equal the reason, and a null reason
                // returns false.
                return msg.equals(reason);
            }
        }
        return false;
    }

    /**
     * A null config logs an error instead of returning silently, unlike the other report methods.
     */
    public static void reportIndexedEvent(AdPositionConfig sh, int price) {
        if (sh == null) {
            AdLogger.logE(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return;
        }
        AdLogger.logD(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + sh.getBaseEcpm() + StringDecryptor.decrypt(""));
        JSONObject json = new JSONObject();
        try {
            fillEventFields(sh, json);
            json.put(StringDecryptor.decrypt(""), sh.getPreloadTime());
            json.put(StringDecryptor.decrypt(""), sh.getShowTime());
            json.put(StringDecryptor.decrypt(""), sh.getPreloadToShowMillis());
            // The price is sent as its decimal string, for example 150 becomes "150", not as a
            // JSON number.
            json.put(StringDecryptor.decrypt(""), String.valueOf(price));
            appendExtras(json, sh);
            instance().sendEvent(StringDecryptor.decrypt(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * record must not be null. Fields depend on two values: position 2 marks the record kind that
     * omits platform and the price block, and result code 2 or 4 marks the statuses that need
     * price and ids. A JSONException is printed, and the partly filled object is still sent
     * through sendLog.
     */
    public static void reportAdRecord(AdRecord2 record) {
        JSONObject json = new JSONObject();
        try {
            int status = record.getResultCode();
            boolean adRecord = record.getPosition() == 2;
            putRequestFields(record, json);
            json.put(StringDecryptor.decrypt(""), record.getTraceId());
            if (!adRecord) {
                json.put(StringDecryptor.decrypt(""), record.getPlatform());
            }
            // Worked cases: position 1 with status 4 includes the price block, position 2 with
            // status 4 excludes it, and position 1 with status 3 excludes it.
            boolean needPriceAndId = !adRecord && (status == 2 || status == 4);
            if (needPriceAndId) {
                // getStatusText is given the error code here, while reportAdDetail passes the
                // total count to the same method.
                json.put(StringDecryptor.decrypt(""), record.getStatusText(record.getErrorCode()));
                if (!TextUtils.isEmpty(record.getRequestId())) {
                    json.put(StringDecryptor.decrypt(""), record.getRequestId());
                }
                json.put(StringDecryptor.decrypt(""), record.getRawPrice());
                if (!TextUtils.isEmpty(record.getBidTraceId())) {
                    json.put(StringDecryptor.decrypt(""), record.getBidTraceId());
                }
                json.put(StringDecryptor.decrypt(""), record.getPlacement());
            }
            if (!TextUtils.isEmpty(record.getExtraInfo())) {
                json.put(StringDecryptor.decrypt(""), record.getExtraInfo());
            }
            // The result code is written last, after all conditional fields.
            json.put(StringDecryptor.decrypt(""), status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        instance().sendLog(StringDecryptor.decrypt(""), json);
    }

    /**
     * There is no null check, so sh must be non-null. Only placement id, cache variant, the
     * AdConfigManager source tag and the configured slot name are sent. A JSONException skips the
     * remaining puts, but extras and the send still run.
     */
    public static void reportShortEvent(AdPositionConfig sh) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decrypt(""), sh.getPlacementId());
            json.put(StringDecryptor.decrypt(""), sh.getCacheVariant());
            json.put(StringDecryptor.decrypt(""), AdConfigManager.getInstance().getSourceTag());
            json.put(StringDecryptor.decrypt(""), SdkCore.getConfig().getSlotName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        appendExtras(json, sh);
        instance().sendEvent(StringDecryptor.decrypt(""), json);
    }

    /**
     * Built on fillSessionInfo instead of fillEventFields, so it lacks the ad-pos, eCPM and
     * strategy fields that fillEventFields adds. It adds waterfall index and cp ad position
     * instead. sh must be non-null.
     */
    public static void reportFullEvent(AdPositionConfig sh) {
        JSONObject json = new JSONObject();
        try {
            fillSessionInfo(sh, json);
            json.put(StringDecryptor.decrypt(""), sh.getSourceName());
            json.put(StringDecryptor.decrypt(""), sh.getStgId());
            json.put(StringDecryptor.decrypt(""), sh.getAdPositionName());
            json.put(StringDecryptor.decrypt(""), sh.getAdPositionType());
            json.put(StringDecryptor.decrypt(""), sh.getModuleId());
            json.put(StringDecryptor.decrypt(""), sh.getAdsLayerGroupId());
            json.put(StringDecryptor.decrypt(""), sh.getWaterfallIndex());
            json.put(StringDecryptor.decrypt(""), sh.getCpAdPosId());
            json.put(StringDecryptor.decrypt(""), sh.getPreloadTime());
            json.put(StringDecryptor.decrypt(""), sh.getShowTime());
            json.put(StringDecryptor.decrypt(""), sh.getPreloadToShowMillis());
            json.put(StringDecryptor.decrypt(""), sh.getCacheVariant());
            // Adds the slot alias, instance ids and supply list only when non-empty. These values
            // are written into the config by applyPositionLimits.
            putOptionalLists(json, sh);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        appendExtras(json, sh);
        instance().sendEvent(StringDecryptor.decrypt(""), json);
    }

    /**
     * Copies limits from a PositionConfigBean into the config, and dto must be non-null. Frequency
     * control is reset on every call: 7 when a limit strategy is present, otherwise 0. The id and
     * platform lists are replaced only when the new list is non-empty, so an empty or null list
     * keeps whatever the config held before.
     */
    public static void applyPositionLimits(AdPositionConfig sh, PositionConfigBean dto) {
        if (!TextUtils.isEmpty(dto.getLimitStg())) {
            AdLogger.logInfo(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") + dto.getLimitStg());
            sh.setAdStrategyName(dto.getLimitStg());
            sh.setFrequencyControl(7);
        } else {
            sh.setFrequencyControl(0);
        }
        if (dto.getLimitAdId() != null && dto.getLimitAdId().size() > 0) {
            if (SdkCore.isDebugEnabled()) {
                AdLogger.logInfo(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                        + JSON.toJSONString(dto.getLimitAdId()));
            }
            // Read back by putOptionalLists and reportTimedEvent.
            sh.setAdInstanceIds(dto.getLimitAdId());
        }
        if (dto.getLimitPlatform() != null && dto.getLimitPlatform().size() > 0) {
            if (SdkCore.isDebugEnabled()) {
                AdLogger.logInfo(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                        + JSON.toJSONString(dto.getLimitPlatform()));
            }
            sh.setAdSupplyList(dto.getLimitPlatform());
        }
    }

    /**
     * Needs no try block because fillEventFields catches its own JSONException.
     */
    public static void reportPlainEvent(AdPositionConfig sh) {
        if (sh == null) {
            return;
        }
        JSONObject json = new JSONObject();
        fillEventFields(sh, json);
        appendExtras(json, sh);
        instance().sendEvent(StringDecryptor.decrypt(""), json);
    }

    /**
     * Writes placement identity, user location and exposure limit. A JSONException stops the
     * remaining puts, but the caller goes on with the partly filled object.
     */
    private static void fillSessionInfo(AdPositionConfig sh, JSONObject json) {
        try {
            json.put(StringDecryptor.decrypt(""), sh.getCompoundKey());
            json.put(StringDecryptor.decrypt(""), sh.getPlacementId());
            json.put(StringDecryptor.decrypt(""), sh.getSourceId());
            String label = sh.getPlacementAlias();
            // Without a placement alias, the placement id and ad type code stand in for the alias
            // and module name. The type code is also written again unconditionally on the next
            // step.
            if (TextUtils.isEmpty(label)) {
                json.put(StringDecryptor.decrypt(""), sh.getPlacementId());
                json.put(StringDecryptor.decrypt(""), sh.getAdTypeCode());
            } else {
                json.put(StringDecryptor.decrypt(""), label);
                json.put(StringDecryptor.decrypt(""), sh.getModuleName());
            }
            json.put(StringDecryptor.decrypt(""), sh.getAdTypeCode());
            json.put(StringDecryptor.decrypt(""), sh.getPredictId());
            json.put(StringDecryptor.decrypt(""), sh.getSourceName());
            json.put(StringDecryptor.decrypt(""), sh.getPlacementName());
            json.put(StringDecryptor.decrypt(""), sh.getPlacementKey());
            json.put(StringDecryptor.decrypt(""), AdConfigManager.getInstance().getSourceTag());
            json.put(StringDecryptor.decrypt(""), SdkCore.getConfig().getSlotName());
            json.put(StringDecryptor.decrypt(""), sh.getCacheGroup());
            if (!TextUtils.isEmpty(sh.getPlacementTag())) {
                json.put(StringDecryptor.decrypt(""), sh.getPlacementTag());
            }
            if (!TextUtils.isEmpty(sh.getPlacementTypeName())) {
                json.put(StringDecryptor.decrypt(""), sh.getPlacementTypeName());
            }
            // IP and city are added only when a user service is registered and it returns login
            // info. Otherwise both keys are left out.
            IUserService userService = ServiceRegistry.getService(IUserService.class);
            if (userService != null) {
                WxUserLoginResult info = userService.getWxUserInfo();
                if (info != null) {
                    String ip = info.getCurrentIp();
                    String city = info.getCurrentCity();
                    json.put(StringDecryptor.decrypt(""), ip);
                    json.put(StringDecryptor.decrypt(""), city);
                }
            }
            json.put(StringDecryptor.decrypt(""), sh.getExposureLimit());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same body as reportPlainEvent and reportSimpleEvent3; only the event name passed to
     * sendEvent differs.
     */
    public static void reportSimpleEvent2(AdPositionConfig sh) {
        if (sh == null) {
            return;
        }
        JSONObject json = new JSONObject();
        fillEventFields(sh, json);
        appendExtras(json, sh);
        instance().sendEvent(StringDecryptor.decrypt(""), json);
    }

    /**
     * Shared fields plus extras only, sent under its own event name.
     */
    public static void reportSimpleEvent3(AdPositionConfig sh) {
        if (sh == null) {
            return;
        }
        JSONObject json = new JSONObject();
        fillEventFields(sh, json);
        appendExtras(json, sh);
        instance().sendEvent(StringDecryptor.decrypt(""), json);
    }

    /**
     * Sends one key/value pair through sendLog. A failed put is printed, and the object is still
     * sent.
     */
    public static void reportPair(String k, String v) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decrypt(""), k);
            json.put(StringDecryptor.decrypt(""), v);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        instance().sendLog(StringDecryptor.decrypt(""), json);
    }

    /**
     * Adds the cache origin flag and auto strategy type to the retry fields. Bid price is written
     * only when non-null.
     */
    public static void reportCountEvent(AdPositionConfig sh) {
        if (sh == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillEventFields(sh, json);
            json.put(StringDecryptor.decrypt(""), sh.getRetryCount());
            json.put(StringDecryptor.decrypt(""), sh.getAdDesc());
            json.put(StringDecryptor.decrypt(""), sh.getPreloadTime());
            json.put(StringDecryptor.decrypt(""), sh.getShowTime());
            if (sh.getBidPrice() != null) {
                json.put(StringDecryptor.decrypt(""), sh.getBidPrice());
            }
            json.put(StringDecryptor.decrypt(""), sh.isConfigFromCache());
            json.put(StringDecryptor.decrypt(""), sh.getAutoStrategyType());
            appendExtras(json, sh);
            instance().sendEvent(StringDecryptor.decrypt(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other reports, the send sits inside the try, so a failed put means nothing is
     * sent and no trace is printed.
     */
    public static void reportCodeMessage(int code, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decrypt(""), code);
            json.put(StringDecryptor.decrypt(""), msg);
            sendJsonObject(StringDecryptor.decrypt(""), json);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE when InstanceHolder is first
     * loaded, which makes creation lazy and happen once even with concurrent first calls.
     */
    private static EventTracker3 instance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Gathers OS release, brand, model, app version, screen size, app key and fixed values into
     * one map. Each step that can fail has its own fallback, so one failure does not drop the
     * whole map. The result is unmodifiable, so later code cannot change the shared params.
     */
    private Map<String, Object> buildCommonParams() {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        map.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        String key = StringDecryptor.decrypt("");
        // Release is written under two keys, with a fallback value when Build.VERSION.RELEASE is
        // null.
        String v = Build.VERSION.RELEASE;
        map.put(key, v == null ? StringDecryptor.decrypt("") : v);
        map.put(StringDecryptor.decrypt(""), v == null ? StringDecryptor.decrypt("") : v);
        map.put(StringDecryptor.decrypt(""), AnalyticsHelper.getBrand());
        map.put(StringDecryptor.decrypt(""), AnalyticsHelper.getBrand());
        map.put(StringDecryptor.decrypt(""), Build.BRAND);
        String model = Build.MODEL;
        // An empty model uses fallback values. Otherwise the trimmed model is written under both
        // keys, so surrounding spaces are not reported.
        if (TextUtils.isEmpty(model)) {
            map.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            map.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        } else {
            map.put(StringDecryptor.decrypt(""), model.trim());
            map.put(StringDecryptor.decrypt(""), model.trim());
        }
        // If the package lookup throws, the version keys are left out and the rest of the map is
        // still built.
        try {
            PackageInfo pi = SdkCore.getApplication()
                    .getPackageManager()
                    .getPackageInfo(SdkCore.getApplication().getPackageName(), 0);
            map.put(StringDecryptor.decrypt(""), pi.versionName);
            map.put(StringDecryptor.decrypt(""), pi.versionCode);
            map.put(StringDecryptor.decrypt(""), pi.versionName);
        } catch (Exception ignored) {
        }
        // DisplayMetrics gives the starting width and height. On API 17 and above, getRealSize
        // replaces them with the full display size.
        DisplayMetrics dm = SdkCore.getApplication().getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        try {
            Display display = ((WindowManager) SdkCore.getApplication()
                    .getSystemService(StringDecryptor.decrypt("")))
                    .getDefaultDisplay();
            int rotation = display.getRotation();
            if (android.os.Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                w = point.x;
                h = point.y;
            }
            // Each pair hands the rotation together with both dimensions to AnalyticsHelper, which
            // picks the value for each key.
            map.put(StringDecryptor.decrypt(""), AnalyticsHelper.chooseIfNotZeroOrTwo(rotation, w, h));
            map.put(StringDecryptor.decrypt(""), AnalyticsHelper.chooseIfZeroOrTwo(rotation, w, h));
            map.put(StringDecryptor.decrypt(""), AnalyticsHelper.chooseIfNotZeroOrTwo(rotation, w, h));
            map.put(StringDecryptor.decrypt(""), AnalyticsHelper.chooseIfZeroOrTwo(rotation, w, h));
        } catch (Exception e) {
            map.put(StringDecryptor.decrypt(""), w);
            map.put(StringDecryptor.decrypt(""), h);
            map.put(StringDecryptor.decrypt(""), w);
            map.put(StringDecryptor.decrypt(""), h);
        }
        map.put(StringDecryptor.decrypt(""), SdkCore.getAppKey());
        map.put(StringDecryptor.decrypt(""), 30003);
        map.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        map.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        map.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        return Collections.unmodifiableMap(map);
    }

    /**
     * sh must be non-null, and record may be null. A code of 200 sends under one event name and
     * any other code under another, so success and failure share one field layout.
     */
    public static void reportCombinedEvent(AdPositionConfig sh, AdRecord2 record, int code, String statusText) {
        if (sh == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillEventFields(sh, json);
            json.put(StringDecryptor.decrypt(""), code);
            json.put(StringDecryptor.decrypt(""), statusText);
            if (!TextUtils.isEmpty(sh.getSourceId())) {
                json.put(StringDecryptor.decrypt(""), sh.getSourceId());
            }
            json.put(StringDecryptor.decrypt(""), sh.getSpecId());
            json.put(StringDecryptor.decrypt(""), sh.getShowCount());
            json.put(StringDecryptor.decrypt(""), sh.getPreloadTime());
            json.put(StringDecryptor.decrypt(""), sh.getShowTime());
            if (sh.getBidPrice() != null) {
                json.put(StringDecryptor.decrypt(""), sh.getBidPrice());
            }
            json.put(StringDecryptor.decrypt(""), sh.getStartShowTime());
            // -1.0 marks an unset expected eCPM, as in reportErrorDetail.
            if (sh.getExpectedEcpm() != -1.0) {
                json.put(StringDecryptor.decrypt(""), sh.getExpectedEcpm());
            }
            long clickCount = sh.getClickCount();
            // A click count of 0 or below leaves the field out.
            if (clickCount > 0L) {
                json.put(StringDecryptor.decrypt(""), clickCount);
            }
            json.put(StringDecryptor.decrypt(""), sh.getImpressionLimit());
            if (!TextUtils.isEmpty(sh.getMaterialTag())) {
                json.put(StringDecryptor.decrypt(""), sh.getMaterialTag());
            }
            // The trace tag and price info are taken from the record only when it is present and
            // each value is set.
            if (record != null) {
                if (!TextUtils.isEmpty(record.getTraceTag())) {
                    json.put(StringDecryptor.decrypt(""), record.getTraceTag());
                }
                if (record.getPriceInfo() != null) {
                    json.put(StringDecryptor.decrypt(""), record.getPriceInfo());
                }
            }
            json.put(StringDecryptor.decrypt(""), sh.getCacheCount());
            json.put(StringDecryptor.decrypt(""), sh.getAdUnitSize());
            if (sh.getHasVideo() != null) {
                json.put(StringDecryptor.decrypt(""), sh.getHasVideo());
            }
            if (sh.getFilterAdvPlan() != null) {
                json.put(StringDecryptor.decrypt(""), sh.getFilterAdvPlan());
            }
            // Device state flags for unknown-sources and ADB settings, plus whether a network
            // interface exists. Each is checked on every call.
            json.put(StringDecryptor.decrypt(""), DeviceInfo3.isUnknownSourcesEnabled(SdkCore.getApplication()));
            json.put(StringDecryptor.decrypt(""), DeviceInfo3.isAdbEnabled(SdkCore.getApplication()));
            json.put(StringDecryptor.decrypt(""), NetworkUtils2.hasNetworkInterface());
            if (sh.getEcpmOverride() != null) {
                json.put(StringDecryptor.decrypt(""), sh.getEcpmOverride());
            }
            appendExtras(json, sh);
            // true includes frequency control. This runs after extras are copied, so the optional
            // details are written after them.
            putOptionalDetails(json, sh, true);
            if (code == 200) {
                instance().sendEvent(StringDecryptor.decrypt(""), json);
            } else {
                instance().sendEvent(StringDecryptor.decrypt(""), json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Base layer for most config reports: session info first, then ad position, pricing, strategy
     * and naming fields. A JSONException here is printed and swallowed, so callers continue with
     * whatever was written.
     */
    private static void fillEventFields(AdPositionConfig sh, JSONObject json) {
        fillSessionInfo(sh, json);
        try {
            json.put(StringDecryptor.decrypt(""), sh.getAdPos());
            json.put(StringDecryptor.decrypt(""), sh.getBaseEcpm());
            json.put(StringDecryptor.decrypt(""), sh.getAutoPriceSource());
            json.put(StringDecryptor.decrypt(""), sh.getLegacyCacheKey());
            json.put(StringDecryptor.decrypt(""), sh.getStgId());
            json.put(StringDecryptor.decrypt(""), sh.getAdPositionName());
            json.put(StringDecryptor.decrypt(""), sh.getAdPositionType());
            json.put(StringDecryptor.decrypt(""), sh.getModuleId());
            json.put(StringDecryptor.decrypt(""), sh.getAdsLayerGroupId());
            json.put(StringDecryptor.decrypt(""), sh.getSourceName());
            long lastShow = sh.getLastShowTime();
            // -1 marks no previous show, and that value is not written.
            if (lastShow != -1L) {
                json.put(StringDecryptor.decrypt(""), lastShow);
            }
            if (!TextUtils.isEmpty(sh.getAdUnitFormat())) {
                json.put(StringDecryptor.decrypt(""), sh.getAdUnitFormat());
            }
            if (!TextUtils.isEmpty(sh.getTagAlias())) {
                json.put(StringDecryptor.decrypt(""), sh.getTagAlias());
            }
            if (!TextUtils.isEmpty(sh.getAdAlias())) {
                json.put(StringDecryptor.decrypt(""), sh.getAdAlias());
            }
            if (!TextUtils.isEmpty(sh.getAdTypeName())) {
                json.put(StringDecryptor.decrypt(""), sh.getAdTypeName());
            }
            if (!TextUtils.isEmpty(sh.getAdFormat())) {
                json.put(StringDecryptor.decrypt(""), sh.getAdFormat());
            }
            if (!TextUtils.isEmpty(sh.getAdExtInfo())) {
                json.put(StringDecryptor.decrypt(""), sh.getAdExtInfo());
            }
            if (!TextUtils.isEmpty(sh.getAdTitle())) {
                json.put(StringDecryptor.decrypt(""), sh.getAdTitle());
            }
            if (!TextUtils.isEmpty(sh.getRequestSize())) {
                json.put(StringDecryptor.decrypt(""), sh.getRequestSize());
            }
            if (!TextUtils.isEmpty(sh.getPriceLabel())) {
                json.put(StringDecryptor.decrypt(""), sh.getPriceLabel());
            }
            if (sh.getBidSource() != null) {
                json.put(StringDecryptor.decrypt(""), sh.getBidSource());
            }
            json.put(StringDecryptor.decrypt(""), sh.getReferencePriceForCpmControl());
            json.put(StringDecryptor.decrypt(""), sh.getPreloadDelayMillis());
            json.put(StringDecryptor.decrypt(""), sh.getBidSourceOrSlot());
            String group = sh.getGroupName();
            if (!TextUtils.isEmpty(group)) {
                json.put(StringDecryptor.decrypt(""), group);
            }
            json.put(StringDecryptor.decrypt(""), sh.getCacheKey());
            json.put(StringDecryptor.decrypt(""), sh.getChannelCode());
            json.put(StringDecryptor.decrypt(""), sh.getStrategyType());
            json.put(StringDecryptor.decrypt(""), sh.getChannelName());
            json.put(StringDecryptor.decrypt(""), sh.getCacheVariant());
            json.put(StringDecryptor.decrypt(""), sh.getIntegrationType());
            json.put(StringDecryptor.decrypt(""), sh.getLayerType());
            if (!TextUtils.isEmpty(sh.getScenePage())) {
                json.put(StringDecryptor.decrypt(""), sh.getScenePage());
            }
            // The ref id is written only alongside a non-empty ref name. Likewise the strategy id
            // is written again only when a strategy title exists.
            if (!TextUtils.isEmpty(sh.getAdRefName())) {
                json.put(StringDecryptor.decrypt(""), sh.getAdRefId());
                json.put(StringDecryptor.decrypt(""), sh.getAdRefName());
            }
            if (!TextUtils.isEmpty(sh.getStrategyTitle())) {
                json.put(StringDecryptor.decrypt(""), sh.getStgId());
                json.put(StringDecryptor.decrypt(""), sh.getStrategyTitle());
            }
            // The global eCPM from AdConfigManager is added only when config is enabled and the
            // value is non-null. The config's own range is written in every case.
            boolean configEnabled = AdConfigManager.isConfigEnabled();
            json.put(StringDecryptor.decrypt(""), sh.getEcpmRange());
            if (configEnabled) {
                Double ecpm = AdConfigManager.getEcpm();
                if (ecpm != null) {
                    json.put(StringDecryptor.decrypt(""), ecpm.doubleValue());
                }
            }
            json.put(StringDecryptor.decrypt(""), sh.getAdSlotName());
            if (!TextUtils.isEmpty(sh.getAdSpaceId())) {
                json.put(StringDecryptor.decrypt(""), sh.getAdSpaceId());
            }
            if (!TextUtils.isEmpty(sh.getRenderSize())) {
                json.put(StringDecryptor.decrypt(""), sh.getRenderSize());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the payload and hands it to FeedbackManager. Only the two event names checked here
     * also go to StatisticsProvider with the same body. A JSONException from buildPayload means
     * nothing is sent. eventName must be non-null.
     */
    public void sendEvent(String eventName, JSONObject raw) {
        try {
            JSONObject body = buildPayload(eventName, raw);
            FeedbackManager.getInstance(SdkCore.getApplication()).sendPayload(eventName, body);
            if (eventName.equals(StringDecryptor.decrypt(""))
                    || eventName.equals(StringDecryptor.decrypt(""))) {
                StatisticsProvider.getInstance()
                        .report(SdkCore.getApplication(), eventName, body);
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * Same as sendEvent without the StatisticsProvider forward, used for record and free-form
     * logs.
     */
    public void sendLog(String eventName, JSONObject raw) {
        try {
            JSONObject body = buildPayload(eventName, raw);
            FeedbackManager.getInstance(SdkCore.getApplication())
                    .sendPayload(eventName, body);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Layering order matters: common params, then network type, city and timestamp, then the
     * event's own fields, then three final fields. Because JSONObject.put replaces an existing
     * key, the last three puts take priority over any event field with the same key.
     */
    private JSONObject buildPayload(String eventName, JSONObject raw) throws JSONException {
        JSONObject payload = new JSONObject(commonParams);
        String networkType = NetworkTypeHelper.getNetworkTypeName(SdkCore.getApplication());
        payload.put(StringDecryptor.decrypt(""), networkType);
        IUserService userService = ServiceRegistry.getService(IUserService.class);
        WxUserLoginResult loginResult = userService != null ? userService.getWxUserInfo() : null;
        String city = loginResult != null ? loginResult.getCurrentCity() : null;
        // A null city (no user service or no login info) removes the key, because JSONObject.put
        // with a null value deletes the mapping.
        payload.put(StringDecryptor.decrypt(""), city);
        // java.sql.Timestamp.toString gives local time as yyyy-mm-dd hh:mm:ss with fractional
        // seconds.
        payload.put(StringDecryptor.decrypt(""), new Timestamp(System.currentTimeMillis()).toString());
        AnalyticsHelper.copyJson(raw, payload);
        payload.put(StringDecryptor.decrypt(""), networkType.equals(StringDecryptor.decrypt("")));
        payload.put(StringDecryptor.decrypt(""), networkType);
        payload.put(StringDecryptor.decrypt(""), true);
        if (SdkCore.isDebugEnabled()) {
            JSONObject root = new JSONObject();
            // In debug builds, names with the checked prefix log only the raw event fields, and
            // other names log the full merged payload.
            if (eventName.startsWith(StringDecryptor.decrypt(""))) {
                root.put(eventName, raw);
            } else {
                root.put(eventName, payload);
            }
            AdLogger.logD(logTag, JsonUtils.formatJson(root.toString()));
        }
        return payload;
    }

    /**
     * Passes through to IdGenerator.generateUniqueToken and keeps no state here.
     */
    public static String getIdentifier() {
        return IdGenerator.generateUniqueToken();
    }

    /**
     * Sends only the record id, trace tag and slot id through sendLog. record must be non-null.
     */
    public static void reportAdSummary(AdRecord2 record) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decrypt(""), record.getRecordId());
            json.put(StringDecryptor.decrypt(""), record.getTraceTag());
            json.put(StringDecryptor.decrypt(""), record.getSlotId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        instance().sendLog(StringDecryptor.decrypt(""), json);
    }

    /**
     * Layered differently from the fillEventFields reports: session info and optional details
     * (with frequency control) come first, then a long list of strategy, timing and limit fields.
     * The caller's start, end and elapsed values are written as given, with no check that elapsed
     * equals end minus start. sh must be non-null.
     */
    public static void reportTimedEvent(AdPositionConfig sh, long startTime, long endTime, long elapsed) {
        JSONObject json = new JSONObject();
        try {
            fillSessionInfo(sh, json);
            putOptionalDetails(json, sh, true);
            json.put(StringDecryptor.decrypt(""), sh.getAdPos());
            json.put(StringDecryptor.decrypt(""), sh.getBaseEcpm());
            json.put(StringDecryptor.decrypt(""), sh.getStgId());
            json.put(StringDecryptor.decrypt(""), sh.getAdPositionName());
            json.put(StringDecryptor.decrypt(""), sh.getAdPositionType());
            json.put(StringDecryptor.decrypt(""), sh.getModuleId());
            json.put(StringDecryptor.decrypt(""), sh.getAdsLayerGroupId());
            json.put(StringDecryptor.decrypt(""), sh.getSourceName());
            int typeId = sh.getAdTypeId();
            json.put(StringDecryptor.decrypt(""), typeId);
            // A type id of 0 forces the two pricing fields to 0. Any other id reports the
            // reference price and preload delay from the config.
            if (typeId == 0) {
                json.put(StringDecryptor.decrypt(""), 0);
                json.put(StringDecryptor.decrypt(""), 0);
            } else {
                json.put(StringDecryptor.decrypt(""), sh.getReferencePriceForCpmControl());
                json.put(StringDecryptor.decrypt(""), sh.getPreloadDelayMillis());
            }
            json.put(StringDecryptor.decrypt(""), sh.getRetryCount());
            json.put(StringDecryptor.decrypt(""), sh.getAdDesc());
            json.put(StringDecryptor.decrypt(""), sh.getStrategyType());
            json.put(StringDecryptor.decrypt(""), sh.getChannelName());
            json.put(StringDecryptor.decrypt(""), sh.getLastShowTime());
            json.put(StringDecryptor.decrypt(""), startTime);
            json.put(StringDecryptor.decrypt(""), endTime);
            json.put(StringDecryptor.decrypt(""), elapsed);
            json.put(StringDecryptor.decrypt(""), sh.getCacheVariant());
            json.put(StringDecryptor.decrypt(""), sh.getImpressionLimit());
            if (!TextUtils.isEmpty(sh.getMaterialTag())) {
                json.put(StringDecryptor.decrypt(""), sh.getMaterialTag());
            }
            json.put(StringDecryptor.decrypt(""), sh.getMaterialTag());
            json.put(StringDecryptor.decrypt(""), sh.getAdCategory());
            // -1.0 is the unset marker for both the rate value and the reward ratio, so only other
            // values are sent.
            if (sh.getRateValue() != -1.0) {
                json.put(StringDecryptor.decrypt(""), sh.getRateValue());
            }
            json.put(StringDecryptor.decrypt(""), sh.getPredictStrategy());
            json.put(StringDecryptor.decrypt(""), sh.getRuleExpr());
            json.put(StringDecryptor.decrypt(""), sh.getPriceExpr());
            if (sh.getRewardRatio() != -1.0) {
                json.put(StringDecryptor.decrypt(""), sh.getRewardRatio());
            }
            json.put(StringDecryptor.decrypt(""), sh.getCacheTag());
            // First-load cost is sent only when positive.
            if (sh.getFirstLoadCostTimeMillis() > 0L) {
                json.put(StringDecryptor.decrypt(""), sh.getFirstLoadCostTimeMillis());
            }
            json.put(StringDecryptor.decrypt(""), sh.getUseLocalStgReason());
            if (!TextUtils.isEmpty(sh.getAdSlotAlias())) {
                json.put(StringDecryptor.decrypt(""), sh.getAdSlotAlias());
            }
            // The instance ids and supply list set by applyPositionLimits are written only when
            // non-empty.
            if (sh.getAdInstanceIds() != null && sh.getAdInstanceIds().size() > 0) {
                json.put(StringDecryptor.decrypt(""), sh.getAdInstanceIds());
            }
            if (sh.getAdSupplyList() != null && sh.getAdSupplyList().size() > 0) {
                json.put(StringDecryptor.decrypt(""), sh.getAdSupplyList());
            }
            if (!TextUtils.isEmpty(sh.getTagGroup())) {
                json.put(StringDecryptor.decrypt(""), sh.getTagGroup());
            }
            json.put(StringDecryptor.decrypt(""), sh.getAdListCount());
            json.put(StringDecryptor.decrypt(""), sh.getAdSlotName());
            if (!TextUtils.isEmpty(sh.getAdSpaceId())) {
                json.put(StringDecryptor.decrypt(""), sh.getAdSpaceId());
            }
            if (!TextUtils.isEmpty(sh.getRenderSize())) {
                json.put(StringDecryptor.decrypt(""), sh.getRenderSize());
            }
            if (sh.getAdSubTypeCode() != null) {
                json.put(StringDecryptor.decrypt(""), sh.getAdSubTypeCode());
            }
            if (sh.getEcpmOverride() != null) {
                json.put(StringDecryptor.decrypt(""), sh.getEcpmOverride());
            }
            putOptionalLists(json, sh);
            appendExtras(json, sh);
            instance().sendEvent(StringDecryptor.decrypt(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds counters and timing to the shared request fields and sends through sendLog. record must
     * be non-null.
     */
    public static void reportAdDetail(AdRecord2 record) {
        JSONObject json = new JSONObject();
        try {
            putRequestFields(record, json);
            json.put(StringDecryptor.decrypt(""), record.getFailCount());
            json.put(StringDecryptor.decrypt(""), record.getSuccessCount());
            json.put(StringDecryptor.decrypt(""), record.getCostTime());
            json.put(StringDecryptor.decrypt(""), record.getTotalCostTime());
            long startTime = record.getStartTime();
            // A start time of 0 or below is treated as not recorded and left out. The debug line
            // below still prints the raw value.
            if (startTime > 0L) {
                json.put(StringDecryptor.decrypt(""), startTime);
            }
            json.put(StringDecryptor.decrypt(""), record.getEventTime());
            json.put(StringDecryptor.decrypt(""), record.getNetworkType2());
            int total = record.getTotalCount();
            json.put(StringDecryptor.decrypt(""), record.getStatusText(total));
            int retries = record.getRetries();
            // Zero or negative retries are normalised to -1, so 0 and -3 both send -1.
            json.put(StringDecryptor.decrypt(""), retries > 0 ? retries : -1);
            AdLogger.logD(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            AdLogger.logD(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") + startTime
                            + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + StringDecryptor.decrypt("")
                            + record.getEventTime()
                            + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + StringDecryptor.decrypt("")
                            + record.getNetworkType2() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + StringDecryptor.decrypt("")
                            + total + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + retries + StringDecryptor.decrypt(""));
            AdLogger.logD(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        instance().sendLog(StringDecryptor.decrypt(""), json);
    }

    /**
     * flag picks between two literal values and the code is sent as a string, for example 404
     * becomes "404". A null config returns without sending.
     */
    public static void reportFlaggedEvent(AdPositionConfig sh, boolean flag, int code) {
        if (sh == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(flag ? "" : ""));
            json.put(StringDecryptor.decrypt(""), String.valueOf(code));
            json.put(StringDecryptor.decrypt(""), sh.getAdPos());
            json.put(StringDecryptor.decrypt(""), sh.getBaseEcpm());
            json.put(StringDecryptor.decrypt(""), sh.getReferencePriceForCpmControl());
            // Falls back in order: integration type if non-empty, else cache variant, else an
            // empty string. The field is therefore always present.
            if (!TextUtils.isEmpty(sh.getIntegrationType())) {
                json.put(StringDecryptor.decrypt(""), sh.getIntegrationType());
            } else if (!TextUtils.isEmpty(sh.getCacheVariant())) {
                json.put(StringDecryptor.decrypt(""), sh.getCacheVariant());
            } else {
                json.put(StringDecryptor.decrypt(""), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        appendExtras(json, sh);
        instance().sendEvent(StringDecryptor.decrypt(""), json);
    }

    /**
     * Adds fields shared by several reports. ad pos travels with the type name only when a type
     * name exists, and includeReqId controls whether the frequency control set by
     * applyPositionLimits is written. JSONException goes to the caller.
     */
    private static void putOptionalDetails(JSONObject json, AdPositionConfig sh, boolean includeReqId) throws JSONException {
        if (!TextUtils.isEmpty(sh.getAdUnitFormat())) {
            json.put(StringDecryptor.decrypt(""), sh.getAdUnitFormat());
        }
        // A negative eCPM limit means unset, and 0.0 is still reported.
        if (sh.getEcpmLimit() >= 0.0) {
            json.put(StringDecryptor.decrypt(""), sh.getEcpmLimit());
        }
        json.put(StringDecryptor.decrypt(""), sh.getBidFloor());
        if (!TextUtils.isEmpty(sh.getAdTypeName())) {
            json.put(StringDecryptor.decrypt(""), sh.getAdTypeName());
            json.put(StringDecryptor.decrypt(""), sh.getAdPos());
        }
        if (!TextUtils.isEmpty(sh.getRenderSize())) {
            json.put(StringDecryptor.decrypt(""), sh.getRenderSize());
        }
        if (!TextUtils.isEmpty(sh.getAdStrategyName())) {
            json.put(StringDecryptor.decrypt(""), sh.getAdStrategyName());
        }
        if (includeReqId) {
            json.put(StringDecryptor.decrypt(""), sh.getFrequencyControl());
        }
        json.put(StringDecryptor.decrypt(""), sh.getAutoStrategyType());
    }

    /**
     * Holds the single tracker. Its JVM-guaranteed class initialization makes first access
     * thread-safe without locking.
     */
    public static class InstanceHolder {
        private static final EventTracker3 INSTANCE = new EventTracker3();

        private InstanceHolder() {
        }

        public static EventTracker3 getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    /**
     * Same as reportSimpleEvent plus a has-video flag, which is written only when non-null.
     */
    public static void reportOptionalEvent(AdPositionConfig sh) {
        if (sh == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillEventFields(sh, json);
            json.put(StringDecryptor.decrypt(""), sh.getRetryCount());
            json.put(StringDecryptor.decrypt(""), sh.getAdDesc());
            json.put(StringDecryptor.decrypt(""), sh.getPreloadTime());
            json.put(StringDecryptor.decrypt(""), sh.getShowTime());
            json.put(StringDecryptor.decrypt(""), sh.getDurationSinceStartTimeMs());
            if (sh.getHasVideo() != null) {
                json.put(StringDecryptor.decrypt(""), sh.getHasVideo());
            }
            appendExtras(json, sh);
            instance().sendEvent(StringDecryptor.decrypt(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Combines the reportCountEvent fields with the optional max refresh value.
     */
    public static void reportListEvent(AdPositionConfig sh) {
        if (sh == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillEventFields(sh, json);
            json.put(StringDecryptor.decrypt(""), sh.getRetryCount());
            json.put(StringDecryptor.decrypt(""), sh.getAdDesc());
            json.put(StringDecryptor.decrypt(""), sh.getPreloadTime());
            json.put(StringDecryptor.decrypt(""), sh.getShowTime());
            if (sh.getBidPrice() != null) {
                json.put(StringDecryptor.decrypt(""), sh.getBidPrice());
            }
            json.put(StringDecryptor.decrypt(""), sh.isConfigFromCache());
            json.put(StringDecryptor.decrypt(""), sh.getAutoStrategyType());
            if (sh.getMaxRefresh() != null) {
                json.put(StringDecryptor.decrypt(""), sh.getMaxRefresh());
            }
            appendExtras(json, sh);
            instance().sendEvent(StringDecryptor.decrypt(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * error must be non-null because its code and message are read without a check.
     */
    public static void reportActionEvent(AdPositionConfig sh, AdError2 error) {
        if (sh == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillEventFields(sh, json);
            json.put(StringDecryptor.decrypt(""), error.getCode());
            json.put(StringDecryptor.decrypt(""), error.getMessage());
            json.put(StringDecryptor.decrypt(""), sh.getPreloadTime());
            json.put(StringDecryptor.decrypt(""), sh.getShowTime());
            json.put(StringDecryptor.decrypt(""), sh.getDurationSinceStartTimeMs());
            appendExtras(json, sh);
            instance().sendEvent(StringDecryptor.decrypt(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Session-info based like reportFullEvent, adding the ref name, auto strategy type and the
     * strategy name that applyPositionLimits may have set. sh must be non-null.
     */
    public static void reportExtendedEvent(AdPositionConfig sh) {
        JSONObject json = new JSONObject();
        try {
            fillSessionInfo(sh, json);
            json.put(StringDecryptor.decrypt(""), sh.getStgId());
            json.put(StringDecryptor.decrypt(""), sh.getAdPositionName());
            json.put(StringDecryptor.decrypt(""), sh.getWaterfallIndex());
            json.put(StringDecryptor.decrypt(""), sh.getCpAdPosId());
            json.put(StringDecryptor.decrypt(""), sh.getCpAdPosId());
            json.put(StringDecryptor.decrypt(""), sh.getAdRefName());
            json.put(StringDecryptor.decrypt(""), sh.getPreloadTime());
            json.put(StringDecryptor.decrypt(""), sh.getShowTime());
            json.put(StringDecryptor.decrypt(""), sh.getPreloadToShowMillis());
            json.put(StringDecryptor.decrypt(""), sh.getCacheVariant());
            json.put(StringDecryptor.decrypt(""), sh.getAutoStrategyType());
            json.put(StringDecryptor.decrypt(""), sh.getAdStrategyName());
            putOptionalLists(json, sh);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        appendExtras(json, sh);
        instance().sendEvent(StringDecryptor.decrypt(""), json);
    }

    /**
     * Each list or alias is written only when non-empty, so an unset limit adds no keys. Shared by
     * reportFullEvent, reportTimedEvent and reportExtendedEvent, and it throws JSONException to
     * them.
     */
    private static void putOptionalLists(JSONObject json, AdPositionConfig sh) throws JSONException {
        if (!TextUtils.isEmpty(sh.getAdSlotAlias())) {
            json.put(StringDecryptor.decrypt(""), sh.getAdSlotAlias());
        }
        if (sh.getAdInstanceIds() != null && sh.getAdInstanceIds().size() > 0) {
            json.put(StringDecryptor.decrypt(""), sh.getAdInstanceIds());
        }
        if (sh.getAdSupplyList() != null && sh.getAdSupplyList().size() > 0) {
            json.put(StringDecryptor.decrypt(""), sh.getAdSupplyList());
        }
    }

    /**
     * Shared fields and extras only, under its own event name.
     */
    public static void reportSimpleTrack(AdPositionConfig sh) {
        if (sh == null) {
            return;
        }
        JSONObject json = new JSONObject();
        fillEventFields(sh, json);
        appendExtras(json, sh);
        instance().sendEvent(StringDecryptor.decrypt(""), json);
    }

    /**
     * Accepts a config and does nothing with it.
     */
    public static void noOp(AdPositionConfig sh) {
    }
}
