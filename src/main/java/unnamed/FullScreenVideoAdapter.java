/*
 * Wraps a full-screen video ad from the ad SDK as an ad source that supports bidding. loadAd
 * requests the ad for the slot from buildAdSlot and gets its result only through callbacks. On
 * success it stores the ad, builds an interaction listener and reports onAdLoaded. On error it
 * calls loadNext and then reports the failure. showAd only works after a successful load, because
 * it does nothing while the stored ad is still null. Each interaction callback is passed on to
 * adListener when a listener is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class FullScreenVideoAdapter extends BaseBiddingAd {
    /**
     * Null until onFullScreenVideoAdLoad runs. Both showAd and the reflection in getRawResponse
     * read it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * A new listener is built on every successful load. It is attached to the ad once at load time
     * and again in showAd.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdapter(Context context, BaseAdSource adSourceConfig, PositionConfigBean.PositionConfigItem ttFile, AdListener adCallback, AdContainer2 adData, String tag) {
        super(context, adSourceConfig, ttFile, adCallback, adData, tag);
    }

    @Override
    public void showAd(Activity activity) {
        // Returns without any callback if show is called before a load finishes, after a failed
        // load, or without an activity.
        if (this.fullScreenVideoAd == null || activity == null) {
            return;
        }
        this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(this.interactionListener);
        this.fullScreenVideoAd.showFullScreenVideoAd(activity);
    }

    @Override
    public void loadAd() {
        // Asynchronous: nothing is returned here, and every outcome arrives through one of the
        // listener methods below.
        createAdNative2().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onError(int i, String str) {
                AdLogger.logMessage(FullScreenVideoAdapter.this.logTag, toString() + StringDecryptor.decrypt("") + FullScreenVideoAdapter.this.getSourceName() + StringDecryptor.decrypt("") + FullScreenVideoAdapter.this.positionId + StringDecryptor.decrypt("") + i + StringDecryptor.decrypt("") + str);
                // loadNext runs before onLoadFailed. The failure reason passed on is the numeric
                // code and the SDK message joined by a fixed separator.
                FullScreenVideoAdapter.this.loadNext();
                FullScreenVideoAdapter.this.onLoadFailed(i + StringDecryptor.decrypt("") + str);
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd tTFullScreenVideoAd) {
                AdLogger.logPlain(FullScreenVideoAdapter.this.logTag, toString() + StringDecryptor.decrypt("") + FullScreenVideoAdapter.this.getSourceName() + StringDecryptor.decrypt("") + FullScreenVideoAdapter.this.positionId);
                // The ad must be stored first, because the lines that follow call methods on the
                // field rather than on the parameter.
                FullScreenVideoAdapter.this.fullScreenVideoAd = tTFullScreenVideoAd;
                FullScreenVideoAdapter fullScreenVideoAdapter = FullScreenVideoAdapter.this;
                // Passes the loaded ad's media extra info to applyMapParams before any callback is
                // reported.
                fullScreenVideoAdapter.applyMapParams(fullScreenVideoAdapter.fullScreenVideoAd.getMediaExtraInfo());
                FullScreenVideoAdapter.this.fullScreenVideoAd.setDownloadListener(new AppDownloadListener(FullScreenVideoAdapter.this));
                FullScreenVideoAdapter.this.interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onAdShow() {
                        AdLogger.logPlain(FullScreenVideoAdapter.this.logTag, StringDecryptor.decrypt("") + FullScreenVideoAdapter.this.getSourceName() + StringDecryptor.decrypt("") + FullScreenVideoAdapter.this.positionId);
                        // Each forward to adListener is null-checked, so with no listener set the
                        // SDK events are only logged.
                        if (FullScreenVideoAdapter.this.adListener != null) {
                            FullScreenVideoAdapter.this.adListener.onAdImpression();
                        }
                        // Uses an empty id when there is no position config item, so log is still
                        // called on every impression.
                        SingletonHelper.getInstance(FullScreenVideoAdapter.this.context).log(FullScreenVideoAdapter.this.positionConfigItem != null ? FullScreenVideoAdapter.this.positionConfigItem.getAdId() : "");
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onAdVideoBarClick() {
                        AdLogger.logPlain(FullScreenVideoAdapter.this.logTag, StringDecryptor.decrypt(""));
                        if (FullScreenVideoAdapter.this.adListener != null) {
                            FullScreenVideoAdapter.this.adListener.onAdClicked();
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onAdClose() {
                        AdLogger.logPlain(FullScreenVideoAdapter.this.logTag, StringDecryptor.decrypt(""));
                        if (FullScreenVideoAdapter.this.adListener != null) {
                            // onAdClosing is always sent before onAdClosed.
                            FullScreenVideoAdapter.this.adListener.onAdClosing();
                            FullScreenVideoAdapter.this.adListener.onAdClosed();
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onVideoComplete() {
                        AdLogger.logPlain(FullScreenVideoAdapter.this.logTag, StringDecryptor.decrypt(""));
                        if (FullScreenVideoAdapter.this.adListener != null) {
                            FullScreenVideoAdapter.this.adListener.onVideoFinish();
                        }
                        // release on the shared helper runs only when the video plays to its end,
                        // not when it is skipped or closed.
                        SingletonHelper.getInstance(FullScreenVideoAdapter.this.context).release();
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onSkippedVideo() {
                        AdLogger.logPlain(FullScreenVideoAdapter.this.logTag, StringDecryptor.decrypt(""));
                        if (FullScreenVideoAdapter.this.adListener != null) {
                            FullScreenVideoAdapter.this.adListener.onSkippedVideo();
                        }
                    }
                };
                FullScreenVideoAdapter.this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(FullScreenVideoAdapter.this.interactionListener);
                if (FullScreenVideoAdapter.this.adListener != null) {
                    // onAdLoaded fires only after the ad, its download listener and its
                    // interaction listener are all set. A show started from this callback
                    // therefore finds a ready ad.
                    FullScreenVideoAdapter.this.adListener.onAdLoaded();
                }
            }

            // This overload receives the ad but does nothing. Only the overload without arguments
            // logs.
            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onFullScreenVideoCached() {
                AdLogger.logPlain(FullScreenVideoAdapter.this.logTag, toString() + StringDecryptor.decrypt(""));
            }
        });
    }

    @Override
    public JSONObject getRawResponse() throws Throwable {
        // Reads two nested fields of the loaded ad by reflection, then calls a method on the inner
        // object and casts the result to JSONObject. Any failed lookup or cast is thrown to the
        // caller.
        return (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(this.fullScreenVideoAd).field(StringDecryptor.decrypt("")).get()).field(StringDecryptor.decrypt("")).get()).method(StringDecryptor.decrypt("")).get();
    }

    @Override
    public boolean supportsBidding() {
        // Always true, so callers may ask getBidToken for a token.
        return true;
    }

    @Override
    public String getBidToken() {
        // Asks the SDK ad manager for a bidding token built from the same slot that loadAd
        // requests.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }
}
