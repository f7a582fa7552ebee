/*
 * Wraps the Baidu reward video ad for the loader framework. loadAd builds the RewardVideoAd with a
 * callback listener, sets the app id, download policy, user id, extra info and request parameters,
 * then starts the load. The SDK callbacks pass load, impression, click, close, skip, completion
 * and reward results to adListener. After a failed load or a failed video download, the failure is
 * reported and loadNext is called. In bid mode, the loaded ad's eCPM level becomes the loader's
 * eCPM. An impression reports a bid win and a lost bid reports a bid failure. The other methods
 * rely on loadAd having created rewardVideoAd first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百度 激励视频源对接
 */
public class RewardVideoAdapter2 extends BaseAdLoader2 {

    /**
     * loadAd creates this and it stays null until then. isReady and onBiddingFailed check for null
     * before using it.
     */
    private RewardVideoAd rewardVideoAd;

    public RewardVideoAdapter2(Context context, BaseAdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, AdListener adListener, AdContainer2 adContainer, String tag) {
        super(context, adSource, adPositionItem, adListener, adContainer, tag);
    }

    @Override
    public void onBiddingFailed(final AdLoader loader) {
        // The base class handles the lost bid first. The SDK is told only if an ad object exists.
        // It gets the bid status text as the reason and the stats built for the given loader.
        super.onBiddingFailed(loader);
        if (rewardVideoAd != null) {
            final String bidFailReason = getBidStatusText();
            final HashMap sourceStats = buildSourceStats(loader);
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + getAdSource().getSourceType() + StringDecryptor.decrypt("") + positionId + StringDecryptor.decrypt("")
                    + bidFailReason + StringDecryptor.decrypt("") + sourceStats.toString());
            rewardVideoAd.biddingFail(bidFailReason, sourceStats);
        }
    }

    /*** ==========================反射专用START===================================================== */
    @Override
    public Object getReflectTarget() throws Throwable {
        // Reads a field of the SDK ad object, then a field of that value, by reflection. Any
        // failure to reach either field leaves this method through its throws clause.
        Object relConfig = ReflectUtils.reflect(rewardVideoAd).field(StringDecryptor.decrypt("")).get();
        return ReflectUtils.reflect(relConfig).field(StringDecryptor.decrypt("")).get();
    }
    /*** ==========================反射专用END===================================================== */

    @Override
    public void doShow(Activity lzAct) {
        // Shows the loaded ad. The Activity passed in is not used.
        rewardVideoAd.show();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public void loadAd() {
        // Each callback below logs first, then forwards the event to adListener when one is set.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                if (adListener != null) {
                    adListener.onAdImpression();
                }
                // The impression is reported as a won bid. The SDK's eCPM level is logged and then
                // passed back as the winning price.
                if (rewardVideoAd != null) {
                    AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + getAdSource().getSourceType() + StringDecryptor.decrypt("") + positionId + StringDecryptor.decrypt("")
                            + rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
            }

            @Override
            public void onAdLoaded() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                // The eCPM level is parsed and stored through setEcpm only in bid mode. This
                // happens before adListener learns of the load.
                if (isBidMode()) {
                    double ecpm = parseRatio(rewardVideoAd.getECPMLevel());
                    setEcpm(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdClick() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose(float v) {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                if (adListener != null) {
                    // One SDK close event fires both closing and closed, in that order. The float
                    // argument is ignored.
                    adListener.onAdClosing();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                AdLogger.logMessage(logTag, StringDecryptor.decrypt("") + reason);
                // The failure is reported to the base first, then loadNext is called.
                onLoadFailed(reason);
                loadNext();
            }

            @Override
            public void playCompletion() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                AdLogger.logMessage(logTag, StringDecryptor.decrypt(""));
                // A failed video download is handled like a failed load: it is reported, then
                // loadNext is called.
                onLoadFailed(StringDecryptor.decrypt(""));
                loadNext();
            }

            @Override
            public void onAdSkip(float v) {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onRewardVerify(boolean isReward) {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + isReward);
                if (adListener != null) {
                    // A verified reward fires onRewardVerified. A refused reward becomes a show
                    // error with code -500, and only listeners that also implement AdErrorListener
                    // receive it.
                    if (isReward) {
                        AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                        adListener.onRewardVerified();
                    } else if (adListener instanceof AdErrorListener) {
                        ((AdErrorListener) adListener).onAdShowError(new AdError2(-500, StringDecryptor.decrypt("")));
                    }
                }
            }
        }, false);
        // The app sid comes from the global SdkCore config. Every setter here runs before load, so
        // the request carries all of them.
        rewardVideoAd.setAppSid(SdkCore.getConfig().getBaiduAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(getUserId());
        rewardVideoAd.setExtraInfo(getMediaExtra());
        rewardVideoAd.setRequestParameters(buildRequestParams().build());
        rewardVideoAd.load();
    }

    @Override
    public boolean isRewardVideo() {
        return true;
    }

    @Override
    public boolean isReady() {
        // True only after loadAd has created the ad and the SDK itself reports it ready.
        return rewardVideoAd != null && rewardVideoAd.isReady();
    }
}
