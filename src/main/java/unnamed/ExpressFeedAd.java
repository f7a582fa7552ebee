/*
 * Loads one native express ad through the TTAdSdk API and puts its rendered view into the ad
 * container. loadAd builds a slot, requests ads, keeps the first one, attaches an interaction
 * listener and calls render. onRenderSuccess then stores the view and its pixel size and reports
 * the ad as loaded. showAd is meant to run after that: it re-attaches the listeners and wraps the
 * view in a centred FrameLayout inside the container. Load and render failures go to onLoadFailed
 * and then loadNext, and destroy releases the SDK ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class ExpressFeedAd extends BaseBiddingAd {

    /**
     * First ad of the last successful load; while it is null, getRawResponse returns null and
     * showAd skips setting listeners.
     */
    private TTNativeExpressAd expressAd;

    private View adView;
    /**
     * Set only in onRenderSuccess, converted from dp to px; showAd uses them only when both are
     * positive.
     */
    private int adWidth, adHeight;

    /**
     * Built on each load and set on the ad again in showAd, so clicks and impressions reach
     * adListener.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    public ExpressFeedAd(Context context, BaseAdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener autoClickConfigItem, AdContainer2 selfRenderViewList, String src) {
        super(context, adSource, positionConfigItem, autoClickConfigItem, selfRenderViewList, src);

    }


    /**
     * Asks for the container's inner width (width minus horizontal padding) in dp, or 320 when
     * there is no container or it has not been laid out yet; e.g. 1080 px wide with 40 px padding
     * on each side gives px2dp(1000).
     */
    private AdSlot buildAdSlot4() {
        int width = 320;
        if (adContainer != null && adContainer.getContainerView() != null) {
            ViewGroup viewGroup = adContainer.getContainerView();
            width = viewGroup.getWidth() - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight();
            if (width > 0) {
                width = SizeUtils.px2dp(width);
            } else {
                width = 320;
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)
                .setImageAcceptedSize(640, 320);
        // When a bid markup is set, it is attached so the load serves that bid.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        applyAdloadParams(builder);
        return builder.build();
    }

    @Override
    public JSONObject getRawResponse() throws Throwable {
        if (expressAd == null) {
            return null;
        }
        // Reads two fields in turn and then calls a method, all by reflection; if any member is
        // missing the call throws to the caller.
        Object info = ReflectUtils.reflect(expressAd).field(StringDecryptor.decrypt("")).get();
        Object renderPair = ReflectUtils.reflect(info).field(StringDecryptor.decrypt("")).get();
        return ReflectUtils.reflect(renderPair).method(StringDecryptor.decrypt("")).get();
    }

    @Override
    public void showAd(Activity activity) {
        // Without an activity the dislike callback can't be set, so the call logs and returns
        // without placing the view.
        if (activity == null) {


            AdLogger.logMessage(logTag, StringDecryptor.decrypt(""));
            return;
        }
        if (expressAd != null) {
            expressAd.setDownloadListener(new AppDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            // Picking a dislike option removes the ad view from its parent and reports the ad as
            // closed; showing or cancelling the dialog does nothing.
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int i, String s, boolean b) {
                    if (expressAd != null) {
                        ScreenUtils2.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }

        // Only a rendered view that has no parent yet is added, so calling showAd again does not
        // add it twice.
        if (adView != null && adView.getParent() == null) {
            if (adContainer == null || adContainer.getContainerView() == null) {
                return;
            }

            ViewGroup viewGroup = adContainer.getContainerView();


            // A full-width, wrap-height wrapper, centred in the container, holds the ad view.
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            FrameLayout frameLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(marginLayoutParams);
            params.gravity = Gravity.CENTER;
            viewGroup.addView(frameLayout, params);

            // Uses the rendered pixel size when it is known; otherwise the view gets FrameLayout's
            // default layout params.
            if (adWidth > 0 && adHeight > 0) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adWidth, adHeight);
                layoutParams.gravity = Gravity.CENTER;
                // 按渲染尺寸把广告View添加到新建的FrameLayout中
                frameLayout.addView(adView, layoutParams);
            } else {
                frameLayout.addView(adView);
            }

        }
    }

    @Override
    public void loadAd() {
        AdSlot adSlot = buildAdSlot4();
        TTAdNative adNative = createAdNative2();


        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {

                // Reports the error code and message, then moves on to the next source.
                onLoadFailed(i + StringDecryptor.decrypt("") + s);
                AdLogger.logMessage(logTag, StringDecryptor.decrypt("") + i + StringDecryptor.decrypt("") + s);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result goes straight to loadNext without calling onLoadFailed.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                }



                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                // Only the first ad is used, which matches setAdCount(1).
                expressAd = list.get(0);
                applyMapParams(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadListener(ExpressFeedAd.this));

                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdImpression();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {

                        AdLogger.logMessage(logTag, StringDecryptor.decrypt("") + s);
                        // A render failure counts as a load failure and also moves on to the next
                        // source.
                        onLoadFailed(i + StringDecryptor.decrypt("") + s);
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {


                        // The SDK gives the size in dp; it is stored in px for showAd's layout
                        // params.
                        adView = view;
                        adWidth = SizeUtils.dp2px(v);
                        adHeight = SizeUtils.dp2px(v1);

                        AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                        if (adListener != null) {

                            adListener.onAdLoaded();
                        }

                    }


                };


                expressAd.setExpressInteractionListener(interactionListener);

                // Success is not reported here: render leads to onRenderSuccess or onRenderFail.
                expressAd.render();
            }
        });
    }


    @Override
    public String getBidToken() {
        // Uses the same slot as a load, so the token reflects the container's current width.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), true, 5);
    }

    @Override
    public void destroy() {
        // The parent's cleanup runs first, then the ad is destroyed and cleared so getRawResponse
        // returns null afterwards.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }


}
