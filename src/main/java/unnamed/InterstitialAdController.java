/*
 * Loads and shows one interstitial ad through the KsAdSDK load manager. requestAd hands
 * loadInterstitialAd to runOnMainThread. A successful load keeps the first returned ad and builds
 * an interaction listener that forwards click, show, dismiss and skip events to adListener before
 * reporting onAdLoaded. showAd reattaches that listener and displays the stored ad with the sound
 * setting applied, so it does nothing until a load has succeeded. getAdInfo pulls the first AdInfo
 * out of the stored ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class InterstitialAdController extends BaseAdController {

    /**
     * Set only by a successful load callback and replaced on each later success; showAd skips
     * while it is null.
     */
    private KsInterstitialAd interstitialAd;
    /**
     * Built in the same callback as interstitialAd and attached again on every show.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    public InterstitialAdController(Context context, BaseAdSource adSource,
                                     PositionConfigBean.PositionConfigItem positionConfig, AdListener adListener,
                                     AdContainer2 adContainer, String adId) {
        super(context, adSource, positionConfig, adListener, adContainer, adId);
    }

    @Override
    public void showAd(Activity activity) {
        // With no loaded ad or no activity, nothing is shown and no listener is called.
        if (null != interstitialAd && null != activity) {
            boolean soundEnabled;
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().build();
            interstitialAd.setAdInteractionListener(interactionListener);
            // A soundSetting of 0 keeps the SDK's default. A value of 1 disables sound, and any
            // other value enables it: 2 gives 1 != 2, so setVideoSoundEnable(true).
            if (0 != soundSetting) {
                soundEnabled = 1 != soundSetting;
                videoPlayConfig.setVideoSoundEnable(soundEnabled);
            }
            interstitialAd.showInterstitialAd(activity, videoPlayConfig);
        }
    }

    @Override
    public void requestAd() {
        // Loading is not started directly but handed to runOnMainThread; results come back through
        // the anonymous listener below.
        runOnMainThread(this::loadInterstitialAd);
    }

    private void loadInterstitialAd() {
        KsScene interstitialScene = getSceneBuilder().build();
        KsAdSDK.getLoadManager().loadInterstitialAd(interstitialScene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                AdLogger.logMessage(InterstitialAdController.this.logTag, StringDecryptor.decrypt("") + errorCode + StringDecryptor.decrypt("") + errorMsg);
                // handleLoadError runs first, then the code and message are reported as one joined
                // string.
                InterstitialAdController.this.handleLoadError();
                InterstitialAdController.this.reportErrorMessage(errorCode + StringDecryptor.decrypt("") + errorMsg);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> adList) {
                AdLogger.logPlain(InterstitialAdController.this.logTag, StringDecryptor.decrypt("") + adList);
                // A null or empty list is treated as a failure, taking the same handleLoadError
                // and report path as onError.
                if (null != adList && 0 != adList.size()) {
                    // Only the first ad is used; any further ads in the list are ignored.
                    InterstitialAdController.this.interstitialAd = adList.get(0);
                    setExtraInfo(InterstitialAdController.this.interstitialAd.getMediaExtraInfo());
                    InterstitialAdController.this.interactionListener = new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            AdLogger.logPlain(InterstitialAdController.this.logTag, StringDecryptor.decrypt(""));
                            if (null != InterstitialAdController.this.adListener) {
                                InterstitialAdController.this.adListener.onAdClicked();
                            }
                        }

                        // Closing is only logged here; adListener hears onAdClosed from
                        // onPageDismiss instead.
                        @Override
                        public void onAdClosed() {
                            AdLogger.logPlain(InterstitialAdController.this.logTag, StringDecryptor.decrypt(""));
                        }

                        @Override
                        public void onAdShow() {
                            AdLogger.logPlain(InterstitialAdController.this.logTag, StringDecryptor.decrypt(""));
                            if (null != InterstitialAdController.this.adListener) {
                                InterstitialAdController.this.adListener.onAdShowed();
                            }
                        }

                        @Override
                        public void onPageDismiss() {
                            AdLogger.logPlain(InterstitialAdController.this.logTag, StringDecryptor.decrypt(""));
                            if (null != InterstitialAdController.this.adListener) {
                                InterstitialAdController.this.adListener.onAdClosed();
                            }
                        }

                        @Override
                        public void onSkippedAd() {
                            AdLogger.logPlain(InterstitialAdController.this.logTag, StringDecryptor.decrypt(""));
                            if (null != InterstitialAdController.this.adListener) {
                                InterstitialAdController.this.adListener.onSkippedVideo();
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            AdLogger.logPlain(InterstitialAdController.this.logTag, StringDecryptor.decrypt(""));
                        }

                        // Playback errors are only logged and not forwarded, so adListener gets no
                        // error callback at this stage.
                        @Override
                        public void onVideoPlayError(int errorCode, int extraCode) {
                            AdLogger.logPlain(InterstitialAdController.this.logTag, StringDecryptor.decrypt("") + errorCode + StringDecryptor.decrypt("") + extraCode);
                        }

                        @Override
                        public void onVideoPlayStart() {
                            AdLogger.logPlain(InterstitialAdController.this.logTag, StringDecryptor.decrypt(""));
                        }
                    };
                    // The listener is attached right after loading as well as in showAd, so events
                    // are forwarded whichever path shows the ad.
                    InterstitialAdController.this.interstitialAd.setAdInteractionListener(InterstitialAdController.this.interactionListener);
                    if (null != InterstitialAdController.this.adListener) {
                        // adListener is told of the load only after the ad and listener are
                        // stored, so a show started from onAdLoaded finds both in place.
                        InterstitialAdController.this.adListener.onAdLoaded();
                    }
                } else {
                    InterstitialAdController.this.handleLoadError();
                    InterstitialAdController.this.reportErrorMessage(StringDecryptor.decrypt(""));
                }
            }

            @Override
            public void onRequestResult(int requestResult) {
                // The request result is logged and nothing else; success or failure is decided by
                // the other two callbacks.
                AdLogger.logPlain(InterstitialAdController.this.logTag, StringDecryptor.decrypt("") + requestResult);
            }
        });
    }

    @Override
    public AdSourceType getAdSourceType() {
        // This controller always reports the INTERACTION source type.
        return AdSourceType.INTERACTION;
    }

    @Override
    public Object getAdInfo() throws Throwable {
        // The SDK does not expose the ad template, so read it reflectively
        Field declaredField = interstitialAd.getClass().getDeclaredField(StringDecryptor.decrypt(""));
        // getDeclaredField looks only at fields declared on the ad's runtime class, not inherited
        // ones; setAccessible lets a non-public field be read.
        declaredField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) declaredField.get(interstitialAd);
        AdInfo adInfo = null;
        // The result is null when the template is missing or its adInfoList is empty; otherwise it
        // is the first entry.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        return adInfo;
    }

    @Override
    public boolean isCached() {
        // Reports true whether or not an ad has been loaded.
        return true;
    }
}
