/*
 * Loads one express draw-feed ad through the TTAdNative SDK, renders it, and places its view in
 * the ad container when shown. loadAd builds a slot sized to the container or the screen and keeps
 * the first ad returned. It wires click, show and render callbacks to the inherited adListener,
 * which hears onAdLoaded only after rendering succeeds. Errors, empty results and render failures
 * end in the inherited loadNext, and errors also reach onLoadFailed. getBidToken builds the same
 * slot for bidding, and destroy releases the SDK ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class ExpressDrawFeedAd extends BaseBiddingAd {
    /**
     * Set by a successful load and cleared by destroy; showAd does nothing while it is null.
     */
    public TTNativeExpressAd adView;

    public ExpressDrawFeedAd(Context context, BaseAdSource baseAdSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener listener, AdContainer2 adContainer, String str) {
        super(context, baseAdSource, positionConfigItem, listener, adContainer, str);
    }

    /**
     * Sizes the slot to the container once it has been laid out, and otherwise to the app screen.
     * Example: a 1080 by 1920 px container on a 3x density screen gives an express size of 360 by
     * 640 dp and an image size of 1080 by 1920 px.
     */
    private AdSlot buildAdSlot5() {
        int appScreenWidth;
        int appScreenHeight;
        appScreenWidth = ScreenUtils.getAppScreenWidth();
        appScreenHeight = ScreenUtils.getAppScreenHeight();
        AdContainer2 adContainer2 = adContainer;
        if (adContainer2 != null) {
            ViewGroup containerView = adContainer2.getContainerView();
            if (containerView != null) {
                int width = containerView.getWidth();
                int height = containerView.getHeight();
                // A container that has not been measured yet reports 0, so its size is used only
                // when both sides are positive.
                if (width > 0 && height > 0) {
                    appScreenWidth = width;
                    appScreenHeight = height;
                }
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(appScreenWidth), SizeUtils.px2dp(appScreenHeight))
                .setImageAcceptedSize(appScreenWidth, appScreenHeight)
                .setOrientation(1);
        // A bid response is attached only when one was received; otherwise the slot is a plain
        // request.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        applyAdloadParams(builder);
        return builder.build();
    }

    @Override
    public void showAd(Activity activity) {
        // A view that already has a parent is not added again, since addView would throw for it.
        if (adView != null && adView.getExpressAdView().getParent() == null
                && adContainer != null && adContainer.getContainerView() != null) {
            adContainer.getContainerView().addView(adView.getExpressAdView());
        }
    }

    @Override
    public void loadAd() {
        AdSlot adSlot = buildAdSlot5();
        TTAdNative adNative = createAdNative2();
        adNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // The failure is reported to the base class first, and then the next source is
                // tried.
                AdLogger.logMessage(getLogTag(ExpressDrawFeedAd.this), StringDecryptor.decrypt("") + i + StringDecryptor.decrypt("") + s);
                notifyRenderError(ExpressDrawFeedAd.this, i + StringDecryptor.decrypt("") + s);
                notifyLoadFailed(ExpressDrawFeedAd.this);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result counts as no fill and moves on to the next source without
                // an error message.
                if (list == null || list.size() == 0) {
                    notifyLoadEmpty(ExpressDrawFeedAd.this);
                    return;
                }
                // Only the first ad is used, since the slot asks for one.
                adView = list.get(0);
                applyMapParams(adView.getMediaExtraInfo());
                adView.setCanInterruptVideoPlay(true);
                adView.setDownloadListener(new AppDownloadListener(ExpressDrawFeedAd.this));
                adView.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        // Both accessors return the same adListener, so this check guards the call
                        // that follows.
                        if (getClickCallback(ExpressDrawFeedAd.this) != null) {
                            getClickListener(ExpressDrawFeedAd.this).onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        if (getShowListener(ExpressDrawFeedAd.this) != null) {
                            getShowCallback(ExpressDrawFeedAd.this).onAdImpression();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // Unlike onError, the next source is tried before the failure is reported.
                        AdLogger.logMessage(getRenderLogTag(ExpressDrawFeedAd.this), StringDecryptor.decrypt("") + msg);
                        notifyRenderFailed(ExpressDrawFeedAd.this);
                        notifyError(ExpressDrawFeedAd.this, code + StringDecryptor.decrypt("") + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float f, float f2) {
                        if (getRenderListener(ExpressDrawFeedAd.this) != null) {
                            getLoadListener(ExpressDrawFeedAd.this).onAdLoaded();
                        }
                    }
                });
                // Rendering must run for onRenderSuccess or onRenderFail to fire.
                adView.render();
            }
        });
    }

    @Override
    public JSONObject getRawResponse() throws Throwable {
        // Reads two fields in turn, starting from the SDK ad, and calls a method on the last
        // object it reaches; if any step fails the call throws, so callers must handle it.
        Object adNative = ReflectUtils.reflect(adView).field(StringDecryptor.decrypt("")).get();
        Object jsonObj = ReflectUtils.reflect(adNative).field(StringDecryptor.decrypt("")).get();
        return (JSONObject) ReflectUtils.reflect(jsonObj).method(StringDecryptor.decrypt("")).get();
    }

    @Override
    public String getBidToken() {
        // Uses the same slot as loadAd so that the token matches the request that will be made.
        AdSlot slot = buildAdSlot5();
        return TTAdSdk.getAdManager().getBiddingToken(slot, true, 9);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Nulling the field turns any later showAd call into a no-op.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    /**
     * The static helpers below give the anonymous listeners access to inherited members; the
     * notify helpers choose between loadNext and onLoadFailed.
     */
    public static void notifyLoadFailed(ExpressDrawFeedAd ad) {
        ad.loadNext();
    }

    public static void notifyLoadEmpty(ExpressDrawFeedAd ad) {
        ad.loadNext();
    }

    public static void notifyRenderError(ExpressDrawFeedAd ad, String msg) {
        ad.onLoadFailed(msg);
    }

    public static void notifyError(ExpressDrawFeedAd ad, String msg) {
        ad.onLoadFailed(msg);
    }

    public static AdListener getClickListener(ExpressDrawFeedAd ad) {
        return ad.adListener;
    }

    public static AdListener getClickCallback(ExpressDrawFeedAd ad) {
        return ad.adListener;
    }

    public static AdListener getShowListener(ExpressDrawFeedAd ad) {
        return ad.adListener;
    }

    public static AdListener getShowCallback(ExpressDrawFeedAd ad) {
        return ad.adListener;
    }

    public static String getLogTag(ExpressDrawFeedAd ad) {
        return ad.logTag;
    }

    public static String getRenderLogTag(ExpressDrawFeedAd ad) {
        return ad.logTag;
    }

    public static AdListener getRenderListener(ExpressDrawFeedAd ad) {
        return ad.adListener;
    }

    public static AdListener getLoadListener(ExpressDrawFeedAd ad) {
        return ad.adListener;
    }

    public static void notifyRenderFailed(ExpressDrawFeedAd ad) {
        ad.loadNext();
    }
}
