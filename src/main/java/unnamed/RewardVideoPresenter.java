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
        executeLoad(this::loadRewardVideoAd2);
    }
    private void loadRewardVideoAd2() {
        KsAdSDK.getLoadManager().loadRewardVideoAd(newSceneBuilder().build(), new KsLoadManager.RewardVideoAdListener() {

            @Override
            public void onError(int i, String s) {
                AdLogger.logMessage(logTag, StringDecryptor.decrypt("") + i + StringDecryptor.decrypt("") + s);
                markLoadFailed();
                onLoadFailed(i + StringDecryptor.decrypt("") + s);
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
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
    public void showRewardVideoAd(Activity activity) {
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                    if (adListener != null) {
                        adPositionConfig.setSessionId(AdCacheManager.getInstance().getSessionId());
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                    if (adListener != null) {
                        adPositionConfig.setSessionId(AdCacheManager.getInstance().getSessionId());
                        adListener.onPageDismiss();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    AdCacheManager.getInstance().popCacheFlag(cacheKey);
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + i + StringDecryptor.decrypt("") + i1);
                    onShowFailed(i + StringDecryptor.decrypt("") + i1);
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
                    boolean isCache = AdCacheManager.getInstance().popCacheFlag(cacheKey);

                    adPositionConfig.setCached(isCache);

                    boolean isLoadCacheFromOutAdapter = AdCacheManager.getInstance().isLoadedFromOutAdapter(StringDecryptor.decrypt(""), adPositionConfig.getSourceId());
                    adPositionConfig.setLoadedFromOutAdapter(isLoadCacheFromOutAdapter);
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onRewardVerify() {
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                    if (adListener != null) {
                        adListener.onRewardFinish();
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
                    if (i == 1) {
                        if (adListener != null) {
                            if (adListener instanceof AdErrorListener) {
                                ((AdErrorListener) adListener).onExtraReward(new ExtraReward());
                            }
                        }
                    } else {
                        AdLogger.logInfo(logTag, StringDecryptor.decrypt("") + i + StringDecryptor.decrypt(""));
                    }

                }
            });
            KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            if (soundMode != 0) {
                ksVideoPlayConfig.setVideoSoundEnable(soundMode != 1);
            }
            AdCacheManager.getInstance().putCacheFlag(cacheKey, cacheTags);
            rewardVideoAd.showRewardVideoAd(activity, ksVideoPlayConfig);
        }
    }

    @Override
    public Object getAdInfo() throws Throwable {
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecryptor.decrypt(""));
        field.setAccessible(true);
        return (AdInfo) field.get(rewardVideoAd);
    }


    @Override
    public boolean isRewardAd() {
        return true;
    }


    @Override
    public boolean isVideoAd() {
        return true;
    }

    public void notifyLoadError(int code, String message) {
        if (adListener != null) {

                //sdk自定义的上报错误
                if (adListener instanceof AdErrorListener) {
                    ((AdErrorListener) adListener).onAdShowFailedWithError(new AdError2(code, message));
                } else {
                    adListener.onAdShowFailed();
                }

        }
    }
}
