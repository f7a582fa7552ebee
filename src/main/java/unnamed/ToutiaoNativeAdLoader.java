/*
 * Deprecated loader that fetches one native ad through TTAdSdk and wraps it in a
 * CsjNativeAdWrapper presenter. Load results go to the base class and to adListener. buildAdSlot
 * is shared by loadAd and getBidToken, so both use the same slot settings, including any bid
 * payload in bidAdm. nativeAd stays null until onNativeAdLoad runs, so getRawResponse and destroy
 * depend on a finished load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 已被弃用
 */
@Deprecated
public class ToutiaoNativeAdLoader extends BaseBiddingAd {

    // 头条原生广告
    private TTNativeAd nativeAd;

    public ToutiaoNativeAdLoader(Context context, BaseAdSource baseAdSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener iAdListener, AdContainer2 adContainer, String adPosition) {
        super(context, baseAdSource, positionConfigItem, iAdListener, adContainer, adPosition);
    }

    /**
     * 构建广告位
     *
     * @return {@link AdSlot }
     */
    public AdSlot buildAdSlot() {
        // These builder settings are fixed; only codeId, the optional bid payload and whatever
        // applyAdloadParams adds change between calls.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        // With an empty or null bidAdm the slot is a plain request; otherwise withBid attaches the
        // payload.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        applyAdloadParams(builder);
        return builder.build();
    }

    /**
     * Reads a field of nativeAd, then a field of that object, then calls a method on the result to
     * get the JSON. A null nativeAd or a missing member throws, and the signature passes that to
     * the caller.
     */
    @Override
    public JSONObject getRawResponse() throws Throwable {
        // 反射对象
        Object fieldValue = ReflectUtils
                .reflect(nativeAd).field(StringDecryptor.decrypt("")).get();
        // 反射对象
        Object nestedValue = ReflectUtils
                .reflect(fieldValue).field(StringDecryptor.decrypt("")).get();
        // 反射对象
        return (JSONObject) ReflectUtils
                .reflect(nestedValue).method(StringDecryptor.decrypt("")).get();
    }

    @Override
    public void doShow(Activity activity) {
        showNativeAd();
    }

    @Override
    public void loadAd() {
        TTAdNative adNative = createAdNative2();
        adNative.loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {

            @Override
            public void onError(int code, String message) {
                markLoadFailed();
                onLoadFailed(code + StringDecryptor.decrypt("") + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // A null or empty list counts as a failure, so markLoadFailed runs before
                // onLoadFailed, as in onError.
                if (ads == null || ads.isEmpty()) {
                    markLoadFailed();
                    onLoadFailed(StringDecryptor.decrypt(""));
                    return;
                }

                // Only the first ad is kept, even if the SDK returns more.
                nativeAd = ads.get(0);
                applyMapParams(nativeAd.getMediaExtraInfo());
                // 创建新原生广告处理类
                presenter = new CsjNativeAdWrapper(nativeAd, adListener, ToutiaoNativeAdLoader.this);
                // 回调
                AdLogger.logD(logTag, StringDecryptor.decrypt(""));
                // With no listener the load is only logged.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public String getBidToken() {
        // The token comes from the same slot that loadAd would request.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 2);
    }

    @Override
    public void destroy() {
        // 原生
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // The native ad is released before the base class does its own cleanup.
        super.destroy();
    }

}
