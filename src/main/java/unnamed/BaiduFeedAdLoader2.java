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

public class BaiduFeedAdLoader2 extends BaseAdLoader {

    private final BaiduNativeManager nativeManager;

    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader2(
            Context context,
            BaseAdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfig,
            AdListener adListener,
            AdContainer2 adContainer,
            String posId) {

        super(context, adSource, positionConfig, adListener, adContainer, posId);
        nativeManager = new BaiduNativeManager(context, this.posId);
    }

    @Override
    public void onBiddingFailed(AdLoader adLoader) {
        super.onBiddingFailed(adLoader);
        if (nativeResponse != null) {
            String status = getBiddingFailStatus();
            HashMap hashMap = getBiddingExtras(adLoader);
            AdLogger.logChunkedWarning(
                    logTag, StringDecryptor.decrypt("") + getAdSource().getSourceType() + StringDecryptor.decrypt("") + posId + StringDecryptor.decrypt("") + status + StringDecryptor.decrypt("") + hashMap.toString());
            nativeResponse.biddingFail(status, hashMap);
        }
    }

    @Override
    public Object getReflectTarget() throws Throwable {
        ReflectUtils reflect = ReflectUtils.reflect(nativeResponse);
        return reflect.field(StringDecryptor.decrypt("")).get();
    }

    @Override
    public void attachActivity(Activity activity) {
        if (ad != null) {
            if (ad instanceof BaiduNativeAd) {
                BaiduNativeAd adWrapper = (BaiduNativeAd) ad;
                adWrapper.setContext(activity);
            }
            ad.setCallback(new AdCallback(adListener, null) {
                @Override
                public void onSuccess() {
                    super.onSuccess();
                    if (isBidMode() && nativeResponse != null) {
                        AdLogger.logChunkedWarning(
                                logTag, StringDecryptor.decrypt("") + getAdSource().getSourceType() + StringDecryptor.decrypt("") + posId + StringDecryptor.decrypt("") +
                                        nativeResponse.getECPMLevel());
                        // 参加竞价的，要向百度报价竞胜
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        loadState = 2;
        startRequest();
    }

    @Override
    public AdSourceType getSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void doLoad() {
        RequestParameters.Builder parametersBuilder = buildRequestParams();
        RequestParameters requestParams = parametersBuilder.build();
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
                String formatMsg = code + StringDecryptor.decrypt("") + message;
                AdLogger.logMessage(logTag, StringDecryptor.decrypt("") + formatMsg);
                handleFailure(formatMsg);
                dispatchNoAd();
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
                handleFailure(formatMsg);
                dispatchNoAd();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));

                if (list == null || list.size() == 0) {
                    handleFailure(StringDecryptor.decrypt(""));
                    dispatchNoAd();
                    return;
                }

                nativeResponse = list.get(0);
                if (isBidMode()) {
                    double ecpm = parseRatio(nativeResponse.getECPMLevel());
                    reportEcpm(ecpm);
                }

                ad = new BaiduNativeAd(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

}
