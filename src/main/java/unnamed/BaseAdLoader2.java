/*
 * Base for ad-source loaders that build Baidu SDK request parameters and report what the ad
 * network returned. Bid mode follows the loader's status. buildRequestParams adds the position's
 * cached bid parameters to a request. collectAdInfo reads values from an SDK object by reflection
 * into the stat record. parseRatio turns a price string into a ratio kept in one field, which
 * getBidStatusText maps to a status text. The other helpers turn another loader's price and source
 * type into stats, pass errors to the listener, and dump an object's fields.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * priceRatio starts at Double.MIN_VALUE as a not-parsed-yet marker, apart from -1 for a missing
 * price and -2 for a price that fails to parse. getBidStatusText compares against these exact
 * values.
 */
public abstract class BaseAdLoader2 extends AdLoader {

    /**
     * 未传入竞价价格时的比例
     */
    private static final double UNSET_RATIO = -1.0;
    /**
     * 错误竞价比例
     */
    private static final double PARSE_ERROR_RATIO = -2.0;
    /**
     * 尚未解析时的初始比例
     */
    private static final double ZERO_EPSILON = Double.MIN_VALUE;

    /**
     * 竞价比例
     */
    private double priceRatio = ZERO_EPSILON;

    public BaseAdLoader2(Context context, BaseAdSource baseAdSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener iAdListener, AdContainer2 adContainer, String adPosition) {
        super(context, baseAdSource, positionConfigItem, iAdListener, adContainer, adPosition);
    }

    /**
     * 当前广告是否为竞价广告
     *
     * @return {@code true} if bid ad
     */
    public final boolean isBidMode() {
        // Final, so subclasses cannot change the rule: bid mode depends only on the status code.
        return status == AdStateCodes.CODE_5;
    }

    @Override
    public void collectAdInfo() {
        // 获取反射对象
        Object reflectTarget = null;
        // A reflection target that throws is logged and treated like a missing one.
        try {
            reflectTarget = getReflectTarget();
        } catch (Throwable throwable) {
            AdLogger.logInfo(logTag, StringDecryptor.decrypt(""));
        }
        String eCPMLevel = null;
        String adId = null;
        String req_id = null;
        String eCPM = null;
        String win_ecpm = null;
        // With no target, every stat value below is written as null.
        if (reflectTarget != null) {
            // Each field is read by a decrypted name and only String values are kept. The value
            // read into winPrice is only logged.
            ReflectUtils reflect = ReflectUtils.reflect(reflectTarget);
            Object bidWinner = reflect.field(StringDecryptor.decrypt("")).get();
            Object additionEcpm = reflect.field(StringDecryptor.decrypt("")).get();
            Object request_id = reflect.field(StringDecryptor.decrypt("")).get();
            Object ecpm = reflect.field(StringDecryptor.decrypt("")).get();
            Object adnName = reflect.field(StringDecryptor.decrypt("")).get();
            Object winPrice = reflect.field(StringDecryptor.decrypt("")).get();

            // The locals are paired as written: the first field feeds eCPM, the second win_ecpm,
            // the third req_id, the fourth adId and the fifth eCPMLevel.
            if (bidWinner instanceof String) {
                eCPM = (String) bidWinner;
            }
            if (additionEcpm instanceof String) {
                win_ecpm = (String) additionEcpm;
            }
            if (request_id instanceof String) {
                req_id = (String) request_id;
            }
            if (ecpm instanceof String) {
                adId = (String) ecpm;
            }
            if (adnName instanceof String) {
                eCPMLevel = (String) adnName;
            }
            AdLogger.logInfo(logTag, StringDecryptor.decrypt("") + codeId
                    + StringDecryptor.decrypt("") + eCPM
                    + StringDecryptor.decrypt("") + win_ecpm
                    + StringDecryptor.decrypt("") + req_id
                    + StringDecryptor.decrypt("") + adId
                    + StringDecryptor.decrypt("") + eCPMLevel
                    + StringDecryptor.decrypt("") + winPrice);
        }
        // These five setters run whether or not reflection succeeded.
        statBean.setRequestId(req_id);
        statBean.setEcpmLevel(eCPMLevel);
        statBean.setAdId(adId);
        statBean.setWinEcpm(win_ecpm);
        statBean.setEcpm(eCPM);
    }

    /**
     * 获取（广告平台）反射对象
     *
     * @return {@link Object} 不同广告位对象
     */
    public Object getReflectTarget() throws Throwable {
        // Subclasses return the SDK object to read; null skips reflection.
        return null;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    /**
     * Build request params request parameters . builder.
     *
     * @return the request parameters . builder
     */
    public RequestParameters.Builder buildRequestParams() {
        // Cached parameters are looked up per position and per bid mode, so bidding and
        // non-bidding loads of one position are separate lookups.
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // 内部区分竞价和非竞价
        ArrayMap<String, String> bidParams = BidRecordCache.getInstance().getBidParams(adPositionId, isBidMode());
        AdLogger.logPlain(logTag,
                StringDecryptor.decrypt("") + adPositionId
                        + StringDecryptor.decrypt("") + isBidMode()
                        + StringDecryptor.decrypt("") +  codeId
                        + StringDecryptor.decrypt("") + (bidParams != null ? bidParams.toString() : ""));

        // When the cache has nothing, the builder is returned empty and the stat record's bid
        // params are not touched.
        if (bidParams != null) {
            // 获取缓存参数
            builder.addCustExt(StringDecryptor.decrypt(""), bidParams.get(StringDecryptor.decrypt("")))
                    .addCustExt(StringDecryptor.decrypt(""), bidParams.get(StringDecryptor.decrypt("")))
                    .addCustExt(StringDecryptor.decrypt(""), bidParams.get(StringDecryptor.decrypt("")))
                    .addCustExt(StringDecryptor.decrypt(""), bidParams.get(StringDecryptor.decrypt("")));
            // Four cached values were copied under decrypted keys above; a key missing from the
            // map passes null to addCustExt.
            statBean.setBidParams(bidParams.toString());
        }

        return builder;
    }

    /**
     * 根据另一广告的价格和来源类型生成统计信息
     *
     * @param nextAdLoader 另一广告
     * @return 统计信息
     */
    public HashMap<String, Object> buildSourceStats(AdLoader nextAdLoader) {
        HashMap<String, Object> data = new HashMap<>();
        // A null loader gives an empty map.
        if (nextAdLoader != null) {
            // Its eCPM in cents, cut to an int: 12.345 gives 1234.
            data.put(StringDecryptor.decrypt(""), (int) (nextAdLoader.getEcpm() * 100.0));
            // The source type is matched against six decrypted names and coded 1, 2, 3, 4, 5 or 9;
            // any other type gets 10.
            String tag = nextAdLoader.getAdSource().getSourceType();
            if (StringDecryptor.decrypt("").equals(tag)) {
                data.put(StringDecryptor.decrypt(""), 1);
            } else if (StringDecryptor.decrypt("").equals(tag)) {
                data.put(StringDecryptor.decrypt(""), 2);
            } else if (StringDecryptor.decrypt("").equals(tag)) {
                data.put(StringDecryptor.decrypt(""), 3);
            } else if (StringDecryptor.decrypt("").equals(tag)) {
                data.put(StringDecryptor.decrypt(""), 4);
            } else if (StringDecryptor.decrypt("").equals(tag)) {
                data.put(StringDecryptor.decrypt(""), 5);
            } else if (StringDecryptor.decrypt("").equals(tag)) {
                data.put(StringDecryptor.decrypt(""), 9);
            } else {
                data.put(StringDecryptor.decrypt(""), 10);
            }
        }
        return data;
    }

    /**
     * 解析竞价结果
     *
     * @param price ecpm string
     * @return the double
     */
    public final double parseRatio(@Nullable String price) {
        // Null or empty gives -1. A number is divided by 100, so "1250" gives 12.5. Anything that
        // fails to parse gives -2. The result is also kept for getBidStatusText.
        if (price == null || price.isEmpty()) {
            priceRatio = UNSET_RATIO;
        } else {
            try {
                priceRatio = Double.parseDouble(price) / 100.0;
            } catch (Exception e) {
                priceRatio = PARSE_ERROR_RATIO;
            }
        }
        return priceRatio;
    }

    /**
     * 通知错误给外部
     *
     * @param errorCode error code
     * @param errorMsg  error msg
     */
    public void notifyError(int errorCode, String errorMsg) {
        // A null listener gets nothing. Only an AdErrorListener receives the code; other listeners
        // get just the message.
        if (adListener != null) {
            if (adListener instanceof AdErrorListener) {
                ((AdErrorListener) adListener).onAdLoadError(new AdError2(errorCode, errorMsg));
            } else {
                adListener.onAdFailed(errorMsg);
            }
        }
    }

    /**
     * Gets bid status text.
     *
     * @return the bid status text
     */
    public final String getBidStatusText() {
        // Three outcomes: a missing price, never parsed (text chosen by bid mode), and everything
        // else, which includes parse errors and real prices.
        if (priceRatio == UNSET_RATIO) {
            return StringDecryptor.decrypt("");
        } else if (priceRatio == ZERO_EPSILON) {
            return isBidMode() ? StringDecryptor.decrypt("") : StringDecryptor.decrypt("");
        } else {
            return StringDecryptor.decrypt("");
        }
    }

    /**
     * 根据反射字段打印出对应参数
     **/
    public String dumpFields(Object reflectObject) {
        // Lists only fields declared on the object's own class, not inherited ones; setAccessible
        // lets private fields be read. A null object throws.
        Class<?> clazz;
        clazz = reflectObject.getClass();
        StringBuilder sb = new StringBuilder();
        // The text put after each field is read from a system property under a decrypted key.
        String lineSeparator = System.getProperty(StringDecryptor.decrypt(""));
        sb.append(clazz.getName()).append(StringDecryptor.decrypt("")).append(lineSeparator);
        for (Field field : clazz.getDeclaredFields()) {
            field.setAccessible(true);
            sb.append("  ").append(field.getName()).append(StringDecryptor.decrypt("")); //获取属性的名字
            Object value = null;
            // A field that still cannot be read is printed as null.
            try {
                value = field.get(reflectObject);
            } catch (IllegalAccessException ignored) {
                // ignored
            }
            sb.append(value).append(lineSeparator); //输出换行
        }
        sb.append(StringDecryptor.decrypt(""));
        return sb.toString();
    }
}
