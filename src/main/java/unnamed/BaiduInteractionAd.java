/*
 * Loads one interstitial-type ad through the Baidu native feed manager, keeps the first returned
 * NativeResponse and wraps it in a BaiduNativeAd presenter that doShow later displays. loadAd has
 * to finish before doShow has anything to show, and isReady turns true once onNativeLoad has built
 * the presenter. In bid mode the response's ECPM level becomes this loader's ecpm at load time, is
 * reported to the SDK as a win on impression, and onBiddingFailed reports a loss instead. Failed
 * or empty loads call onLoadFailed and then loadNext.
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

/**
 * 百度插屏广告加载器
 * 通过百度信息流接口加载和管理广告
 *
 */
public class BaiduInteractionAd extends BaseAdLoader2 {
    /**
     * Created once per loader for this loader's codeId and reused by every loadAd call.
     */
    private final BaiduNativeManager nativeManager;  // 百度原生广告管理器
    /**
     * Stays null until a load returns at least one response; both bidding reports and
     * getReflectTarget read it.
     */
    private NativeResponse nativeResponse;           // 原生广告响应对象

    /**
     * 构造函数
     *
     * @param activity 上下文
     * @param adSource 广告源
     * @param positionConfig 位置配置
     * @param adListener 广告监听器
     * @param hangFrame 挂载容器
     * @param supplementSource 补充广告源
     */
    public BaiduInteractionAd(Context activity, BaseAdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, AdListener adListener, AdContainer2 hangFrame, String supplementSource) {
        super(activity, adSource, positionConfig, adListener, hangFrame, supplementSource);
        nativeManager = new BaiduNativeManager(activity, this.codeId);
    }

    /**
     * 竞价失败时通知百度SDK
     *
     * @param adLoader 广告加载器
     */
    @Override
    public void onBiddingFailed(AdLoader adLoader) {
        super.onBiddingFailed(adLoader);
        // With no loaded response there is nothing to report to the SDK, so only the base handling
        // runs.
        if (null == nativeResponse){
            return;
        }

        String bidFailMsg = getBidStatusText();
        // The map from buildSourceStats is both logged and sent to the SDK with the loss notice.
        HashMap adInfo = buildSourceStats(adLoader);
        AdLogger.logChunkedWarning(logTag, new StringBuilder()
                .append(StringDecryptor.decrypt("")).append(getAdSource().getSourceType())
                .append(StringDecryptor.decrypt("")).append(codeId)
                .append(StringDecryptor.decrypt("")).append(bidFailMsg)
                .append(StringDecryptor.decrypt("")).append(adInfo.toString())
                .toString());
        // Reports the loss using the same status text that was just logged.
        nativeResponse.biddingFail(bidFailMsg, adInfo);
    }

    /**
     * 获取反射目标对象
     *
     * @return 反射目标对象
     * @throws Throwable 反射异常
     */
    @Override
    public Object getReflectTarget() throws Throwable {
        // Reads one field of the stored response by reflection, so callers must handle the
        // Throwable it can raise.
        return ReflectUtils.reflect(nativeResponse)
                .field(StringDecryptor.decrypt("")).get();
    }

    /**
     * 显示广告
     *
     * @param activity 上下文Activity
     */
    @Override
    public void doShow(Activity activity) {
        // If no load has succeeded, presenter is null and no callback is attached, but
        // showNativeAd is still called.
        if (null != presenter) {
            // The presenter was built with the loader's Context and is handed the showing Activity
            // here.
            if (presenter instanceof BaiduNativeAd) {
                ((BaiduNativeAd) presenter).setContext(activity);
            }
            presenter.setCallback(new AdCallback(adListener, null) {
                @Override
                public void onAdImpression() {
                    super.onAdImpression();

                    // Only bidding loaders that hold a response report a win, and they do it at
                    // impression time rather than at load time.
                    if (!isBidMode() || null == nativeResponse) return;
                    AdLogger.logChunkedWarning(logTag, new StringBuilder()
                            .append(StringDecryptor.decrypt("")).append(getAdSource().getSourceType())
                            .append(StringDecryptor.decrypt("")).append(codeId)
                            .append(StringDecryptor.decrypt("")).append(nativeResponse.getECPMLevel())
                            .toString());
                    // The response's own ECPM level is passed back as the winning price.
                    nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                }
            });
        }
        showNativeAd();
    }

    /**
     * 获取广告源类型
     *
     * @return 广告源类型
     */
    @Override
    public AdSourceType getAdSourceType() {
        // The type is INTERACTION even though loading goes through the feed API.
        return AdSourceType.INTERACTION;
    }

    /**
     * 加载百度信息流广告
     */
    @Override
    public void loadAd() {
        RequestParameters requestParameters = buildRequestParams().build();

        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int i, String s) {
                // The SDK's error code and message are joined into one text that is logged and
                // passed to onLoadFailed.
                String errorMsg = i + StringDecryptor.decrypt("") + s;
                AdLogger.logMessage(logTag, new StringBuilder()
                        .append(StringDecryptor.decrypt(""))
                        .append(errorMsg).toString());
                // The failure is recorded before loadNext moves on to the next source.
                onLoadFailed(errorMsg);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                // A null or empty list is treated the same way as an SDK failure: recorded, then
                // loadNext.
                if (null == list || list.size() == 0){
                    onLoadFailed(StringDecryptor.decrypt(""));
                    loadNext();
                    return;
                }
                // Only the first response is kept, and any further ones are ignored.
                nativeResponse = list.get(0);

                if (isBidMode()){
                    // The SDK gives the ECPM level as a string, so parseRatio converts it to a
                    // double before setEcpm.
                    double ecpm = parseRatio(nativeResponse.getECPMLevel());
                    setEcpm(ecpm);
                }

                // The presenter is assigned before onAdLoaded fires, so a listener that checks
                // isReady inside that callback sees true.
                presenter = new BaiduNativeAd(context, nativeResponse, adListener);
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                String errorMsg = i + StringDecryptor.decrypt("") + s;
                AdLogger.logMessage(logTag, new StringBuilder()
                        .append(StringDecryptor.decrypt(""))
                        .append(errorMsg).toString());
                onLoadFailed(errorMsg);
                loadNext();
            }

            // Closing the landing page needs no handling here.
            @Override
            public void onLpClosed() {
            }

            // Video download results are only logged and leave readiness unchanged.
            @Override
            public void onVideoDownloadFailed() {
                AdLogger.logMessage(logTag, StringDecryptor.decrypt(""));
            }

            @Override
            public void onVideoDownloadSuccess() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
            }
        });
    }

    @Override
    public boolean isReady() {
        // Readiness depends only on a presenter existing, not on video download state.
        return presenter != null;
    }
}
