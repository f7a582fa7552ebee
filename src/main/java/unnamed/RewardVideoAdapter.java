/*
 * Loads and shows one full-screen video ad from the ad SDK and reports each step to the inherited
 * adListener. startLoad runs the SDK request on the load thread. On success the first ad is kept,
 * its media extra info and eCPM are stored and onAdLoaded fires; errors or an empty result reset
 * state and fail the load. showAd needs a loaded, enabled ad and a non-null activity. It attaches
 * a listener that maps clicks, dismissal, playback start and end, and skips to listener calls,
 * then shows the ad. isReady makes the same loaded-and-enabled check, and getAdInfo reads the ad's
 * info object from a declared field by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class RewardVideoAdapter extends BaseAdController {

    /**
     * Null until a load succeeds; showAd, isReady and getAdInfo all read it.
     */
    private KsFullScreenVideoAd fullScreenAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    @Override
    public void showAd(Activity activity) {
        // If no ad is loaded or enabled, nothing is shown and the listener gets no call.
        if (fullScreenAd == null || !fullScreenAd.isAdEnable()) {
            return;
        }
        if (activity != null) {
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                    if (adListener != null) {
                        // Dismissal is reported as closing and then closed, in that order.
                        adListener.onAdClosing();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    // Playback errors are only logged; the listener is not told.
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + i + StringDecryptor.decrypt("") + i1);
                }

                @Override
                public void onVideoPlayEnd() {
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                    if (adListener != null) {
                        // The start of playback is what counts as the impression.
                        adListener.onAdImpression();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                }
            });
            // showLandscape(false) asks for portrait display.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .showLandscape(false).build();
            // 0 leaves the SDK default, 1 mutes the video
            if (soundSetting != 0) {
                // Any other nonzero value turns sound on: for 2, the test 2 != 1 is true.
                config.setVideoSoundEnable(soundSetting != 1);
            }
            fullScreenAd.showFullScreenVideoAd(activity, config);
        }
    }

    public RewardVideoAdapter(final Context context, final BaseAdSource baseAdSource, final PositionConfigBean.PositionConfigItem adSource, final AdListener listener, final AdContainer2 adContainer, final String positionId) {
        super(context, baseAdSource, adSource, listener, adContainer, positionId);
    }

    @Override
    public void startLoad() {
        // The SDK request runs on the load thread, not on the caller's thread.
        runOnLoadThread(() -> loadFullScreenVideoAd());
    }

    private void loadFullScreenVideoAd() {
        KsScene scene = createAdRequestBuilder().build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                AdLogger.logMessage(logTag, StringDecryptor.decrypt("") + i + StringDecryptor.decrypt("") + s);
                resetState();
                failLoadWithError(i + StringDecryptor.decrypt("") + s);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                AdLogger.logMessage(logTag, StringDecryptor.decrypt(""));
                // A null list, an empty list or a null first element all fail the load; ads after
                // the first are ignored.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    resetState();
                    failLoadWithError(StringDecryptor.decrypt(""));
                    return;
                }

                fullScreenAd = list.get(0);
                setMediaExtraInfo(fullScreenAd.getMediaExtraInfo());
                // A positive eCPM is divided by 100 before it is stored, so 1250 becomes 12.5;
                // zero or less leaves the stored value as it was.
                if (fullScreenAd.getECPM() > 0) {
                    setEcpmYuan(fullScreenAd.getECPM() / 100.0);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

            }
        });
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public Object getAdInfo() throws Throwable {
        // If no ad is loaded, getClass throws on the null field, and a missing field throws too,
        // so callers must handle Throwable.
        Class<?> aClass = fullScreenAd.getClass();
        Field adInfo = aClass.getDeclaredField(StringDecryptor.decrypt(""));
        adInfo.setAccessible(true);
        Object value = adInfo.get(fullScreenAd);
        // The cast throws ClassCastException if the field holds some other type.
        return (AdInfo) value;
    }

    @Override
    public boolean supportsReuse() {
        return true;
    }

    @Override
    public boolean isReady() {
        // Same test as the guard in showAd.
        return fullScreenAd != null && fullScreenAd.isAdEnable();
    }
}
