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

    private BaiduNativeManager nativeManager;
    private NativeResponse nativeAd;

    public BaiduFeedAd2(Context context, BaseAdSource2 source, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener listener, AdContainer2 containerHolder, String placementId) {
        super(context, source, positionConfigItem, listener, containerHolder, placementId);
        nativeManager = new BaiduNativeManager(context, this.placementId);
    }

    @Override
    public void loadAd() {
        RequestParameters.Builder builder = buildRequestParams();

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
                AdLogger.logPlain(tag, StringDecryptor.decrypt(""));
                if (list == null || list.size() == 0) {
                    setFailMessage(StringDecryptor.decrypt(""));
                    notifyFailure();
                    return;
                }
                nativeAd = list.get(0);
                if (isBidMode()) {
                    double ratio = parseRatio(nativeAd.getECPMLevel());
                    applyBidPrice(ratio);
                }

                // style type 37 carries video material that is preloaded here
                if (nativeAd.getStyleType() == 37) {
                    AdLogger.logPlain(tag, StringDecryptor.decrypt(""));
                    presenter = new FeedVideoPresenter(context, nativeAd, listener);
                    ((XAdNativeResponse) nativeAd).preloadVideoMaterial();
                } else {
                    AdLogger.logPlain(tag, StringDecryptor.decrypt(""));
                    presenter = new BaiduNativeAd2(nativeAd, listener);
                }
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                AdLogger.logPlain(tag, StringDecryptor.decrypt(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                AdLogger.logPlain(tag, StringDecryptor.decrypt(""));
            }

            @Override
            public void onLpClosed() {
                AdLogger.logPlain(tag, StringDecryptor.decrypt(""));
            }

            @Override
            public void onNoAd(int code, String s) {
                String fail = code + StringDecryptor.decrypt("") + s;
                AdLogger.logMessage(tag, StringDecryptor.decrypt("") + fail);
                setFailMessage(fail);
                notifyFailure();
            }

            @Override
            public void onNativeFail(int code, String s) {
                String fail = code + StringDecryptor.decrypt("") + s;
                AdLogger.logMessage(tag, StringDecryptor.decrypt("") + fail);
                setFailMessage(fail);
                notifyFailure();
            }
        });
    }

    @Override
    public void show(Activity activity) {
        if (presenter != null) {
            if (presenter instanceof FeedVideoPresenter) {
                ((FeedVideoPresenter) presenter).bindActivity(activity);
            }
            presenter.addCallback(new AdCallback(listener, null) {
                @Override
                public void onSuccess() {
                    super.onSuccess();
                    if (isBidMode() && nativeAd != null) {
                        AdLogger.logChunkedWarning(tag, StringDecryptor.decrypt("") + getSource().getSourceType() + StringDecryptor.decrypt("") + placementId + StringDecryptor.decrypt("") + nativeAd.getECPMLevel());
                        nativeAd.biddingSuccess(nativeAd.getECPMLevel());
                    }
                }
            });
        }
        afterShow();
    }

    @Override
    public AdSourceType getSourceType3() {
        return AdSourceType.FEED;
    }

    @Override
    public void onBiddingFail(AdLoader adLoader) {
        super.onBiddingFail(adLoader);
        if (nativeAd != null) {
            String failType = getBidStatusText();
            HashMap sourceStats = buildSourceStats(adLoader);
            AdLogger.logChunkedWarning(tag, StringDecryptor.decrypt("") + getSource().getSourceType() + StringDecryptor.decrypt("") + placementId + StringDecryptor.decrypt("") + failType + StringDecryptor.decrypt("") + sourceStats.toString());
            nativeAd.biddingFail(failType, sourceStats);
        }
    }

    @Override
    public Object getReflectTarget() throws Throwable {
        return ReflectUtils.reflect(nativeAd).field(StringDecryptor.decrypt("")).get();
    }

}
