/*
 * Wraps the SDK's full-screen video ad as a biddable ad source. The bid token and the load both
 * build their request from one slot builder. The load callback stores the returned ad and builds
 * an interaction listener that forwards skip, show, click, close and completion to the shared ad
 * listener, and showAd attaches that listener again before playing. showAd does nothing until a
 * load has succeeded, because fullScreenVideoAd stays null until onFullScreenVideoAdLoad runs. A
 * load error starts loadNext and also reports the failure.
 */
package unnamed;

import android.app.Activity;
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

public class FullVideoAd extends BaseBiddingAd {

    /**
     * Set only by the successful load callback; showAd and getRawResponse both read it and depend
     * on a load having finished.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built inside the load callback and kept so that showAd can attach the same forwarding
     * listener again; it is null before the first successful load.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener = null;

    public FullVideoAd(Context context, BaseAdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, AdContainer2 adContainer2, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adContainer2, positionId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    public String getBidToken() {
        // The token comes from the same slot that loadAd uses, so the codeId, the bid payload and
        // the extra load parameters match between bidding and loading.
        AdSlot adslot = buildAdSlot6();
        return TTAdSdk.getAdManager().getBiddingToken(adslot,true, 8);
    }

    @Override
    public boolean supportsBidding() {
        return true;
    }

    /**
     * The request uses codeId, a fixed 500 by 500 express size, deep links enabled and orientation
     * 1; applyAdloadParams may still change the builder before build is called.
     */
    private AdSlot buildAdSlot6() {
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setExpressViewAcceptedSize(500,500)
                .setSupportDeepLink(true)
                .setOrientation(1); //设置期望视频播放的方向

        // The bid payload is attached only when bidAdm is non-empty; with no payload the slot is a
        // plain, non-bid request.
        if (!TextUtils.isEmpty(bidAdm)) {
            adSlotBuilder.withBid(bidAdm);
        }

        applyAdloadParams(adSlotBuilder);

        AdSlot adSlot = adSlotBuilder.build();
        return adSlot;
    }

    @Override
    public void loadAd() {

        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = buildAdSlot6();
        //创建TTAdNative对象,用于调用广告请求接口
        TTAdNative mTTAdNative = createAdNative2();


        //请求广告,调用广告请求接口加载广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The logged line and the failure reason both join the error code and message.
                AdLogger.logMessage(logTag, toString() + StringDecryptor.decrypt("") + getSourceName() + StringDecryptor.decrypt("") + codeId + StringDecryptor.decrypt("") + code + StringDecryptor.decrypt("") + message);
                // loadNext runs before onLoadFailed, so the next source is already being requested
                // when the failure is reported.
                loadNext();
                onLoadFailed(code + StringDecryptor.decrypt("") + message);
            }

            @Override
            public void onFullScreenVideoCached() {
                AdLogger.logPlain(logTag, toString() + StringDecryptor.decrypt(""));
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                AdLogger.logPlain(logTag, toString() + StringDecryptor.decrypt("") + getSourceName() + StringDecryptor.decrypt("") + codeId);
                fullScreenVideoAd = ad;
                // The ad's media extra info is handed to applyMapParams as soon as the ad arrives,
                // before any listener is told of the load.
                applyMapParams(fullScreenVideoAd.getMediaExtraInfo());
                ad.setDownloadListener(new AppDownloadListener(FullVideoAd.this));
                // Every forwarding method checks adListener for null first, so events are simply
                // logged when no listener is set.
                fullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onSkippedVideo() {
                        AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                        if (adListener!=null ) {
                            adListener.onSkippedVideo();
                        }
                    }
                    @Override
                    public void onAdShow() {
                        AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + getSourceName() + StringDecryptor.decrypt("") + codeId);
                        if (adListener!= null) {
                            adListener.onAdImpression();
                        }

                        // Records the impression under the position's ad id, or under an empty
                        // string when there is no position config.
                        SingletonHelper.getInstance(context).log(positionConfigItem != null ? positionConfigItem.getAdId() : "");
                    }
                    @Override
                    public void onAdVideoBarClick() {
                        AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                        if (adListener != null ) {
                            adListener.onAdClicked();
                        }
                    }
                    @Override
                    public void onAdClose() {
                        AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                        if (adListener != null) {
                            // Closing is always reported before closed, to the same listener.
                            adListener.onAdClosing();
                            adListener.onAdClosed();
                        }
                    }
                    @Override
                    public void onVideoComplete() {
                        AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
                        if (adListener != null ) {
                            adListener.onVideoFinish();
                        }
                        // Completion releases the helper obtained for this context after the
                        // finish is reported.
                        SingletonHelper.getInstance(context).release();
                    }
                };

                ad.setFullScreenVideoAdInteractionListener(fullScreenVideoAdInteractionListener);


                // onAdLoaded is signalled only after the ad and both listeners are in place, so a
                // show started from this callback finds them ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void showAd(Activity ctx) {
        // Returns silently when no ad has loaded yet or no activity is given.
        if (fullScreenVideoAd!=null && ctx!=null) {
            // A fresh download listener and the stored interaction listener are set again right
            // before each show.
            fullScreenVideoAd.setDownloadListener(new AppDownloadListener(this));

            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenVideoAdInteractionListener);
            //在获取到广告后展示
            fullScreenVideoAd.showFullScreenVideoAd(ctx, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    public JSONObject getRawResponse() throws Throwable {
        // Reaches the raw response by reflection through two nested fields and then a no-argument
        // method, casting the result to JSONObject; a missing member or a wrong type throws, and
        // the declared Throwable passes that on to the caller.
        Object obj = ReflectUtils.reflect(fullScreenVideoAd).field(StringDecryptor.decrypt("")).get();
        Object obj1 = ReflectUtils.reflect(obj).field(StringDecryptor.decrypt("")).get();
        Object obj2 = ReflectUtils.reflect(obj1).method(StringDecryptor.decrypt("")).get();
        JSONObject mediaExtraInfo = (JSONObject) obj2;
        return mediaExtraInfo;
    }
}
