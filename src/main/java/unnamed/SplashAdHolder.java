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

    private SplashAD splashAD;
    private boolean loaded;
    private boolean tickNotified;

    public SplashAdHolder(Context context, BaseAdSource adItem, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener listener, AdContainer2 container, String bidToken) {
        super(context, adItem, positionConfigItem, listener, container, bidToken);
    }

    private void showSplashAd(Activity activity) {
        boolean containerVisible = adContainer != null && adContainer.getView() != null;
        boolean activityValid = activity != null && !activity.isFinishing();
        boolean canShow = containerVisible && adContainer.getView().isAttachedToWindow() && activityValid;
        AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + canShow);
        if (canShow) {
            splashAD.showAd(adContainer.getView());
        } else {
            AdLogger.logMessage(null, StringDecryptor.decrypt(""));
            notifyListener(-500, StringDecryptor.decrypt(""));
            reportError(StringDecryptor.decrypt(""));
        }
    }

    // Reads the ad's JSON data out of the SDK's internal objects by reflection.
    @Override
    public JSONObject getAdJson() throws Throwable {
        Object level1 = ReflectUtils.getFieldValue(splashAD, splashAD.getClass().getSuperclass().getSuperclass(), StringDecryptor.decrypt(""));
        Object level2 = ReflectUtils.getFieldValue(level1, level1.getClass(), StringDecryptor.decrypt(""));
        Object level3 = ReflectUtils.getFieldValue(level2, level2.getClass(), StringDecryptor.decrypt(""));
        Object level4 = ReflectUtils.getFieldValue(level3, level3.getClass(), StringDecryptor.decrypt(""));
        Object level5 = ReflectUtils.getFieldValue(level4, level4.getClass(), StringDecryptor.decrypt(""));
        return (JSONObject) ReflectUtils.getFieldValue(level5, level5.getClass().getSuperclass(), StringDecryptor.decrypt(""));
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
                if (SplashAdHolder.this.listener != null) {
                    SplashAdHolder.this.listener.onAdClicked();
                }
            }

            @Override
            public void onADDismissed() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                if (SplashAdHolder.this.listener != null) {
                    SplashAdHolder.this.listener.onAdClosed();
                }
            }

            @Override
            public void onADExposure() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
            }

            @Override
            public void onADLoaded(long timeout) {
                applyBidPrice(splashAD.getECPM(), splashAD.getECPMLevel());
                handleExtras(splashAD.getExtraInfo());

                loaded = true;
                if (SplashAdHolder.this.listener != null) {
                    SplashAdHolder.this.listener.onAdLoaded();
                }
            }

            @Override
            public void onADPresent() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                if (SplashAdHolder.this.listener != null) {
                    SplashAdHolder.this.listener.onAdShown();
                }
            }

            @Override
            public void onADTick(long millisRemaining) {
                if (millisRemaining <= 900 && SplashAdHolder.this.listener != null && !tickNotified) {
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + millisRemaining);
                    SplashAdHolder.this.listener.onAdTick();
                    tickNotified = true;
                }
            }

            @Override
            public void onNoAD(AdError error) {
                int errorCode = error != null ? error.getErrorCode() : 500;
                String errorMsg = error != null ? error.getErrorMsg() : "";
                AdLogger.logMessage(logTag, StringDecryptor.decrypt("") + errorCode + StringDecryptor.decrypt("") + errorMsg);

                adRequested = false;
                if (loaded) {
                    notifyListener(errorCode, errorMsg);
                    reportError(errorCode + StringDecryptor.decrypt("") + errorMsg);
                } else {
                    sendBidNotice("", 0, 3);
                    reportBidFailure(errorCode + StringDecryptor.decrypt("") + errorMsg);
                    SplashAdHolder.this.fallbackToNext();
                }
            }
        };

        if (TextUtils.isEmpty(bidToken)) {
            splashAD = new SplashAD(context, getPosId(), listener, 5000);
        } else {
            splashAD = new SplashAD(context, getPosId(), listener, 5000, bidToken);
        }
        splashAD.fetchAdOnly();
    }

    @Override
    public void loadAdSource(String winnerNetworkId, int winnerPrice) {
        if (splashAD != null) {
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + getAdItem().getSourceType()
                    + StringDecryptor.decrypt("") + adIndex + StringDecryptor.decrypt("") + winnerNetworkId
                    + StringDecryptor.decrypt("") + winnerPrice);
            int lossReason = 1;
            splashAD.sendLossNotification(winnerPrice, lossReason, winnerNetworkId);
        }
    }

    @Override
    public void show(Activity activity) {
        showSplashAd(activity);
    }

    @Override
    public void startLoad() {
        if (splashAD != null) {
            splashAD.sendWinNotification(winPrice);
        }
    }
}
