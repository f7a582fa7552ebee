/*
 * Loads and shows a full-screen video from the com.qq.e interstitial SDK and reports it to the
 * rest of the ad framework as a reward video. loadAd creates the SDK object with or without a bid
 * token, applies mute options, and starts loading; SDK callbacks then go to adListener. Closing
 * the ad reports both a reward and a close. For bidding, loadAdSource sends a loss notice and
 * startLoad sends a win notice. All of these act on the shared interstitialAD field that loadAd
 * sets.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * 优量汇激励视频广告源   插屏模拟激励视频
 */
public class GdtRewardVideoAd extends GdtRewardVideoAdapter {

    /**
     * Stays null until loadAd finds an activity; showAd, the bid notices, configureVideoOption and
     * destroy check it first, but getRawResponse does not.
     */
    private UnifiedInterstitialAD interstitialAD;

    public GdtRewardVideoAd(Context context, BaseAdSource adSource, PositionConfigBean.PositionConfigItem item, AdListener listener, AdContainer2 adContainer,String codeId) {
        super(context, adSource, item, listener, adContainer,codeId);

    }

    @Override
    public void loadAd() {

        // Without an Activity no SDK object is built: the load is marked failed, the failure is
        // reported, and a toast with codeId and the message appears only in test mode.
        if (getActivity() == null) {
            String message = StringDecryptor.decrypt("");
            AdLogger.logPlain(logTag, message);

            markLoadFailed();
            notifyFail(message);

            if (SdkCore.getConfig().isTestMode()) {
                Toast.makeText(context, StringDecryptor.decrypt("") + codeId + " " + message, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        UnifiedInterstitialADListener uniInterstitialListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                AdLogger.logPlain(null, StringDecryptor.decrypt(""));

                // The price is read before loaded is set and onAdLoaded fires, so the listener
                // sees the bid price when it hears of the load.
                applyBidPrice(interstitialAD.getECPM(), interstitialAD.getECPMLevel());
                handleExtras(interstitialAD.getExtraInfo());

                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // The media listener is attached only once an ad is received, so video events
                // before that point are not observed.
                interstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        AdLogger.logPlain(null, StringDecryptor.decrypt(""));
                    }

                    @Override
                    public void onVideoLoading() {
                        AdLogger.logPlain(null, StringDecryptor.decrypt(""));
                    }

                    @Override
                    public void onVideoReady(long l) {
                        AdLogger.logPlain(null, StringDecryptor.decrypt("") + l);
                    }

                    @Override
                    public void onVideoStart() {
                        AdLogger.logPlain(null, StringDecryptor.decrypt(""));
                    }

                    @Override
                    public void onVideoPause() {
                        AdLogger.logPlain(null, StringDecryptor.decrypt(""));
                    }

                    @Override
                    public void onVideoComplete() {
                        AdLogger.logPlain(null, StringDecryptor.decrypt(""));
                        // A full playthrough is forwarded as onVideoFinish; the other video events
                        // are only logged.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        // A null error logs only the prefix; otherwise its message and code are
                        // appended.
                        AdLogger.logPlain(null, StringDecryptor.decrypt("") + (adError != null ? StringDecryptor.decrypt("") + adError.getErrorMsg() + StringDecryptor.decrypt("") + adError.getErrorCode() : ""));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        AdLogger.logPlain(null, StringDecryptor.decrypt(""));
                    }

                    @Override
                    public void onVideoPageClose() {
                        AdLogger.logPlain(null, StringDecryptor.decrypt(""));
                    }
                });
            }

            @Override
            public void onVideoCached() {
                AdLogger.logPlain(null, StringDecryptor.decrypt(""));
            }

            @Override
            public void onNoAD(AdError error) {
                // The bid notice goes out before the failure is marked and reported.
                sendBidNotice("", 0, 3);
                AdLogger.logPlain(null, StringDecryptor.decrypt("") + error.getErrorMsg());

                markLoadFailed();
                // The failure text is the SDK error code followed by its message.
                notifyFail(error.getErrorCode() + StringDecryptor.decrypt("") + error.getErrorMsg());
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }

            @Override
            public void onADOpened() {
                AdLogger.logPlain(null, StringDecryptor.decrypt(""));
            }

            @Override
            public void onADExposure() {
                AdLogger.logPlain(null, StringDecryptor.decrypt(""));
                if (adListener != null) {
                    adListener.onAdImpression();
                }
            }

            @Override
            public void onADClicked() {
                AdLogger.logPlain(null, StringDecryptor.decrypt(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            // Every close reports onRewardVerified and then onAdClosed, whether or not
            // onVideoComplete fired first.
            @Override
            public void onADClosed() {
                AdLogger.logPlain(null, StringDecryptor.decrypt(""));
                if (adListener != null) {
                    adListener.onRewardVerified();
                    adListener.onAdClosed();
                }
            }
        };

        Activity activity = getActivity();
        // A null or empty pendingBidToken uses the plain constructor; otherwise the token is
        // passed with a null fourth argument.
        if (TextUtils.isEmpty(pendingBidToken)) {
            interstitialAD = new UnifiedInterstitialAD(activity, codeId, uniInterstitialListener);
        } else {
            interstitialAD = new UnifiedInterstitialAD(activity, codeId, uniInterstitialListener, null, pendingBidToken);
        }

        // Must run after construction and before loading, because it returns early while
        // interstitialAD is null.
        configureVideoOption();

        interstitialAD.loadFullScreenAD();
    }

    @Override
    public void showAd(Activity activity) {
        // Calling this before loadAd has created the SDK object does nothing.
        if (interstitialAD != null) {
            interstitialAD.showFullScreenAD(activity);
        }
    }

    private void configureVideoOption() {
        if (interstitialAD == null) {
            return;
        }

        // 0 keeps the SDK default; 1 mutes, any other value plays with sound
        if (videoMuteMode == 0) {
            return;
        }

        // One flag sets both autoplay and detail-page sound; for example videoMuteMode 2 gives
        // muted false, so both play with sound.
        boolean muted = videoMuteMode == 1;
        VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(muted).setDetailPageMuted(muted).build();
        interstitialAD.setVideoOption(videoOption);
    }

    @Override
    public boolean isVideoAd() {
        return true;
    }

    @Override
    public boolean isServerBidding() {
        return true;
    }

    // Walks the SDK's internal fields by reflection down to a JSONObject
    @Override
    public JSONObject getRawResponse() throws Throwable {
        // The first lookup starts two superclasses above the SDK object's class; the middle steps
        // use each value's own class, and the last uses its superclass. A missing field, a null
        // step or a non-JSONObject result throws to the caller.
        Object field1 = ReflectionUtils.getFieldValue(interstitialAD, interstitialAD.getClass()
                .getSuperclass().getSuperclass(), StringDecryptor.decrypt(""));
        Object field2 = ReflectionUtils.getFieldValue(field1, field1.getClass(), StringDecryptor.decrypt(""));
        Object field3 = ReflectionUtils.getFieldValue(field2, field2.getClass(), StringDecryptor.decrypt(""));
        Object field4 = ReflectionUtils.getFieldValue(field3, field3.getClass(), StringDecryptor.decrypt(""));
        Object field5 = ReflectionUtils.getFieldValue(field4, field4.getClass().getSuperclass(), StringDecryptor.decrypt(""));
        return (JSONObject) field5;
    }

    @Override
    public void loadAdSource(String auctionPrice, int eCpm) {
        if (interstitialAD != null) {
            AdLogger.logInfo(logTag, StringDecryptor.decrypt("") + getSource().getSourceType() + StringDecryptor.decrypt("") + codeId + StringDecryptor.decrypt("") + auctionPrice + StringDecryptor.decrypt("") + eCpm);
            interstitialAD.sendLossNotification(eCpm, 1, auctionPrice);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public void startLoad() {
        if (interstitialAD != null) {
            interstitialAD.sendWinNotification(winPrice);
        }
    }

    @Override
    public void destroy() {
        // The base class is torn down before the SDK object, and the field keeps its reference
        // afterward.
        super.destroy();

        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
    }
}
