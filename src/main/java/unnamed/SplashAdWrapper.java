/*
 * Adapts a KsAdSDK splash-screen ad to the BaseAdController lifecycle. startLoad hands
 * loadSplashAd to runTask. The SDK's load callback then either reports failure through
 * markLoadFailed and notifyLoadFailed, or stores the ad in splashAd and notifies adListener.
 * showAd, isReady and findAdInfo all depend on that stored ad, so they work only after a
 * successful load. renderSplashView asks the ad for its view, adds it to the container and turns
 * the SDK's display callbacks into AdListener events.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;

public class SplashAdWrapper extends BaseAdController {

    /**
     * Set only by a non-null load result and never cleared in this class, so once an ad has loaded
     * isReady stays true.
     */
    private KsSplashScreenAd splashAd;

    public SplashAdWrapper(Context context,
                           BaseAdSource adSdk,
                           PositionConfigBean.PositionConfigItem ad,
                           AdListener adListener,
                           AdContainer2 splashAdContainer,
                           String csjAdId) {
        super(context, adSdk, ad, adListener, splashAdContainer, csjAdId);
    }

    @Override
    public void showAd(Activity activity) {
        // Without a loaded ad or a container view the call returns silently; no failure is
        // reported to adListener.
        if (splashAd != null && adContainer != null && adContainer.getContainerView() != null) {
            renderSplashView(activity, adContainer.getContainerView());
        }
    }

    @Override
    public void startLoad() {
        // runTask comes from the base class; loadSplashAd only starts the SDK request, and its
        // results arrive later in the listener callbacks.
        runTask(this::loadSplashAd);
    }

    @Override
    public Object findAdInfo() throws Throwable {
        // Reads a private field of the ad object by reflection. getDeclaredField searches only the
        // runtime class itself, so NoSuchFieldException propagates if the field is absent. A call
        // before load throws NullPointerException, because splashAd is still null.
        Field adTemplateField = splashAd.getClass().getDeclaredField(StringDecryptor.decrypt(""));
        adTemplateField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) adTemplateField.get(splashAd);
        // Returns the first entry of adInfoList, or null when the template is null or the list is
        // empty.
        return adTemplate != null && adTemplate.adInfoList.size() > 0 ? adTemplate.adInfoList.get(0) : null;
    }

    @Override
    public boolean isValid() {
        // Returns true whatever the load state; isReady is the check that reflects whether an ad
        // is held.
        return true;
    }

    private void loadSplashAd() {
        KsAdSDK.getLoadManager().loadSplashScreenAd(createSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                AdLogger.logMessage(logTag, StringDecryptor.decrypt("") + i + StringDecryptor.decrypt("") + s);
                // The failed mark is set before the notification goes out. The message joins code
                // and text with a decrypted separator, so code 40003 and "no fill" give "40003",
                // the separator, then "no fill".
                markLoadFailed();
                notifyLoadFailed(i + StringDecryptor.decrypt("") + s);
            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + ksSplashScreenAd);
                // A null ad counts as a failed load and gets the same two failure calls as
                // onError, so splashAd stays null and isReady false.
                if (ksSplashScreenAd == null){
                    markLoadFailed();
                    notifyLoadFailed(StringDecryptor.decrypt(""));
                    return;
                }
                splashAd=ksSplashScreenAd;
                // handleMediaExtraInfo completes before adListener.onAdLoaded is called.
                handleMediaExtraInfo(splashAd.getMediaExtraInfo());
                if (adListener!=null)
                    adListener.onAdLoaded();
            }
        });
    }

    private void renderSplashView(Activity activity, ViewGroup splashContainer) {
        // getView receives the interaction listener that maps SDK display events onto AdListener
        // calls.
        View view = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdShowStart() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                if (adListener!=null)
                    adListener.onAdImpression();
            }

            @Override
            public void onAdShowEnd() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                // Both the natural end here and onSkippedAd call onAdClosed, so the listener
                // cannot tell a skip from a finished display.
                if (adListener!=null)
                    adListener.onAdClosed();
            }

            @Override
            public void onAdClicked() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                if (adListener!=null)
                    adListener.onAdClicked();
            }

            @Override
            public void onSkippedAd() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                if (adListener!=null)
                    adListener.onAdClosed();
            }

            @Override
            public void onAdShowError(int i, String s) {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + i + StringDecryptor.decrypt("") + s);
                // Show errors go to onShowFailed, with code and message joined as in load
                // failures, not to notifyLoadFailed.
                onShowFailed(i + StringDecryptor.decrypt("") + s);
            }

            // Download-tips dialog events are not forwarded to adListener.
            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }
        });
        // When getView returns null, nothing is added to the container and no callback is raised
        // here.
        if (view != null) {
            splashContainer.addView(view);
        }
    }

    @Override
    public boolean isReady() {
        return splashAd != null;
    }
}
