/*
 * Loads one feed ad through the native ad SDK, keeps the first returned response, wraps it in a
 * BaiduNativeAd presenter and shows it through the superclass. The listener in loadAd has two
 * outcomes. It either stores the response and tells adListener the ad is loaded, or reports the
 * error through onLoadFailed and then calls loadNext. doShow depends on a successful load, because
 * the presenter it configures and the one isReady checks are built there. In bid mode the stored
 * response also learns the auction result: biddingSuccess when an impression is reported,
 * biddingFail from onBiddingFailed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd extends BaseAdLoader2 {
    private final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad stores the first item of a non-empty result; the bidding reports and
     * getReflectTarget read it.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd(Context context, BaseAdSource source, PositionConfigBean.PositionConfigItem item, AdListener listener, AdContainer2 container, String stat) {
        super(context, source, item, listener, container, stat);
        // Reads this.codeId after super(...) has already run, so the value held by the superclass
        // at that point is the one used.
        this.nativeManager = new BaiduNativeManager(context, this.codeId, true);
    }

    @Override
    public boolean supportsBidding() {
        return true;
    }

    /**
     * Reads a field of the stored response by reflection, with the field name taken from
     * StringDecryptor; it relies on onNativeLoad having stored a response.
     */
    @Override
    public Object getReflectTarget() throws Throwable {
        return ReflectUtils.reflect(this.nativeResponse).field(StringDecryptor.decrypt("")).get();
    }

    /**
     * Runs the superclass handling first. Only if a response was loaded does it log the bid status
     * and per-source stats and pass both to the response's biddingFail.
     */
    @Override
    public void onBiddingFailed(AdLoader loader) {
        super.onBiddingFailed(loader);
        if (this.nativeResponse != null) {
            String bidStats = getBidStatusText();
            HashMap sourceStats = buildSourceStats(loader);
            AdLogger.logChunkedWarning(this.logTag, StringDecryptor.decrypt("") + getAdSource().getSourceType() + StringDecryptor.decrypt("") + this.sourceId + StringDecryptor.decrypt("") + bidStats + StringDecryptor.decrypt("") + sourceStats.toString());
            this.nativeResponse.biddingFail(bidStats, sourceStats);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void loadAd() {
        // Width is the app screen width and height is width divided by 1.7777778, truncated to
        // int, so 1080 gives 607.5 and then 607.
        int width = ScreenUtils.getAppScreenWidth();
        // Height follows a 16:9 ratio of the screen width
        this.nativeManager.loadFeedAd(buildRequestParams().setWidth(width).setHeight((int) (((float) width) / 1.7777778f)).build(), new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AdLogger.logPlain(BaiduFeedAd.this.logTag, StringDecryptor.decrypt(""));
                // A null or empty list goes down the same path as an SDK error: onLoadFailed, then
                // loadNext.
                if (list == null || list.size() == 0) {
                    String msg = StringDecryptor.decrypt("");
                    BaiduFeedAd.this.onLoadFailed(msg);
                    BaiduFeedAd.this.loadNext();
                    return;
                }
                // Only the first response is kept; any further items in the list are ignored.
                BaiduFeedAd.this.nativeResponse = list.get(0);
                if (BaiduFeedAd.this.isBidMode()) {
                    BaiduFeedAd baiduFeedAd = BaiduFeedAd.this;
                    // In bid mode the response's ECPM level is converted by parseRatio and stored
                    // as this loader's ECPM.
                    baiduFeedAd.setEcpm(baiduFeedAd.parseRatio(BaiduFeedAd.this.nativeResponse.getECPMLevel()));
                }
                BaiduFeedAd baiduFeedAd2 = BaiduFeedAd.this;
                // The presenter is assigned before onAdLoaded fires, so a listener that checks
                // isReady from that callback already sees true.
                baiduFeedAd2.presenter = new BaiduNativeAd(baiduFeedAd2.context, BaiduFeedAd.this.nativeResponse, BaiduFeedAd.this.adListener);
                ((XAdNativeResponse) BaiduFeedAd.this.nativeResponse).preloadVideoMaterial();
                if (BaiduFeedAd.this.adListener != null) {
                    BaiduFeedAd.this.adListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int errorCode, String errorMsg) {
                // Error code and message are joined into one string used both for the log and for
                // onLoadFailed.
                String message = errorCode + StringDecryptor.decrypt("") + errorMsg;
                AdLogger.logMessage(BaiduFeedAd.this.logTag, StringDecryptor.decrypt("") + message);
                BaiduFeedAd.this.onLoadFailed(message);
                BaiduFeedAd.this.loadNext();
            }

            @Override
            public void onNoAd(int errorCode, String errorMsg) {
                // No-fill is handled exactly like onNativeFail.
                String message = errorCode + StringDecryptor.decrypt("") + errorMsg;
                AdLogger.logMessage(BaiduFeedAd.this.logTag, StringDecryptor.decrypt("") + message);
                BaiduFeedAd.this.onLoadFailed(message);
                BaiduFeedAd.this.loadNext();
            }

            @Override
            public void onLpClosed() {
                AdLogger.logPlain(BaiduFeedAd.this.logTag, StringDecryptor.decrypt(""));
            }

            @Override
            public void onVideoDownloadSuccess() {
                AdLogger.logPlain(BaiduFeedAd.this.logTag, StringDecryptor.decrypt(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                AdLogger.logPlain(BaiduFeedAd.this.logTag, StringDecryptor.decrypt(""));
            }
        });
    }

    @Override
    public void doShow(Activity activity) {
        // A missing container or container view is reported as a load failure and moves on through
        // loadNext instead of showing.
        if (this.adContainer == null || this.adContainer.getContainerView() == null) {
            String msg = StringDecryptor.decrypt("");
            AdLogger.logMessage(this.logTag, msg);
            onLoadFailed(msg);
            loadNext();
            return;
        }
        if (this.presenter != null) {
            // The presenter was built with the load-time context; the showing activity replaces it
            // here.
            if (this.presenter instanceof BaiduNativeAd) {
                ((BaiduNativeAd) this.presenter).setContext(activity);
            }
            // The callback forwards events to adListener through AdCallback and adds the bid-win
            // report on impression.
            this.presenter.setCallback(new AdCallback(this.adListener, null) {

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    // Sent only in bid mode with a stored response, using the response's own ECPM
                    // level; each impression callback reports again.
                    if (BaiduFeedAd.this.isBidMode() && BaiduFeedAd.this.nativeResponse != null) {
                        AdLogger.logChunkedWarning(BaiduFeedAd.this.logTag, StringDecryptor.decrypt("") + BaiduFeedAd.this.getAdSource().getSourceType() + StringDecryptor.decrypt("") + BaiduFeedAd.this.sourceId + StringDecryptor.decrypt("") + BaiduFeedAd.this.nativeResponse.getECPMLevel());
                        BaiduFeedAd.this.nativeResponse.biddingSuccess(BaiduFeedAd.this.nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        showNativeAd();
    }

    @Override
    public boolean isReady() {
        // Becomes true once onNativeLoad has built a presenter.
        return presenter != null;
    }
}
