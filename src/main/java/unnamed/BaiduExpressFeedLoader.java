/*
 * Loads one Baidu express feed ad through BaiduNativeManager, renders it, and later attaches its
 * view to the shared ad container when shown. loadAd registers a load listener. On success the
 * first response is stored in expressAd, its price is set in bid mode, an interaction listener is
 * attached and render() is called. Any load or render failure calls onLoadFailed and then
 * loadNext, while a successful render signals onAdLoaded. doShow, isReady, onBiddingFailed and
 * getReflectTarget all work on the stored expressAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度信息流加载器
 */
public class BaiduExpressFeedLoader extends BaseAdLoader2 {
    /**
     * Style type that is laid out at three quarters of the screen width instead of filling the
     * container.
     */
    private static final int FULL_WIDTH_STYLE = 41;
    /**
     * Set only in onNativeLoad, so it stays null until a load succeeds; the show, readiness and
     * bidding paths check for that before using it.
     */
    private ExpressResponse expressAd;
    private final BaiduNativeManager nativeManager;

    public BaiduExpressFeedLoader(Context context, BaseAdSource baseAdSource,
            PositionConfigBean.PositionConfigItem positionInfo, AdListener listener,
            AdContainer2 adContainer, String logTag) {
        super(context, baseAdSource, positionInfo, listener, adContainer, logTag);
        // Uses adUnitId as held by the superclass once super(...) has returned.
        nativeManager = new BaiduNativeManager(context, adUnitId);
    }

    @Override
    public void onBiddingFailed(AdLoader winner) {
        super.onBiddingFailed(winner);
        // Loss feedback goes to the SDK only when an ad was actually loaded; with no response
        // there is nothing to report on.
        if (expressAd != null) {
            String reason = getBidStatusText();
            HashMap<String, Object> extra = buildSourceStats(winner);
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + getAdSource().getSourceType() + StringDecryptor.decrypt("") + adUnitId + StringDecryptor.decrypt("") + reason + StringDecryptor.decrypt("") + extra.toString());
            // Passes the same status text and source stats that were just logged.
            expressAd.biddingFail(reason, extra);
        }
    }

    @Override
    public Object getReflectTarget() throws Throwable {
        // Reads a named field of the stored response by reflection rather than through the SDK
        // API.
        return ReflectUtils.reflect(expressAd).field(StringDecryptor.decrypt("")).get();
    }

    @Override
    public void doShow(Activity activity) {
        // Showing needs a loaded response that the SDK still reports as available; otherwise the
        // final error path reports code -100.
        if (expressAd != null && expressAd.isAdAvailable()) {
            View expressAdView = expressAd.getExpressAdView();
            ViewGroup container = adContainer.getContainerView();
            if (container != null && expressAdView != null) {
                ViewGroup.LayoutParams lp;
                // Example: on a 1080-pixel-wide screen a style-41 ad gets width 1080 * 3 / 4 =
                // 810, and multiplying before dividing leaves integer truncation to the last step.
                // Other styles match the container width, and height always wraps content.
                if (expressAd.getStyleType() == FULL_WIDTH_STYLE) {
                    int width = ScreenUtils.getScreenWidth() * 3 / 4;
                    lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // Binds the activity for ad interactions before the view is added to the
                // container.
                expressAd.bindInteractionActivity(activity);
                container.addView(expressAdView, lp);
                return;
            }
            // Reached when the container or the ad view is missing.
            notifyError(-100, StringDecryptor.decrypt(""));
            return;
        }
        notifyError(-100, StringDecryptor.decrypt(""));
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void loadAd() {
        RequestParameters params = buildRequestParams().build();
        nativeManager.loadExpressAd(params, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNoAd(int i, String s) {
                String msg = i + StringDecryptor.decrypt("") + s;
                AdLogger.logMessage(logTag, StringDecryptor.decrypt("") + msg);
                onLoadFailed(msg);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
            }

            @Override
            public void onLpClosed() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
            }

            @Override
            public void onNativeFail(int i, String s) {
                String msg = i + StringDecryptor.decrypt("") + s;
                AdLogger.logMessage(logTag, StringDecryptor.decrypt("") + msg);
                onLoadFailed(msg);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                // A null or empty list counts as a failed load.
                if (list == null || list.size() == 0) {
                    onLoadFailed(StringDecryptor.decrypt(""));
                    loadNext();
                    return;
                }
                // Only the first response is kept; any further ones in the list are ignored.
                expressAd = list.get(0);
                // The price is taken from the SDK's ECPM level only in bidding mode; outside it
                // setEcpm is not called here.
                if (isBidMode()) {
                    double ecpm = parseRatio(expressAd.getECPMLevel());
                    setEcpm(ecpm);
                }
                // The listener is attached before render() so that the render success or failure
                // callbacks reach it.
                expressAd.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        AdLogger.logMessage(logTag, StringDecryptor.decrypt(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        AdLogger.logMessage(logTag, StringDecryptor.decrypt(""));
                        if (adListener != null) {
                            adListener.onAdImpression();
                        }
                        // On exposure the ad reports a win to the SDK, using its own ECPM level as
                        // the price.
                        if (expressAd != null) {
                            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("")
                                    + getAdSource().getSourceType()
                                    + StringDecryptor.decrypt("") + adUnitId
                                    + StringDecryptor.decrypt("") + expressAd.getECPMLevel());
                            expressAd.biddingSuccess(expressAd.getECPMLevel());
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String s, int i) {
                        String msg = i + StringDecryptor.decrypt("") + s;
                        AdLogger.logMessage(logTag, StringDecryptor.decrypt("") + msg);
                        onLoadFailed(msg);
                        loadNext();
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float v, float v1) {
                        AdLogger.logMessage(logTag, StringDecryptor.decrypt("")
                                + v + StringDecryptor.decrypt("") + v1);
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        AdLogger.logMessage(logTag, StringDecryptor.decrypt(""));
                    }
                });
                // Rendering starts here, and its outcome comes back through onAdRenderSuccess or
                // onAdRenderFail.
                expressAd.render();
            }
        });
    }

    @Override
    public boolean isReady() {
        return expressAd != null && expressAd.isAdAvailable();
    }
}
