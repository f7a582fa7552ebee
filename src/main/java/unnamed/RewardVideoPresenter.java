/*
 * Loads one Kuaishou reward video ad through KsAdSDK on the load thread and keeps the first ad
 * returned. When the ad is shown, an interaction listener forwards the SDK's click, close, play,
 * reward and error events to adListener. A cache flag keyed by cacheKey is put just before showing
 * and popped on play start or play error, and the popped result is recorded as whether the
 * impression came from cache. showAd does nothing until a load has stored an enabled ad, which
 * isReady reports.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RewardVideoPresenter extends BaseAdController {

    private KsRewardVideoAd rewardVideoAd;

    /**
     * Built from a decrypted prefix, the position type and this instance's hashCode(), so the flag
     * is tied to this presenter object rather than only to the position.
     */
    private String cacheKey;
    private ArrayList<String> cacheTags;

    public RewardVideoPresenter(Context context, BaseAdSource baseAdSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, AdContainer2 adContainer2, String logId) {
        super(context, baseAdSource, positionConfigItem, adListener, adContainer2, logId);

        cacheKey = StringDecryptor.decrypt("") + positionConfigItem.getAdPositionType() + hashCode();
        cacheTags = new ArrayList<>();
        cacheTags.add(StringDecryptor.decrypt(""));
    }

    @Override
    public void startLoad() {
        // The SDK request is not issued on the caller's thread but handed to runOnLoadThread.
        runOnLoadThread(this::loadRewardVideoAd2);
    }
    private void loadRewardVideoAd2() {
        KsAdSDK.getLoadManager().loadRewardVideoAd(newSceneBuilder().build(), new KsLoadManager.RewardVideoAdListener() {

            @Override
            public void onError(int i, String s) {
                AdLogger.logMessage(logTag, StringDecryptor.decrypt("") + i + StringDecryptor.decrypt("") + s);
                // The failure state is marked before onLoadFailed runs, and the reported reason
                // joins the numeric code and the SDK message.
                markLoadFailed();
                onLoadFailed(i + StringDecryptor.decrypt("") + s);
            }

            // Loaded ads are taken only from onRewardVideoAdLoad, so this callback leaves all
            // state unchanged.
            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                // Only the first element is used. A null list, an empty list or a null first entry
                // all go to the failure branch instead of onAdLoaded.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    rewardVideoAd = list.get(0);
                    setMediaExtraInfo(rewardVideoAd.getMediaExtraInfo());

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    markLoadFailed();
                    onLoadFailed(StringDecryptor.decrypt(""));
                }
            }
        });
    }
    @Override
    public void showAd(Activity activity) {
        // With no ad, a disabled ad or a null activity, the method returns without showing and
        // without any failure callback.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                    if (adListener != null) {
                        getStatisticsAdBean().setSessionId(AdCacheManager2.getInstance().getSessionId());
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                    if (adListener != null) {
                        getStatisticsAdBean().setSessionId(AdCacheManager2.getInstance().getSessionId());
                        // onAdClosing is always sent before onAdClosed, so listeners see both
                        // steps in that order.
                        adListener.onAdClosing();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    // Popping here clears the flag put by showAd, so a failed play cannot leave it
                    // behind for a later show.
                    AdCacheManager2.getInstance().popCacheFlag(cacheKey);
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + i + StringDecryptor.decrypt("") + i1);
                    onShowFailed(i + StringDecryptor.decrypt("") + i1);
                    // A play error is reported twice: through onShowFailed and through
                    // notifyLoadError with the same two codes.
                    notifyLoadError(i, StringDecryptor.decrypt("") + i1);
                }

                @Override
                public void onVideoSkipToEnd(long l) {
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                    // popCacheFlag returns whether the flag put by showAd was still present, and
                    // that result is stored as the cached state.
                    boolean isCache = AdCacheManager2.getInstance().popCacheFlag(cacheKey);

                    getStatisticsAdBean().setCached(isCache);

                    boolean isLoadCacheFromOutAdapter = AdCacheManager2.getInstance().isLoadedFromOutAdapter(StringDecryptor.decrypt(""), getStatisticsAdBean().getSourceId());
                    getStatisticsAdBean().setHasVideo(isLoadCacheFromOutAdapter);
                    if (adListener != null) {
                        adListener.onAdImpression();
                    }
                }

                @Override
                public void onRewardVerify() {
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                    if (adListener != null) {
                        adListener.onRewardVerified();
                    }
                }

                @Override
                public void onRewardStepVerify(int i, int i1) {

                }

                @Override
                public void onVideoPlayEnd() {
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int i) {
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + i);
                    // Extra-reward type 1 triggers the same onRewardVerified callback as
                    // onRewardVerify. Every other type is only logged.
                    if (i == 1) {
                        if (adListener != null) {
                            adListener.onRewardVerified();
                        }
                    } else {
                        AdLogger.logInfo(logTag, StringDecryptor.decrypt("") + i + StringDecryptor.decrypt(""));
                    }

                }
            });
            // Playback is forced to portrait. For sound, soundSetting 0 keeps the SDK default, 1
            // sets setVideoSoundEnable(false), and any other nonzero value, such as 2, sets it
            // true.
            KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            if (soundSetting != 0) {
                ksVideoPlayConfig.setVideoSoundEnable(soundSetting != 1);
            }
            // The flag must be stored before showRewardVideoAd, so onVideoPlayStart or
            // onVideoPlayError can pop it.
            AdCacheManager2.getInstance().putCacheFlag(cacheKey, cacheTags);
            rewardVideoAd.showRewardVideoAd(activity, ksVideoPlayConfig);
        }
    }

    @Override
    public boolean isReady() {
        return rewardVideoAd != null && rewardVideoAd.isAdEnable();
    }

    @Override
    public Object getAdInfo() throws Throwable {
        // Reads a non-public field of the loaded ad by reflection. A null ad, a missing field or a
        // value that is not an AdInfo makes this throw to the caller.
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecryptor.decrypt(""));
        field.setAccessible(true);
        return (AdInfo) field.get(rewardVideoAd);
    }


    @Override
    public boolean isRewardVideo() {
        return true;
    }


    public boolean isVideoAd() {
        return true;
    }

    public void notifyLoadError(int code, String message) {
        // Listeners implementing AdErrorListener receive the code and message as an AdError2,
        // while others get only the message through onAdFailed.
        if (adListener != null) {

                //sdk自定义的上报错误
                if (adListener instanceof AdErrorListener) {
                    ((AdErrorListener) adListener).onAdShowError(new AdError2(code, message));
                } else {
                    adListener.onAdFailed(message);
                }

        }
    }
}
