/*
 * Wraps an SDK SplashAd as a splash ad source. loadAd sizes the request from the screen, creates
 * the SplashAd with a listener and starts loading. The listener forwards cache success,
 * impressions, clicks and dismissal to adListener, and on failure calls onLoadFailed and then
 * loadNext. doShow afterwards renders the ad into the container view. Bid results reach the SDK as
 * a win on presentation and as a loss through onBiddingFailed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.HashMap;

public class SplashAdSource extends BaseAdLoader2 {

    /**
     * Null until loadAd runs; isReady, onBiddingFailed and destroy check for null, while doShow
     * and getReflectTarget assume loadAd has already run.
     */
    private SplashAd splashAd;

    @Override
    public void doShow(Activity activity) {
        // Without a container view there is nothing to render into, so the failure goes through
        // onShowFailed instead of calling show.
        if (adContainer.getContainerView() == null) {
            String msgError = StringDecryptor.decrypt("");
            AdLogger.logMessage(logTag, msgError);
            onShowFailed(msgError);
            return;
        }
        splashAd.show(adContainer.getContainerView());
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    public SplashAdSource(Context context, BaseAdSource adSourceInfo, PositionConfigBean.PositionConfigItem positionConfig, AdListener listener, AdContainer2 adContainer, String posId) {
        super(context, adSourceInfo, positionConfig, listener, adContainer, posId);
    }

    @Override
    public Object getReflectTarget() throws  Throwable {
        // Reaches through two named private fields via ReflectUtils to return an inner object; a
        // missing field surfaces as a thrown exception to the caller.
        Object realData = ReflectUtils.reflect(splashAd).field(StringDecryptor.decrypt("")).get();
        Object xAdView = ReflectUtils.reflect(realData).field(StringDecryptor.decrypt("")).get();
        return xAdView;
    }

    @Override
    public void onBiddingFailed(AdLoader failedAdInfo) {
        super.onBiddingFailed(failedAdInfo);
        // The super call always runs first; the loss is reported to the SDK only if an ad object
        // exists, with the bid status text and stats built from failedAdInfo.
        if (splashAd != null) {
            String bidStatusText = getBidStatusText();
            HashMap<String, Object> sourceStats = buildSourceStats(failedAdInfo);
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + getAdSource().getSourceType() + StringDecryptor.decrypt("") + codeId + StringDecryptor.decrypt("") + bidStatusText + StringDecryptor.decrypt("") + sourceStats.toString());
            splashAd.biddingFail(bidStatusText, sourceStats);
        }
    }


    @Override
    public void loadAd() {

        // Width and height come from the current configuration in dp, e.g. a 360x780 dp screen
        // yields setWidth(360) and setHeight(780).
        RequestParameters.Builder requestBuilder = buildRequestParams()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                .addExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                .addExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

        splashAd = new SplashAd(context.getApplicationContext(), codeId,
                requestBuilder.build(), new SplashInteractionListener() {
            @Override
            public void onAdPresent() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));

                if (adListener != null) {
                    adListener.onAdImpression();
                }
                // On presentation the ad's own eCPM level is reported to the SDK as the winning
                // bid; this runs whether or not bid mode is on.
                if (splashAd != null) {
                    AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + getAdSource().getSourceType() + StringDecryptor.decrypt("") + codeId + StringDecryptor.decrypt("") + splashAd.getECPMLevel());
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
            }

            @Override
            public void onAdDismissed() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onLpClosed() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
            }

            @Override
            public void onADLoaded() {

            }

            @Override
            public void onAdCacheSuccess() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                // Only in bid mode is the SDK's eCPM level string converted by parseRatio and
                // stored, before adListener learns the ad is loaded.
                if (isBidMode()) {
                    double ecpm = parseRatio(splashAd.getECPMLevel());
                    setEcpm(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailed(String s) {
                // A failure both records the SDK's message through onLoadFailed and hands over to
                // the next source with loadNext.
                AdLogger.logMessage(logTag, StringDecryptor.decrypt("") + s);
                onLoadFailed(s);
                loadNext();
            }

            @Override
            public void onAdClick() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdCacheFailed() {

            }

        });
        splashAd.load();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public boolean isReady() {
        // Ready requires both that loadAd has created the ad and that the SDK reports it ready.
        return splashAd != null && splashAd.isReady();
    }
}
