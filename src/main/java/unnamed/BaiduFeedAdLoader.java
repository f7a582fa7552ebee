/*
 * Loads one native feed ad through BaiduNativeManager for a configured position and feeds it into
 * the loader flow of BaseAdLoader2. loadAd keeps the first response it gets, sets the price from
 * its ECPM level in bid mode, and wraps it as the presenter: BaiduNativeAd for the video style,
 * BaiduNativeAd2 otherwise. A failure or an empty result records a message with onLoadFailed and
 * moves on with loadNext. doShow expects a finished load and attaches an impression callback that
 * reports a bidding win, while onBiddingFailed reports a loss to the same response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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

public class BaiduFeedAdLoader extends BaseAdLoader2 {

    /**
     * One manager is reused by every loadAd call on this loader.
     */
    private BaiduNativeManager biddingManager;
    /**
     * Holds the first response of the latest non-empty load and is null until then. While it is
     * null, the bidding reports in doShow and onBiddingFailed are skipped.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader(Context context, BaseAdSource source, PositionConfigBean.PositionConfigItem item, AdListener callback, AdContainer2 container, String id) {
        super(context, source, item, callback, container, id);
        // codeId is read right after super returns, so the superclass constructor has to have set
        // it by then.
        biddingManager = new BaiduNativeManager(context, codeId);
    }

    @Override
    public void doShow(Activity activity) {
        // With nothing loaded, no callback is attached, but status is still set and showNativeAd
        // still runs.
        if (presenter != null) {
            // A video-style holder is handed the Activity being shown in, since it was built in
            // loadAd with the loader's Context.
            if (presenter instanceof BaiduNativeAd) {
                ((BaiduNativeAd) presenter).setContext(activity);
            }
            // The callback is built around adListener, and onAdImpression runs the base behaviour
            // first, before any bid report.
            presenter.setCallback(new AdCallback(adListener, null) {
                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    // In bid mode an impression counts as winning, so the response's own ECPM
                    // level is reported back as the winning price.
                    if (isBidMode()) {
                        if (nativeResponse != null) {
                            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + getAdSource().getSourceType() + StringDecryptor.decrypt("") + codeId + StringDecryptor.decrypt("") + nativeResponse.getECPMLevel());
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                }
            });
        }
        status = 2;
        showNativeAd();
    }

    @Override
    public void onBiddingFailed(AdLoader loader) {
        // The superclass handling runs first. The loss is then reported only if a response was
        // loaded.
        super.onBiddingFailed(loader);
        if(nativeResponse != null){
            // The bid status text and the per-source stats built from the loader passed in are
            // both logged and sent to biddingFail.
            String invalidCode = getBidStatusText();
            HashMap<String, Object> customMsg = buildSourceStats(loader);
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + getAdSource().getSourceType() + StringDecryptor.decrypt("") + codeId + StringDecryptor.decrypt("") + invalidCode + StringDecryptor.decrypt("") + customMsg.toString());
            nativeResponse.biddingFail(invalidCode, customMsg);
        }
    }

    /**
     * From here down, each static helper does one thing on the given loader. It reads a field,
     * sets the ecpm, sets presenter or nativeResponse, records a message with onLoadFailed, or
     * advances with loadNext. Many of them have different names but identical bodies.
     */
    public static void setEcpm(BaiduFeedAdLoader loader, Double ecpm) {
        loader.setEcpm(ecpm);
    }

    public static AdListener getAdListenerForLoad(BaiduFeedAdLoader loader) {
        return loader.adListener;
    }

    public static String getNoAdTag(BaiduFeedAdLoader loader) {
        return loader.logTag;
    }

    public static void setNoAdMessage(BaiduFeedAdLoader loader, String message) {
        loader.onLoadFailed(message);
    }

    public static void notifyNoAd(BaiduFeedAdLoader loader) {
        loader.loadNext();
    }

    public static String getLoadLogTag(BaiduFeedAdLoader loader) {
        return loader.logTag;
    }

    public static String getLoadedLogTag(BaiduFeedAdLoader loader) {
        return loader.logTag;
    }

    /**
     * Both entity setters assign presenter, which is the field isReady checks, and they return the
     * same holder they were given.
     */
    public static AdDataHolder setFeedEntity(BaiduFeedAdLoader loader, AdDataHolder data) {
        loader.presenter = data;
        return data;
    }

    public static AdDataHolder setBidEntity(BaiduFeedAdLoader loader, AdDataHolder data) {
        loader.presenter = data;
        return data;
    }

    public static Context getContext(BaiduFeedAdLoader loader) {
        return loader.context;
    }

    public static AdListener getAdListener(BaiduFeedAdLoader loader) {
        return loader.adListener;
    }

    public static AdListener getAdListenerRef(BaiduFeedAdLoader loader) {
        return loader.adListener;
    }

    public static String getVideoFailTag(BaiduFeedAdLoader loader) {
        return loader.logTag;
    }

    public static String getVideoDownloadTag(BaiduFeedAdLoader loader) {
        return loader.logTag;
    }

    public static String getNoAdLogTag(BaiduFeedAdLoader loader) {
        return loader.logTag;
    }

    public static String getFeedLogTag(BaiduFeedAdLoader loader) {
        return loader.logTag;
    }

    public static String getAdSlotId(BaiduFeedAdLoader loader) {
        return loader.codeId;
    }

    public static void setEmptyMessage(BaiduFeedAdLoader loader, String message) {
        loader.onLoadFailed(message);
    }

    public static void setErrorMessage(BaiduFeedAdLoader loader, String message) {
        loader.onLoadFailed(message);
    }

    public static void callFinish(BaiduFeedAdLoader loader) {
        loader.loadNext();
    }

    public static void notifyLoadFailed(BaiduFeedAdLoader loader) {
        loader.loadNext();
    }

    public static String getSuccessLogTag(BaiduFeedAdLoader loader) {
        return loader.logTag;
    }

    public static AdListener getFeedListener(BaiduFeedAdLoader loader) {
        return loader.adListener;
    }

    public static NativeResponse getNativeResponse(BaiduFeedAdLoader loader) {
        return loader.nativeResponse;
    }

    public static String getFailLogTag(BaiduFeedAdLoader loader) {
        return loader.logTag;
    }

    public static NativeResponse setNativeResponse(BaiduFeedAdLoader loader, NativeResponse response) {
        loader.nativeResponse = response;
        return response;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void loadAd() {
        // The request parameters come from the superclass builder, and every outcome comes back
        // through the listener below.
        RequestParameters parameters = buildRequestParams().build();
        biddingManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                AdLogger.logPlain(getFeedLogTag(BaiduFeedAdLoader.this), StringDecryptor.decrypt(""));
            }

            @Override
            public void onNativeFail(int i, String s) {
                // The numeric code and the SDK text are joined around a fixed separator, so both
                // end up in the recorded failure message.
                String m = i + StringDecryptor.decrypt("") + s;
                AdLogger.logMessage(getFailLogTag(BaiduFeedAdLoader.this), StringDecryptor.decrypt("") + m);
                setErrorMessage(BaiduFeedAdLoader.this, m);
                // The message is recorded before loadNext hands over to the next step.
                notifyLoadFailed(BaiduFeedAdLoader.this);
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AdLogger.logPlain(getNoAdLogTag(BaiduFeedAdLoader.this), StringDecryptor.decrypt(""));
                // A null or empty list counts as a failure. No response is kept, and the return
                // skips onAdLoaded.
                if (list == null || list.size() == 0) {
                    setEmptyMessage(BaiduFeedAdLoader.this, StringDecryptor.decrypt(""));
                    callFinish(BaiduFeedAdLoader.this);
                    return;
                } else {
                    // Only the first response is used, and any others in the list are dropped.
                    setNativeResponse(BaiduFeedAdLoader.this, list.get(0));
                    if(isBidMode()){
                        // The ECPM level string is converted to a double by parseRatio and stored
                        // as this loader's price. This happens only in bid mode.
                        double ecpm = parseRatio(getNativeResponse(BaiduFeedAdLoader.this).getECPMLevel());
                        setEcpm(BaiduFeedAdLoader.this, ecpm);
                    }
                    // style type 37 is a video feed ad
                    if (getNativeResponse(BaiduFeedAdLoader.this).getStyleType() == 37) {
                        AdLogger.logPlain(getLoadLogTag(BaiduFeedAdLoader.this), StringDecryptor.decrypt(""));
                        // A video response gets the Context-based BaiduNativeAd and then preloads
                        // its video material. The cast requires an XAdNativeResponse, and any
                        // other response type would throw ClassCastException.
                        setFeedEntity(BaiduFeedAdLoader.this, new BaiduNativeAd(getContext(BaiduFeedAdLoader.this), getNativeResponse(BaiduFeedAdLoader.this), getAdListener(BaiduFeedAdLoader.this)));
                        ((XAdNativeResponse) getNativeResponse(BaiduFeedAdLoader.this)).preloadVideoMaterial();
                    } else {
                        AdLogger.logPlain(getLoadedLogTag(BaiduFeedAdLoader.this), StringDecryptor.decrypt(""));
                        // Every other style uses BaiduNativeAd2, which is built without a Context.
                        setBidEntity(BaiduFeedAdLoader.this, new BaiduNativeAd2(getNativeResponse(BaiduFeedAdLoader.this), getAdListenerRef(BaiduFeedAdLoader.this)));
                    }
                }

                // The null check and the call go through two different helpers, but both return
                // adListener, so the check guards the call.
                if (getFeedListener(BaiduFeedAdLoader.this) != null) {
                    getAdListenerForLoad(BaiduFeedAdLoader.this).onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                // A no-ad reply is handled like a load failure: the code and text are joined, the
                // message is recorded, and the chain advances.
                String m = i + StringDecryptor.decrypt("") + s;
                AdLogger.logMessage(getNoAdTag(BaiduFeedAdLoader.this), StringDecryptor.decrypt("") + m);
                setNoAdMessage(BaiduFeedAdLoader.this, m);
                notifyNoAd(BaiduFeedAdLoader.this);
            }

            @Override
            public void onVideoDownloadFailed() {
                // Video download results are only logged. Readiness does not wait for them,
                // because isReady looks only at presenter.
                AdLogger.logPlain(getVideoFailTag(BaiduFeedAdLoader.this), StringDecryptor.decrypt(""));
            }

            @Override
            public void onVideoDownloadSuccess() {
                AdLogger.logPlain(getVideoDownloadTag(BaiduFeedAdLoader.this), StringDecryptor.decrypt(""));
            }
        });
    }

    @Override
    public Object getReflectTarget() throws Throwable {
        // Reads a named field of the stored response by reflection. Any error from the read
        // reaches the caller, as the method declares Throwable.
        return ReflectUtils.reflect(nativeResponse).field(StringDecryptor.decrypt("")).get();
    }

    @Override
    public boolean isReady() {
        // A load that sets presenter makes this true, and nothing in this class clears presenter
        // afterwards.
        return presenter != null;
    }
}
