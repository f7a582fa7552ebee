/*
 * Loads one native feed ad through BaiduNativeManager and shows it. loadAd sizes the request to
 * the container width. Its listener stores the first returned response in nativeAd and wraps it in
 * one of two presenter types, chosen by style type. Every failure path reports through
 * onLoadFailed and then calls loadNext. doShow is meant to follow a successful load: it attaches a
 * callback that reports a bidding win on impression, then calls showNativeAd. nativeAd and
 * presenter are the shared state: isReady tests presenter, while onBiddingFailed and
 * getReflectTarget read nativeAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd2 extends BaseAdLoader2 {

    /**
     * Created once in the constructor and reused by every loadAd call.
     */
    private BaiduNativeManager nativeManager;
    /**
     * First response from the latest successful load, null until one arrives; read by the
     * impression, bidding-failure and reflection paths.
     */
    private NativeResponse nativeAd;

    public BaiduFeedAd2(Context context, BaseAdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, AdContainer2 containerHolder, String codeId) {
        super(context, source, positionConfigItem, adListener, containerHolder, codeId);
        // Uses the codeId field set by the superclass constructor, not the parameter directly.
        nativeManager = new BaiduNativeManager(context, this.codeId);
    }

    @Override
    public void loadAd() {
        RequestParameters.Builder builder = buildRequestParams();

        // Width stays 0 when there is no container, no view, or a view not yet laid out, and then
        // no width is set on the request; a container 720 px wide gives setWidth(720).
        int width = 0;
        if (adContainer != null) {
            ViewGroup containerView = adContainer.getContainerView();
            if (containerView != null) {
                width = containerView.getWidth();
            }
        }
        if (width > 0) {
            builder.setWidth(width);
        }

        nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                // A null or empty list is treated like onNoAd and onNativeFail: report the
                // failure, then hand over to the next loader.
                if (list == null || list.size() == 0) {
                    onLoadFailed(StringDecryptor.decrypt(""));
                    loadNext();
                    return;
                }
                // Only the first response is used; any others in the list are ignored.
                nativeAd = list.get(0);
                // In bid mode the response's ECPM level string is turned into a number by
                // parseRatio and becomes this loader's price.
                if (isBidMode()) {
                    double ratio = parseRatio(nativeAd.getECPMLevel());
                    setEcpm(ratio);
                }

                // style type 37 carries video material that is preloaded here
                if (nativeAd.getStyleType() == 37) {
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                    // This presenter receives a context, which doShow later replaces with the
                    // showing Activity.
                    presenter = new BaiduNativeAd(context, nativeAd, adListener);
                    ((XAdNativeResponse) nativeAd).preloadVideoMaterial();
                } else {
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                    presenter = new BaiduNativeAd2(nativeAd, adListener);
                }
                // onAdLoaded fires only after presenter is assigned, so isReady already returns
                // true when listeners react.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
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
            public void onNoAd(int code, String s) {
                // The failure text joins the numeric code and the message around a separator
                // string.
                String fail = code + StringDecryptor.decrypt("") + s;
                AdLogger.logMessage(logTag, StringDecryptor.decrypt("") + fail);
                onLoadFailed(fail);
                loadNext();
            }

            @Override
            public void onNativeFail(int code, String s) {
                String fail = code + StringDecryptor.decrypt("") + s;
                AdLogger.logMessage(logTag, StringDecryptor.decrypt("") + fail);
                onLoadFailed(fail);
                loadNext();
            }
        });
    }

    @Override
    public void doShow(Activity activity) {
        // With no presenter, no callback is attached, but showNativeAd is still called.
        if (presenter != null) {
            if (presenter instanceof BaiduNativeAd) {
                ((BaiduNativeAd) presenter).setContext(activity);
            }
            presenter.setCallback(new AdCallback(adListener, null) {
                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    // The win is reported at impression time, passing the same ECPM level that set
                    // the price at load.
                    if (isBidMode() && nativeAd != null) {
                        AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + getSource().getSourceType() + StringDecryptor.decrypt("") + codeId + StringDecryptor.decrypt("") + nativeAd.getECPMLevel());
                        nativeAd.biddingSuccess(nativeAd.getECPMLevel());
                    }
                }
            });
        }
        showNativeAd();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void onBiddingFailed(AdLoader adLoader) {
        super.onBiddingFailed(adLoader);
        // The superclass handling runs first in every case; the loss goes to the SDK only if a
        // response was actually loaded.
        if (nativeAd != null) {
            String failType = getBidStatusText();
            HashMap sourceStats = buildSourceStats(adLoader);
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + getSource().getSourceType() + StringDecryptor.decrypt("") + codeId + StringDecryptor.decrypt("") + failType + StringDecryptor.decrypt("") + sourceStats.toString());
            nativeAd.biddingFail(failType, sourceStats);
        }
    }

    @Override
    public Object getReflectTarget() throws Throwable {
        // Reads a field of the loaded response by reflection; any lookup error propagates to the
        // caller as a Throwable.
        return ReflectUtils.reflect(nativeAd).field(StringDecryptor.decrypt("")).get();
    }

    @Override
    public boolean isReady() {
        // Ready means a load produced a presenter; nothing in this class clears it afterwards.
        return presenter != null;
    }
}
