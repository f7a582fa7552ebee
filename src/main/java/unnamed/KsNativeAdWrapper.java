/*
 * Loads one native ad through KsAdSDK's load manager and adapts it to the BaseAdController
 * lifecycle. startLoad sends the request inside runSafely. The callback then does one of two
 * things: it stores the first returned ad, wraps it with the listener as the presenter and reports
 * onAdLoaded, or it marks the load failed and passes on a message. isReady and getAdInfo both read
 * the stored ad, and resuming the activity calls handleShow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdWrapper extends BaseAdController {
    private KsNativeAd nativeAd;

    public KsNativeAdWrapper(Context context, BaseAdSource baseAdSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, AdContainer2 adContainer2, String str) {
        super(context, baseAdSource, positionConfigItem, adListener, adContainer2, str);
    }

    private void loadNativeAd()
    {
        KsAdSDK.getLoadManager().loadNativeAd(newRequestBuilder().build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int i, String str) {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                markLoadFailed();
                // The failure message joins the SDK error code and text around a decoded
                // separator. For example, code 5 and text "x" give "5", then the separator, then
                // "x".
                notifyLoadFailed(i + StringDecryptor.decrypt("") + str);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                // Only the first ad is used; a null or empty list, or a null first entry, counts
                // as a failed load.
                if (list != null && !list.isEmpty() && list.get(0) != null) {
                    nativeAd = list.get(0);
                    applyMediaExtraInfo(nativeAd.getMediaExtraInfo());
                    // The presenter pairs the ad with the listener and is set even when adListener
                    // is null, in which case no load callback fires.
                    presenter = new AdResultData<>(nativeAd, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                        return;
                    }
                    return;
                }
                markLoadFailed();
                notifyLoadFailed(StringDecryptor.decrypt(""));
            }
        });
    }

    @Override
    public void onActivityResume(Activity activity) {
        handleShow();
    }

    @Override
    public void startLoad() {
        runSafely(() -> loadNativeAd());
    }

    // Reads the SDK's AdInfo from a private field of the loaded native ad.
    @Override
    public Object getAdInfo() throws Throwable {
        // This needs a loaded ad, because nativeAd is null until onNativeAdLoad stores one and the
        // call would throw. A missing field raises NoSuchFieldException to the caller.
        Field declaredField = nativeAd.getClass().getDeclaredField(StringDecryptor.decrypt(""));
        declaredField.setAccessible(true);
        return (AdInfo) declaredField.get(nativeAd);
    }

    @Override
    public boolean isNativeAd() {
        return true;
    }

    @Override
    public boolean isReady() {
        // Becomes true once onNativeAdLoad stores a non-null first ad.
        return nativeAd != null;
    }
}
