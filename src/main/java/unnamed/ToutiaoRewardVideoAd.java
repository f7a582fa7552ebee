/*
 * Wraps the ad SDK's full-screen video ad as a bidding-capable reward-video source. loadAd builds
 * a slot with buildAdSlot, requests the ad, and on load stores the ad and an interaction listener
 * in fields. showAd later reuses both, so it does nothing until a load has succeeded. getBidToken
 * uses the same slot settings, and a non-empty bidAdm is attached to the slot so a load after
 * bidding carries that bid. SDK callbacks are forwarded to adListener, each guarded against a null
 * listener.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import org.json.JSONObject;

public class ToutiaoRewardVideoAd extends BaseBiddingAd {

    private TTFullScreenVideoAd fullScreenVideoAd;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public ToutiaoRewardVideoAd(Context context,
                                BaseAdSource source,
                                PositionConfigBean.PositionConfigItem configItem,
                                AdListener listener,
                                AdContainer2 config,
                                String posId) {
        super(context, source, configItem, listener, config, posId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public String getBidToken() {
        // The token is built from the same slot as loadAd, so the code ID and bid state at call
        // time decide it; the other arguments are passed through unchanged.
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        return bidToken;
    }

    @Override
    public boolean isBiddingSupported() {
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        // With no successful load yet or a null activity this is a silent no-op.
        if (fullScreenVideoAd != null && activity != null) {
            // Both listeners are set again before showing so the download listener and the
            // callbacks stored at load time are attached to the ad being shown.
            fullScreenVideoAd.setDownloadListener(new AppDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    /**
     * Relies on fullScreenVideoAd having been set by a successful load; any failing reflective
     * step propagates to the caller.
     */
    @Override
    public JSONObject getRawResponse() throws Throwable {
        // Walks two nested fields of the SDK ad object and invokes a method on the last one
        return (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd)
                .field(StringDecryptor.decrypt("")).get()).field(StringDecryptor.decrypt(""))
                .get()).method(StringDecryptor.decrypt("")).get();
    }

    @Override
    public void loadAd() {
        AdSlot adSlot = buildAdSlot();
        createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                AdLogger.logMessage(logTag, toString() + StringDecryptor.decrypt("") + getSourceName() + StringDecryptor.decrypt("") + codeId
                        + StringDecryptor.decrypt("") + errorCode
                        + StringDecryptor.decrypt("") + errorMsg);
                // On failure the next source is tried with loadNext before this one reports
                // onLoadFailed with the code and message joined.
                loadNext();
                onLoadFailed(errorCode + StringDecryptor.decrypt("") + errorMsg);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                AdLogger.logPlain(logTag, toString() + StringDecryptor.decrypt("") + getSourceName() + StringDecryptor.decrypt("") + codeId);
                // Storing the ad first lets showAd and getRawResponse reach it; the SDK's media
                // extra info is then handed to applyMapParams.
                fullScreenVideoAd = ad;
                applyMapParams(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener(ToutiaoRewardVideoAd.this));
                // Kept in a field because showAd applies it again; each callback logs and then
                // forwards to adListener.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + getSourceName() + StringDecryptor.decrypt("") + codeId);
                        if (adListener != null) {
                            adListener.onAdImpression();
                        }
                        // Impressions are also recorded with the configured ad ID, or an empty
                        // string when there is no position config.
                        SingletonHelper.getInstance(context).log(positionConfigItem != null ? positionConfigItem.getAdId() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                        if (adListener != null) {
                            // Closing and closed are sent back to back, in that order.
                            adListener.onAdClosing();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Completion calls release on the same context-bound SingletonHelper
                        // instance that onAdShow logged to.
                        SingletonHelper.getInstance(context).release();
                    }

                    @Override
                    public void onSkippedVideo() {
                        AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // onAdLoaded fires only after the listener is attached, so a caller that shows
                // right away still gets callbacks.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            @Override
            public void onFullScreenVideoCached() {
                AdLogger.logPlain(logTag, toString() + StringDecryptor.decrypt(""));
            }
        });
    }

    public AdSlot buildAdSlot() {
        // Example: with bidAdm empty the slot has only the code ID, a 500x500 express size,
        // deep-link support and orientation 1; a non-empty bidAdm also adds withBid.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Extra load parameters are applied after the defaults above and just before building.
        applyAdloadParams(builder);
        return builder.build();
    }
}
