/*
 * Loads and shows a full-screen interstitial through the UnifiedInterstitialAD SDK class,
 * forwarding its load, impression, click, video-finish and close events to the shared AdListener.
 * loadAd must run first: it builds the SDK listener and the ad object, then starts the request.
 * Only when onADReceive fires are the bid price applied, the extras handled and the ad marked
 * loaded. showAd, the win and loss notices, getRawResponse and destroy all work on the
 * interstitialAD field that loadAd assigns.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * 优量汇插屏广告
 */
public class GdtInterstitialAdapter extends GdtRewardVideoAdapter {

    /**
     * Assigned by each loadAd call, replacing any earlier instance, and null until the first load.
     */
    private UnifiedInterstitialAD interstitialAD;


    public GdtInterstitialAdapter(Context context, BaseAdSource baseAdSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, AdContainer2 adContainer, String str) {
        super(context, baseAdSource, positionConfigItem, adListener, adContainer, str);
    }


    /**
     * Does nothing if loadAd has not created the ad yet. It does not consult the loaded flag.
     */
    @Override
    public void showAd(Activity activity) {
        if (interstitialAD != null) {
            interstitialAD.showFullScreenAD(activity);
        }
    }

    @Override
    public void loadAd() {
        // The SDK object is built from an Activity, so without one the load fails immediately. The
        // failure is logged, marked and reported through notifyFail, and a short toast with the
        // positionId is shown when the SDK config is in debug mode.
        if (getActivity() == null) {
            String msg = StringDecryptor.decrypt("");
            AdLogger.logPlain(logTag, msg);
            markLoadFailed();
            notifyFail(msg);
            if (SdkCore.getConfig().isDebug()) {
                Toast.makeText(context, StringDecryptor.decrypt("") + positionId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // These callbacks run after loadFullScreenAD is called, and they read interstitialAD,
        // which is assigned before that request starts.
        UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                AdLogger.logPlain(null, StringDecryptor.decrypt(""));
                // The eCPM and its level are taken from the received ad and handed to the bidding
                // logic before loaded is set and the listener is told.
                applyBidPrice(interstitialAD.getECPM(), interstitialAD.getECPMLevel());//竞价相关
                handleExtras(interstitialAD.getExtraInfo());//扩展返回结果
                loaded = true;
                //广告加载监听
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                //视频监听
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
                        // Only video completion is forwarded, as onVideoFinish; the other media
                        // events are logged and go no further.
                        AdLogger.logPlain(null, StringDecryptor.decrypt(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        // The error message and code are appended only when adError is non-null;
                        // otherwise nothing is added to the log text.
                        AdLogger.logPlain(null, StringDecryptor.decrypt("") + (adError != null ? StringDecryptor.decrypt("") + adError.getErrorMsg() + StringDecryptor.decrypt("") + adError
                                .getErrorCode() : ""));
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

            @Override
            public void onADClosed() {
                AdLogger.logPlain(null, StringDecryptor.decrypt(""));
                if (adListener != null) {
                    // On close the listener gets onRewardVerified before onAdClosed, so closing
                    // the interstitial is also reported as a verified reward.
                    adListener.onRewardVerified();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADOpened() {
                AdLogger.logPlain(null, StringDecryptor.decrypt(""));
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }

            @Override
            public void onVideoCached() {
                AdLogger.logPlain(null, StringDecryptor.decrypt(""));
            }


            @Override
            public void onNoAD(com.qq.e.comm.util.AdError adError) {
                // A loss notice with an empty source id, price 0 and reason code 3 is sent first.
                // The failure is then marked and reported as the error code followed by the
                // message.
                sendBidNotice("", 0, 3);
                AdLogger.logPlain(null, StringDecryptor.decrypt("") + adError.getErrorMsg());
                markLoadFailed();
                notifyFail(adError.getErrorCode() + StringDecryptor.decrypt("") + adError.getErrorMsg());
            }
        };
        Activity activity = getActivity();
        // With a pending bid token, the five-argument constructor loads against that token,
        // passing null in the fourth position. Otherwise a plain request is made by codeId.
        if (TextUtils.isEmpty(pendingBidToken)) {
            interstitialAD = new UnifiedInterstitialAD(activity, codeId, interstitialADListener);
        } else {
            interstitialAD = new UnifiedInterstitialAD(activity, codeId, interstitialADListener, null, pendingBidToken);
        }
        //开始请求
        interstitialAD.loadFullScreenAD();

    }

    @Override
    public boolean isBiddingEnabled() {
        // Both flags are fixed to true for this adapter.
        return true;
    }

    @Override
    public boolean isDirectLoad() {
        return true;
    }

    @Override
    public JSONObject getRawResponse() throws Throwable {
        // Walks a chain of internal SDK fields by reflection. It starts two superclasses above the
        // ad's runtime class, and for the last object it reads the field from that object's
        // superclass. The chain depends on the SDK's internal class layout, and the final cast
        // throws ClassCastException if the value is not a JSONObject.
        Object interstitialD = ReflectionUtils.getFieldValue(interstitialAD,
                interstitialAD.getClass().getSuperclass().getSuperclass(), StringDecryptor.decrypt(""));

        Object confs = ReflectionUtils.getFieldValue(interstitialD, interstitialD.getClass(), StringDecryptor.decrypt(""));
        Object nMAD = ReflectionUtils.getFieldValue(confs, confs.getClass(), StringDecryptor.decrypt(""));
        Object confd = ReflectionUtils.getFieldValue(nMAD, nMAD.getClass(), StringDecryptor.decrypt(""));
        Object o = ReflectionUtils.getFieldValue(confd, confd.getClass().getSuperclass(), StringDecryptor.decrypt(""));
        return (JSONObject) o;
    }

    @Override
    public void destroy() {
        // The base class cleanup runs before the SDK ad itself is destroyed.
        super.destroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
    }

    /**
     * 发送竞胜通知，用于竞价
     */
    @Override
    public void startLoad() {
        // Sends the SDK win notice carrying the winPrice field. Nothing is sent if no ad object
        // was created.
        if (interstitialAD != null) {
            interstitialAD.sendWinNotification(winPrice);
        }
    }

    /**
     * 上报竞败信息
     */
    @Override
    public void loadAdSource(String sourceId, int srcPrice) {
        // Logs the source type, codeId, sourceId and price, then sends a loss notice with the
        // other source's price, reason 1 and its id. Skipped entirely when no ad object exists.
        if (interstitialAD != null) {
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + getAdSource().getSourceType() + StringDecryptor.decrypt("") + codeId
                    + StringDecryptor.decrypt("") + sourceId + StringDecryptor.decrypt("") + srcPrice);
            interstitialAD.sendLossNotification(srcPrice, 1, sourceId);
        }
    }
}
