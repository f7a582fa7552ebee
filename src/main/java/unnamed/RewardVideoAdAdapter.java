/*
 * Wraps a TT reward video ad in the BaseBiddingAd contract. loadAd asks the SDK for an ad, keeps
 * the returned ad and builds an interaction listener that forwards show, click, close, completion,
 * skip, error and reward events to adListener. showAd sets that listener again, records a cache
 * flag under cacheKey and starts playback. The listener's onAdShow pops that flag to mark the
 * impression as cached, and onVideoError pops it to clear it. showAd does nothing until a load has
 * succeeded, and bidding tokens are built from the same ad slot that loadAd uses.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class RewardVideoAdAdapter extends BaseBiddingAd {

    /**
     * Null until onRewardVideoAdLoad runs; showAd checks it, and onVideoError reads its expiration
     * time.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Lets onRewardVerified fire at most once for this adapter instance, even if the SDK reports
     * several valid rewards; nothing resets it.
     */
    private final AtomicBoolean loadedFlag = new AtomicBoolean(false);
    /**
     * Built in onRewardVideoAdLoad and attached to the ad both there and again in showAd.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardListener;

    private String cacheKey;
    private ArrayList<String> cacheKeys;

    public RewardVideoAdAdapter(Context context, BaseAdSource baseAdSource,
                                PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, AdContainer2 adContainer, String adSpaceId) {
        super(context, baseAdSource, positionConfigItem, adListener, adContainer, adSpaceId);
        // The key appends the position type and this instance's hashCode, so separate adapters for
        // the same position type usually get separate keys.
        this.cacheKey = StringDecryptor.decrypt("") + positionConfigItem.getAdPositionType() + hashCode();
        this.cacheKeys = new ArrayList<>();
        this.cacheKeys.add(StringDecryptor.decrypt(""));
    }

    // Reads a JSON object out of the SDK ad's internals via reflection
    @Override
    public JSONObject getRawResponse() throws Throwable {
        // Reads two fields in turn, then calls a method on the inner object and casts its result
        // to JSONObject; any reflection or cast failure reaches the caller through the declared
        // Throwable.
        return  (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecryptor.decrypt("")).get()).field(StringDecryptor.decrypt("")).get()).method(StringDecryptor.decrypt("")).get();
    }

    @Override
    public void showAd(Activity activity) {
        // Without a loaded ad or an activity the call returns silently, and no failure callback
        // fires.
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardListener);
            // onAdShow later pops the flag stored here to report whether the impression was
            // cached; onVideoError also pops it, so a failed playback leaves no flag behind.
            AdCacheManager2.getInstance().putCacheFlag(cacheKey, cacheKeys);
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    public void loadAd() {
        createAdNative2().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.logMessage(adUnitId, RewardVideoAdAdapter.this.getClass().getSimpleName() + StringDecryptor.decrypt("") + positionId + StringDecryptor.decrypt("") + adTypeId + StringDecryptor.decrypt("") + code + StringDecryptor.decrypt("") + message);
                // The next source is requested before this one reports failure; the failure text
                // joins the SDK code and message.
                loadNext();
                onLoadFailed(code + StringDecryptor.decrypt("") + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                AdLogger.logPlain(adUnitId, RewardVideoAdAdapter.this.getClass().getSimpleName() + StringDecryptor.decrypt("") + positionId + StringDecryptor.decrypt("") + adTypeId);
                rewardVideoAd = ad;
                // The SDK's media extra info is passed on to applyMapParams as soon as the ad
                // arrives.
                applyMapParams(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new AppDownloadListener(RewardVideoAdAdapter.this));
                rewardListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        AdLogger.logPlain(adUnitId, StringDecryptor.decrypt("") + positionId + StringDecryptor.decrypt("") + adTypeId);
                        // The value popped here is true only if showAd stored a flag for this key.
                        boolean cacheValid = AdCacheManager2.getInstance().popCacheFlag(cacheKey);
                        getStatisticsAdBean().setCached(cacheValid);
                        // Records on the statistics bean whether the source id was loaded from an
                        // outside adapter.
                        boolean hasVideo = AdCacheManager2.getInstance().isLoadedFromOutAdapter(StringDecryptor.decrypt(""), getStatisticsAdBean().getSourceId());
                        getStatisticsAdBean().setHasVideo(hasVideo);
                        if (adListener != null) {
                            adListener.onAdImpression();
                        }
                        // With no position config, an empty ad id is logged.
                        SingletonHelper.getInstance(context).log(positionConfigItem != null ? positionConfigItem.getAdId() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        AdLogger.logPlain(adUnitId, StringDecryptor.decrypt(""));
                        if (adListener != null) {
                            // The session id is refreshed only when a listener exists to receive
                            // the click.
                            getStatisticsAdBean().setSessionId(AdCacheManager2.getInstance().getSessionId());
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        AdLogger.logPlain(adUnitId, RewardVideoAdAdapter.this.getClass().getSimpleName() + StringDecryptor.decrypt(""));
                        if (adListener != null) {
                            // onAdClosing fires before the session id is refreshed, and onAdClosed
                            // fires after it.
                            adListener.onAdClosing();
                            getStatisticsAdBean().setSessionId(AdCacheManager2.getInstance().getSessionId());
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        AdLogger.logPlain(adUnitId, RewardVideoAdAdapter.this.getClass().getSimpleName() + StringDecryptor.decrypt(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Released after completion; onVideoError releases it too, so both end
                        // paths free it.
                        SingletonHelper.getInstance(context).release();
                    }

                    @Override
                    public void onVideoError() {
                        AdCacheManager2.getInstance().popCacheFlag(cacheKey);
                        AdLogger.logPlain(adUnitId, RewardVideoAdAdapter.this.getClass().getSimpleName() + StringDecryptor.decrypt("") + positionId + StringDecryptor.decrypt("") + adTypeId);
                        SingletonHelper.getInstance(context).release();
                        // True only when the ad exists and the clock has passed its expiration
                        // time; for example an expiration of 1000 with a current time of 1500
                        // gives true, and an extra suffix is added to the show-failed message.
                        boolean shouldTriggerFetch = rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp();
                        onShowFailed(StringDecryptor.decrypt("") + (shouldTriggerFetch ? StringDecryptor.decrypt("") : ""));
                        // Besides onShowFailed, the listener is told about the failure with code
                        // -500 through notifyAdFailed.
                        notifyAdFailed(-500, StringDecryptor.decrypt(""));
                    }
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraData) {
                        WallpaperArgs extra = new WallpaperArgs(extraData);
                        AdLogger.logPlain(adUnitId, StringDecryptor.decrypt("") + isRewardValid + StringDecryptor.decrypt("") + rewardType + StringDecryptor.decrypt("") + extra.getImagePath() + StringDecryptor.decrypt("") + extra.getIndex() + StringDecryptor.decrypt("") + extra.getScale());
                        // An invalid reward is logged and, only for an AdErrorListener, reported
                        // as an AdError2 built from the extra's count and title. It then returns
                        // without verifying.
                        if (!isRewardValid) {
                            AdLogger.logInfo(adUnitId, StringDecryptor.decrypt("") + extra.getCount() + StringDecryptor.decrypt("") + extra.getTitle());
                            if (adListener instanceof AdErrorListener) {
                                ((AdErrorListener) adListener).onRewardError(new AdError2(extra.getCount(), extra.getTitle()));
                            }
                            return;
                        }
                        // Both branches end in the same once-only onRewardVerified call; reward
                        // type 0 only adds a warning log first.
                        if (rewardType == 0) {
                            AdLogger.logChunkedWarning(adUnitId, StringDecryptor.decrypt("") + extra.getImagePath() + StringDecryptor.decrypt("") + extra.getIndex());
                            if (adListener != null) {
                                if (loadedFlag.compareAndSet(false, true)) {
                                    adListener.onRewardVerified();
                                }
                            }
                        } else if (adListener != null) {
                            if (loadedFlag.compareAndSet(false, true)) {
                                adListener.onRewardVerified();
                            }
                        }
                    }
                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean isRewardValid, int rewardAmount, String rewardName, int code, String message) {
                        // This deprecated callback only logs, and all reward handling goes through
                        // onRewardArrived.
                        AdLogger.logChunkedWarning(adUnitId, StringDecryptor.decrypt("") + isRewardValid);
                    }
                };
                // The listener is attached before onAdLoaded, so events that come before showAd
                // still reach it.
                rewardVideoAd.setRewardAdInteractionListener(rewardListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            // The cache callbacks are left empty, so onAdLoaded fires on load rather than when the
            // video is cached.
            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
            }
        });
    }

    @Override
    public boolean supportsBidding() {
        return true;
    }


    @Override
    public String getBidToken() {
        // The token is requested for the same slot that loadAd builds, with the flag and count
        // arguments passed as shown.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
    }

    /**
     * Sends the code and message to an AdErrorListener, or only the message to a plain listener;
     * with no listener nothing happens.
     */
    private void notifyAdFailed(int code, String message) {
        if (adListener != null) {
            if (adListener instanceof AdErrorListener) {
                ((AdErrorListener) adListener).onAdLoadError(new AdError2(code, message));
            }else{
                adListener.onAdFailed(message);
            }
        }
    }
}
