/*
 * Loads a Baidu feed ad for one code id, keeps the first response returned, and wraps it in a
 * presenter that later shows it. loadAd sends a request through the BaiduNativeManager built in
 * the constructor. A success stores nativeResponse and presenter and calls onAdLoaded, while each
 * failure path calls onLoadFailed and then loadNext. In bid mode the response's ECPM level becomes
 * this loader's ecpm; an impression reports a bidding win to Baidu, and onBiddingFailed reports a
 * loss. isReady is true only after onNativeLoad has set presenter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAdLoader2 extends BaseAdLoader2 {

    /**
     * Built once in the constructor from this.codeId, the value the base class holds after super
     * has run.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * First response of the latest successful load; it stays null until then, and both bidding
     * reports are skipped while it is null.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader2(
            Context context,
            BaseAdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfig,
            AdListener adListener,
            AdContainer2 adContainer,
            String codeId) {

        super(context, adSource, positionConfig, adListener, adContainer, codeId);
        nativeManager = new BaiduNativeManager(context, this.codeId);
    }

    @Override
    public void onBiddingFailed(AdLoader adLoader) {
        super.onBiddingFailed(adLoader);
        // With no loaded response there is nothing to report the loss against, so only the base
        // handling runs.
        if (nativeResponse != null) {
            String status = getBidStatusText();
            // The map built from the other loader is logged and then passed to Baidu together with
            // the status text.
            HashMap hashMap = buildSourceStats(adLoader);
            AdLogger.logChunkedWarning(
                    logTag, StringDecryptor.decrypt("") + getAdSource().getSourceType() + StringDecryptor.decrypt("") + codeId + StringDecryptor.decrypt("") + status + StringDecryptor.decrypt("") + hashMap.toString());
            nativeResponse.biddingFail(status, hashMap);
        }
    }

    @Override
    public Object getReflectTarget() throws Throwable {
        // Reads one field of the stored response by reflection, with the field name taken from
        // StringDecryptor; this throws if the field cannot be read.
        ReflectUtils reflect = ReflectUtils.reflect(nativeResponse);
        return reflect.field(StringDecryptor.decrypt("")).get();
    }

    @Override
    public void doShow(Activity activity) {
        if (presenter != null) {
            // Only a Baidu presenter receives the showing Activity, because onNativeLoad built it
            // with the loader's construction context.
            if (presenter instanceof BaiduNativeAd) {
                BaiduNativeAd adWrapper = (BaiduNativeAd) presenter;
                adWrapper.setContext(activity);
            }
            // AdCallback's super calls keep forwarding events to adListener; this override only
            // adds the bid-win report on impression.
            presenter.setCallback(new AdCallback(adListener, null) {
                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    if (isBidMode() && nativeResponse != null) {
                        AdLogger.logChunkedWarning(
                                logTag, StringDecryptor.decrypt("") + getAdSource().getSourceType() + StringDecryptor.decrypt("") + codeId + StringDecryptor.decrypt("") +
                                        nativeResponse.getECPMLevel());
                        // 参加竞价的，要向百度报价竞胜
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // status is set to 2 whether or not a presenter exists, and then the ad is shown.
        status = 2;
        showNativeAd();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void loadAd() {
        RequestParameters.Builder parametersBuilder = buildRequestParams();
        RequestParameters requestParams = parametersBuilder.build();
        // Each call starts a new request, and a later success overwrites both nativeResponse and
        // presenter.
        nativeManager.loadFeedAd(requestParams, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onLpClosed() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                // The message is built from the code, a fixed decrypted text and Baidu's message,
                // joined in that order.
                String formatMsg = code + StringDecryptor.decrypt("") + message;
                AdLogger.logMessage(logTag, StringDecryptor.decrypt("") + formatMsg);
                onLoadFailed(formatMsg);
                // Both failure callbacks report the failure first and then call loadNext.
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                AdLogger.logMessage(logTag, StringDecryptor.decrypt(""));
            }

            @Override
            public void onNoAd(int code, String message) {
                String formatMsg = code + StringDecryptor.decrypt("") + message;
                AdLogger.logMessage(logTag, StringDecryptor.decrypt("") + formatMsg);
                onLoadFailed(formatMsg);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));

                // A null or empty list is handled like onNoAd: the failure is reported and
                // loadNext is called.
                if (list == null || list.size() == 0) {
                    onLoadFailed(StringDecryptor.decrypt(""));
                    loadNext();
                    return;
                }

                // Only the first response is kept, and any further entries are ignored.
                nativeResponse = list.get(0);
                if (isBidMode()) {
                    // parseRatio turns the ECPM level string into a double, which is stored
                    // through setEcpm only in bid mode.
                    double ecpm = parseRatio(nativeResponse.getECPMLevel());
                    setEcpm(ecpm);
                }

                presenter = new BaiduNativeAd(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public boolean isReady() {
        return presenter != null;
    }
}
