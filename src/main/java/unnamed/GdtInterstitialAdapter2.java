/*
 * Adapts the GDT unified interstitial ad to this ad framework: loadAd creates a
 * UnifiedInterstitialAD whose listener turns SDK events into adListener calls and failure marks,
 * and showAd displays it. It also takes part in bidding: a pending bid token selects the token
 * constructor, onADReceive stores the ECPM, startLoad sends a win notification with winPrice, and
 * loadAdSource sends a loss notification. getRawResponse reads a chain of private SDK fields by
 * reflection to reach the ad's JSON data. interstitialAd stays null until loadAd gets past its
 * activity check, and every method except getRawResponse checks it for null before use.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class GdtInterstitialAdapter2 extends GdtRewardVideoAdapter {
    /**
     * Created again on each successful loadAd call and released in destroy.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAdapter2(Context ctx, BaseAdSource adSrc, PositionConfigBean.PositionConfigItem item, AdListener li,
                                   AdContainer2 comp, String broadId) {
        super(ctx, adSrc, item, li, comp, broadId);
    }

    private void applyVideoOption() {
        // 0 表示不设置视频选项，1 表示静音播放
        if (interstitialAd != null && videoMuteMode != 0) {
            // With videoMuteMode 1 both autoplay and the detail page are muted; any other nonzero
            // value, such as 2, still builds an option but with mute false, so sound plays.
            boolean mute = false;
            if (videoMuteMode == 1) mute = true;
            VideoOption opt = new VideoOption.Builder().setAutoPlayMuted(mute).setDetailPageMuted(mute).build();
            interstitialAd.setVideoOption(opt);
        }
    }
    
    @Override
    public void showAd(Activity activity) {
        if (interstitialAd != null) {
            // The video option is applied again before showing, so it follows the current
            // videoMuteMode.
            applyVideoOption();
            interstitialAd.show(activity);
        }
    }

    @Override
    public void loadAd() {
        // The SDK ad is built with an activity, so without one the load fails at once through
        // markLoadFailed and notifyFail; the toast appears only in debug mode.
        if (getActivity() == null) {
            String err = StringDecryptor.decrypt("");
            AdLogger.logPlain(logTag, err);
            
            markLoadFailed();
            notifyFail(err);
            
            if (SdkCore.getConfig().isDebugMode()) {
                Toast.makeText(context, StringDecryptor.decrypt("") + codeId + " " + err, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));

                // 保存价格信息
                applyBidPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                handleExtras(interstitialAd.getExtraInfo());

                // loaded is set before onAdLoaded fires, so a listener that shows the ad right
                // away finds it ready.
                loaded = true;
                if (adListener != null) adListener.onAdLoaded();
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError error) {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + error.getErrorMsg());

                // On no fill, a bid notice with price 0 is sent before the load is marked failed.
                sendBidNotice("", 0, 3);

                markLoadFailed();

                // The failure reason passed to notifyFail joins the SDK error code and the error
                // message.
                notifyFail(error.getErrorCode() + StringDecryptor.decrypt("") + error.getErrorMsg());
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));

                if (adListener != null) adListener.onAdImpression();
            }

            @Override
            public void onADClicked() {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));

                if (adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                AdLogger.logPlain(null, StringDecryptor.decrypt(""));

                if (adListener != null) adListener.onAdClosed();
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {
            }

        };
        Activity activity = getActivity();
        // When a bid token is pending, the five-argument constructor loads the ad tied to that
        // token; otherwise a plain load is made.
        if (TextUtils.isEmpty(pendingBidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, codeId, interstitialListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, codeId, interstitialListener, null, pendingBidToken);
        }
        // The option is set before loadAD as well as before show.
        applyVideoOption();
        interstitialAd.loadAD();
    }
    
    @Override
    public void loadAdSource(String s, int p) {
        if (interstitialAd != null) {
            AdLogger.logChunkedWarning(logTag, 
                StringDecryptor.decrypt("") + getAdSource().getSourceType() +
                StringDecryptor.decrypt("") + codeId + 
                StringDecryptor.decrypt("") + s + StringDecryptor.decrypt("") + p);
            // Reports the lost bid to the SDK with p as the price, the fixed value 1, and s;
            // nothing is sent if no ad was ever created.
            interstitialAd.sendLossNotification(p, 1, s);
        }
    }
    
    @Override
    public JSONObject getRawResponse() throws Throwable {
        // Starts two superclasses above the runtime class and follows eight private fields in
        // turn; a null at any step, or a null interstitialAd, throws NullPointerException, which
        // propagates through throws Throwable together with any reflection failure.
        Object baseAd = ReflectionUtils.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecryptor.decrypt(""));
        Object delegate = ReflectionUtils.getFieldValue(baseAd, baseAd.getClass(), StringDecryptor.decrypt(""));
        Object adapter = ReflectionUtils.getFieldValue(delegate, delegate.getClass(), StringDecryptor.decrypt(""));
        Object adCore = ReflectionUtils.getFieldValue(adapter, adapter.getClass(), StringDecryptor.decrypt(""));
        Object adModel = ReflectionUtils.getFieldValue(adCore, adCore.getClass(), StringDecryptor.decrypt(""));
        Object adData = ReflectionUtils.getFieldValue(adModel, adModel.getClass(), StringDecryptor.decrypt(""));
        Object adInfo = ReflectionUtils.getFieldValue(adData, adData.getClass().getSuperclass(), StringDecryptor.decrypt(""));
        Object extra = ReflectionUtils.getFieldValue(adInfo, adInfo.getClass().getSuperclass(), StringDecryptor.decrypt(""));
        return (JSONObject) extra;
    }

    @Override
    public void startLoad() {
        // The win notification carries winPrice and is sent only once an ad exists.
        LiteAbstractAD ad = interstitialAd;
        if (ad != null) {
            ad.sendWinNotification(winPrice);
        }
    }

    @Override
    public void destroy() {
        // The superclass is cleaned up first, then the SDK ad is destroyed if one was created.
        super.destroy();
        if (interstitialAd != null) interstitialAd.destroy();
    }

    @Override
    public boolean isBiddingSupported() {
        return true;
    }
}
