/*
 * Adapts a SplashAD from the com.qq.e ads SDK to the ad-source lifecycle of GdtRewardVideoAdapter:
 * loadAd fetches a splash ad without showing it, and showAd later places it in the ad container.
 * The SDK listener forwards loads, clicks, impressions, dismissals and one near-end tick to
 * adListener, records the bid price and extras on load, and on failure either reports the error or
 * moves on to the next source. For bidding, startLoad sends a win notification with winPrice and
 * loadAdSource a loss notification naming the winner, each only once a SplashAD exists.
 * getRawResponse pulls the ad's JSON out of the SDK's object graph by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class SplashAdHolder extends GdtRewardVideoAdapter {

    /**
     * Created anew by each loadAd and null until then, which startLoad and loadAdSource check
     * before reporting bid results.
     */
    private SplashAD splashAD;
    /**
     * Set once the SDK reports a load; onNoAD uses it to tell a failure after loading apart from a
     * failed fetch.
     */
    private boolean loaded;
    /**
     * Never reset, so onADTick calls onAdTick at most once per holder.
     */
    private boolean tickNotified;

    public SplashAdHolder(Context context, BaseAdSource adItem, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener listener, AdContainer2 container, String pendingBidToken) {
        super(context, adItem, positionConfigItem, listener, container, pendingBidToken);
    }

    private void showSplashAd(Activity activity) {
        boolean containerVisible = adContainer != null && adContainer.getContainerView() != null;
        boolean activityValid = activity != null && !activity.isFinishing();
        // All must hold: a container view exists, it is attached to a window, and the activity is
        // present and not finishing.
        boolean canShow = containerVisible && adContainer.getContainerView().isAttachedToWindow() && activityValid;
        AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + canShow);
        if (canShow) {
            splashAD.showAd(adContainer.getContainerView());
        } else {
            AdLogger.logMessage(null, StringDecryptor.decrypt(""));
            // Any failed check reports code -500 to the listener and marks the load failed instead
            // of showing the ad.
            notifyListener(-500, StringDecryptor.decrypt(""));
            onLoadFailed(StringDecryptor.decrypt(""));
        }
    }

    // Reads the ad's JSON data out of the SDK's internal objects by reflection.
    @Override
    public JSONObject getRawResponse() throws Throwable {
        // Starts two superclasses above SplashAD's runtime class and follows five more fields; the
        // last hop reads from the superclass of level5's class. A null at any level throws on
        // getClass(), and that Throwable reaches the caller.
        Object level1 = ReflectionUtils.getFieldValue(splashAD, splashAD.getClass().getSuperclass().getSuperclass(), StringDecryptor.decrypt(""));
        Object level2 = ReflectionUtils.getFieldValue(level1, level1.getClass(), StringDecryptor.decrypt(""));
        Object level3 = ReflectionUtils.getFieldValue(level2, level2.getClass(), StringDecryptor.decrypt(""));
        Object level4 = ReflectionUtils.getFieldValue(level3, level3.getClass(), StringDecryptor.decrypt(""));
        Object level5 = ReflectionUtils.getFieldValue(level4, level4.getClass(), StringDecryptor.decrypt(""));
        return (JSONObject) ReflectionUtils.getFieldValue(level5, level5.getClass().getSuperclass(), StringDecryptor.decrypt(""));
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public boolean isBiddingSupported() {
        return true;
    }

    @Override
    public void loadAd() {
        SplashADListener listener = new SplashADListener() {
            @Override
            public void onADClicked() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                if (SplashAdHolder.this.adListener != null) {
                    SplashAdHolder.this.adListener.onAdClicked();
                }
            }

            @Override
            public void onADDismissed() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                if (SplashAdHolder.this.adListener != null) {
                    SplashAdHolder.this.adListener.onAdClosed();
                }
            }

            @Override
            public void onADExposure() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
            }

            @Override
            public void onADLoaded(long timeout) {
                // Price and extras are recorded before loaded is set and onAdLoaded fires, so
                // listeners see the bid values already applied.
                applyBidPrice(splashAD.getECPM(), splashAD.getECPMLevel());
                handleExtras(splashAD.getExtraInfo());

                loaded = true;
                if (SplashAdHolder.this.adListener != null) {
                    SplashAdHolder.this.adListener.onAdLoaded();
                }
            }

            @Override
            public void onADPresent() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                if (SplashAdHolder.this.adListener != null) {
                    SplashAdHolder.this.adListener.onAdImpression();
                }
            }

            @Override
            public void onADTick(long millisRemaining) {
                // Fires on the first tick at or below 900 millis remaining; with ticks at 1800,
                // 900 and 0, only the 900 tick calls onAdTick.
                if (millisRemaining <= 900 && SplashAdHolder.this.adListener != null && !tickNotified) {
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + millisRemaining);
                    SplashAdHolder.this.adListener.onAdTick();
                    tickNotified = true;
                }
            }

            @Override
            public void onNoAD(AdError error) {
                // A null error becomes code 500 with an empty message.
                int errorCode = error != null ? error.getErrorCode() : 500;
                String errorMsg = error != null ? error.getErrorMsg() : "";
                AdLogger.logMessage(logTag, StringDecryptor.decrypt("") + errorCode + StringDecryptor.decrypt("") + errorMsg);

                // Cleared on every failure, before either branch runs.
                adRequested = false;
                // After a successful load the error goes to the listener; before one, a bid notice
                // is sent and loadNext tries the following source.
                if (loaded) {
                    notifyListener(errorCode, errorMsg);
                    onLoadFailed(errorCode + StringDecryptor.decrypt("") + errorMsg);
                } else {
                    sendBidNotice("", 0, 3);
                    onLoadFailed(errorCode + StringDecryptor.decrypt("") + errorMsg);
                    SplashAdHolder.this.loadNext();
                }
            }
        };

        // With no pending bid token a plain request is built, otherwise the token is passed along;
        // both use a timeout argument of 5000.
        if (TextUtils.isEmpty(pendingBidToken)) {
            splashAD = new SplashAD(context, codeId, listener, 5000);
        } else {
            splashAD = new SplashAD(context, codeId, listener, 5000, pendingBidToken);
        }
        // Fetches only; nothing is displayed until showAd calls showSplashAd.
        splashAD.fetchAdOnly();
    }

    @Override
    public void loadAdSource(String winnerNetworkId, int winnerPrice) {
        if (splashAD != null) {
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + getAdSource().getSourceType()
                    + StringDecryptor.decrypt("") + adIndex + StringDecryptor.decrypt("") + winnerNetworkId
                    + StringDecryptor.decrypt("") + winnerPrice);
            int lossReason = 1;
            // The loss is reported with the winner's price and network id.
            splashAD.sendLossNotification(winnerPrice, lossReason, winnerNetworkId);
        }
    }

    @Override
    public void showAd(Activity activity) {
        showSplashAd(activity);
    }

    @Override
    public void startLoad() {
        if (splashAD != null) {
            // winPrice comes from the base class; the notification is skipped if loadAd never ran.
            splashAD.sendWinNotification(winPrice);
        }
    }
}
