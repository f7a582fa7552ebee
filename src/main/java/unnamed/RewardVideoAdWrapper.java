/*
 * Adapts the GDT reward video SDK to the program's adapter base. loadAd creates a RewardVideoAD
 * whose listener turns SDK callbacks into calls on the shared adListener, the statistics bean and
 * the cache manager. showAd then plays that ad at most once, and the bidding methods send win and
 * loss notices to the same SDK object. A cache flag stored under positionKey links showAd to the
 * later onADShow or onError callback. loadAd must run first: until then showAd, startLoad and
 * loadAdSource do nothing, and getRawResponse throws a NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdWrapper extends GdtRewardVideoAdapter {
    /**
     * Set by the first onADLoad and never cleared. onError reads it to decide whether a failure is
     * a show failure (true) or a load failure (false).
     */
    private boolean adLoaded = false;
    /**
     * Key for this wrapper's cache flag in AdCacheManager2. It is built once from a decrypted
     * prefix, the position type and this instance's hashCode, which ties it to this instance.
     */
    private String positionKey;
    /**
     * Four entries, built in the constructor and stored with the cache flag each time showAd plays
     * the ad.
     */
    private ArrayList<String> reportUrls;
    private RewardVideoAD rewardVideoAD;
    /**
     * Set just before showAD and never reset, so each wrapper plays its ad at most once.
     */
    private boolean showRequested = false;

    public RewardVideoAdWrapper(Context context, BaseAdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener listener, AdContainer2 adParams, String extraInfo) {
        super(context, adSource, positionConfigItem, listener, adParams, extraInfo);
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decrypt(""));
        sb.append(positionConfigItem.getAdPositionType());
        sb.append(hashCode());
        this.positionKey = sb.toString();
        ArrayList<String> arrayList = new ArrayList<>();
        this.reportUrls = arrayList;
        arrayList.add(StringDecryptor.decrypt(""));
        this.reportUrls.add(StringDecryptor.decrypt(""));
        this.reportUrls.add(StringDecryptor.decrypt(""));
        this.reportUrls.add(StringDecryptor.decrypt(""));
    }

    @Override
    public boolean isAdShown() {
        // Reports shown as soon as playback was requested, even before the SDK's own hasShown
        // turns true.
        if (this.showRequested) {
            return true;
        }
        RewardVideoAD rewardVideoAd = this.rewardVideoAD;
        return rewardVideoAd != null && rewardVideoAd.hasShown();
    }

    @Override
    public void showAd(Activity activity) {
        // A repeated call only logs; the SDK is not asked to show again.
        if (this.showRequested) {
            AdLogger.logInfo(null, StringDecryptor.decrypt(""));
            return;
        }
        RewardVideoAD rewardVideoAd = this.rewardVideoAD;
        // Before loadAd has created the ad, the call does nothing and logs nothing.
        if (rewardVideoAd != null) {
            if (!rewardVideoAd.hasShown()) {
                // The flag and cache entry are set before showAD, so the onADShow callback finds
                // the entry to pop.
                this.showRequested = true;
                AdCacheManager2.getInstance().putCacheFlag(this.positionKey, this.reportUrls);
                this.rewardVideoAD.showAD();
                return;
            }
            // The SDK already played this ad through some other path; showRequested stays false
            // here.
            AdLogger.logInfo(null, StringDecryptor.decrypt(""));
        }
    }

    @Override
    public void loadAd() {
        RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
            @Override
            public void onADClick() {
                AdLogger.logChunkedWarning(RewardVideoAdWrapper.this.logTag, StringDecryptor.decrypt(""));
                if (RewardVideoAdWrapper.this.adListener != null) {
                    // The session id is refreshed before forwarding, so the click statistics carry
                    // the current session.
                    RewardVideoAdWrapper.this.getStatisticsAdBean().setSessionId(AdCacheManager2.getInstance().getSessionId());
                    RewardVideoAdWrapper.this.adListener.onAdClicked();
                }
            }

            @Override
            public void onADClose() {
                AdLogger.logChunkedWarning(RewardVideoAdWrapper.this.logTag, RewardVideoAdWrapper.this.toString() + StringDecryptor.decrypt(""));
                if (RewardVideoAdWrapper.this.adListener != null) {
                    // onAdClosing fires before the session id update and onAdClosed after it, in
                    // that fixed order.
                    RewardVideoAdWrapper.this.adListener.onAdClosing();
                    RewardVideoAdWrapper.this.getStatisticsAdBean().setSessionId(AdCacheManager2.getInstance().getSessionId());
                    RewardVideoAdWrapper.this.adListener.onAdClosed();
                }
            }

            @Override
            public void onADExpose() {
                AdLogger.logChunkedWarning(RewardVideoAdWrapper.this.logTag, RewardVideoAdWrapper.this.toString() + StringDecryptor.decrypt("") + RewardVideoAdWrapper.this.positionId + StringDecryptor.decrypt("") + RewardVideoAdWrapper.this.adUnitId);
            }

            @Override
            public void onADLoad() {
                AdLogger.logChunkedWarning(RewardVideoAdWrapper.this.logTag, RewardVideoAdWrapper.this.toString() + StringDecryptor.decrypt("") + RewardVideoAdWrapper.this.positionId + StringDecryptor.decrypt("") + RewardVideoAdWrapper.this.adUnitId);
                // Only the first onADLoad sets the price, extras and loaded flag and notifies the
                // listener; any repeat only logs.
                if (!RewardVideoAdWrapper.this.adLoaded) {
                    RewardVideoAdWrapper.this.adLoaded = true;
                    // The price is applied before loaded is set and before the listener is told,
                    // so the listener already sees the eCPM.
                    RewardVideoAdWrapper.this.applyBidPrice(RewardVideoAdWrapper.this.rewardVideoAD.getECPM(), RewardVideoAdWrapper.this.rewardVideoAD.getECPMLevel());
                    RewardVideoAdWrapper.this.handleExtras(RewardVideoAdWrapper.this.rewardVideoAD.getExtraInfo());
                    RewardVideoAdWrapper.this.loaded = true;
                    if (RewardVideoAdWrapper.this.adListener != null) {
                        RewardVideoAdWrapper.this.adListener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onADShow() {
                AdLogger.logChunkedWarning(RewardVideoAdWrapper.this.logTag, RewardVideoAdWrapper.this.toString() + StringDecryptor.decrypt("") + RewardVideoAdWrapper.this.positionId + StringDecryptor.decrypt("") + RewardVideoAdWrapper.this.adUnitId);
                // Records in the statistics bean the result of popping the flag that showAd stored
                // under positionKey.
                boolean checkCache = AdCacheManager2.getInstance().popCacheFlag(RewardVideoAdWrapper.this.positionKey);
                RewardVideoAdWrapper.this.getStatisticsAdBean().setCached(checkCache);
                // hasVideo is set from isLoadedFromOutAdapter for this bean's source id, not from
                // the ad's content.
                boolean checkStrategy = AdCacheManager2.getInstance().isLoadedFromOutAdapter(StringDecryptor.decrypt(""), RewardVideoAdWrapper.this.getStatisticsAdBean().getSourceId());
                RewardVideoAdWrapper.this.getStatisticsAdBean().setHasVideo(checkStrategy);
                if (RewardVideoAdWrapper.this.adListener != null) {
                    RewardVideoAdWrapper.this.adListener.onAdImpression();
                }
            }

            @Override
            public void onError(AdError error) {
                // With a null error, code 500 and an empty message are only logged. Both branches
                // below need a non-null error, so nothing else happens.
                int i = 500;
                String str = "";
                if (error != null) {
                    i = error.getErrorCode();
                    str = error.getErrorMsg();
                }
                AdLogger.logChunkedWarning(RewardVideoAdWrapper.this.logTag, RewardVideoAdWrapper.this.toString() + StringDecryptor.decrypt("") + RewardVideoAdWrapper.this.positionId + StringDecryptor.decrypt("") + RewardVideoAdWrapper.this.adUnitId + StringDecryptor.decrypt("") + str);
                if (error != null) {
                    // After a successful load, an error counts as a show failure. The cache flag
                    // is popped so it does not outlive this attempt, onShowFailed gets "code,
                    // separator, message", and notifyListener gets the raw code and message.
                    if (RewardVideoAdWrapper.this.adLoaded) {
                        AdCacheManager2.getInstance().popCacheFlag(RewardVideoAdWrapper.this.positionKey);
                        StringBuilder sb = new StringBuilder();
                        sb.append(error.getErrorCode());
                        sb.append(StringDecryptor.decrypt(""));
                        sb.append(error.getErrorMsg());
                        RewardVideoAdWrapper.this.onShowFailed(sb.toString());
                        RewardVideoAdWrapper.this.notifyListener(i, str);
                        return;
                    }
                    // Before any load, the error counts as a load failure. A bid notice with an
                    // empty string, 0 and 3 goes out, onLoadFailed gets the same composed text,
                    // and loadNext is called.
                    RewardVideoAdWrapper.this.sendBidNotice("", 0, 3);
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(error.getErrorCode());
                    sb2.append(StringDecryptor.decrypt(""));
                    sb2.append(error.getErrorMsg());
                    RewardVideoAdWrapper.this.onLoadFailed(sb2.toString());
                    RewardVideoAdWrapper.this.loadNext();
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                AdLogger.logChunkedWarning(RewardVideoAdWrapper.this.logTag, RewardVideoAdWrapper.this.toString() + StringDecryptor.decrypt(""));
                // One reward map entry is read only for logging; onRewardVerified is forwarded
                // whatever its value.
                Object obj = map.get(StringDecryptor.decrypt(""));
                AdLogger.logChunkedWarning(RewardVideoAdWrapper.this.logTag, RewardVideoAdWrapper.this.toString() + obj);
                if (RewardVideoAdWrapper.this.adListener != null) {
                    RewardVideoAdWrapper.this.adListener.onRewardVerified();
                }
            }

            @Override
            public void onVideoCached() {
                // Caching of the video is only logged; readiness is signalled through onADLoad.
                AdLogger.logChunkedWarning(RewardVideoAdWrapper.this.logTag, RewardVideoAdWrapper.this.toString() + StringDecryptor.decrypt(""));
            }

            @Override
            public void onVideoComplete() {
                AdLogger.logChunkedWarning(RewardVideoAdWrapper.this.logTag, RewardVideoAdWrapper.this.toString() + StringDecryptor.decrypt(""));
                if (RewardVideoAdWrapper.this.adListener != null) {
                    // Completion is forwarded separately from the reward and close callbacks.
                    RewardVideoAdWrapper.this.adListener.onVideoFinish();
                }
            }
        };
        // Each loadAd call replaces any earlier SDK object, and pendingBidToken is passed so a bid
        // result can drive the load.
        this.rewardVideoAD = createRewardVideoAd(context, this.adUnitId, rewardVideoADListener, this.pendingBidToken);
        this.rewardVideoAD.loadAD();
    }

    // Walks the SDK's internal fields by reflection down to the raw response JSON.
    @Override
    public JSONObject getRawResponse() throws Throwable {
        RewardVideoAD rewardVideoAd = this.rewardVideoAD;
        // There are four hops: a field declared two superclasses above the ad's class, two fields
        // on the runtime classes of the values found, then one declared on the holder's
        // superclass, cast to JSONObject. A null at any hop throws from getClass, and any error
        // reaches the caller through throws Throwable.
        Object fieldValue = ReflectionUtils.getFieldValue(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecryptor.decrypt(""));
        Object innerValue = ReflectionUtils.getFieldValue(fieldValue, fieldValue.getClass(), StringDecryptor.decrypt(""));
        Object responseHolder = ReflectionUtils.getFieldValue(innerValue, innerValue.getClass(), StringDecryptor.decrypt(""));
        return (JSONObject) ReflectionUtils.getFieldValue(responseHolder, responseHolder.getClass().getSuperclass(), StringDecryptor.decrypt(""));
    }

    @Override
    public void loadAdSource(String str, int i) {
        // Without an SDK object, no loss notice is logged or sent.
        if (this.rewardVideoAD != null) {
            AdLogger.logChunkedWarning(this.logTag, StringDecryptor.decrypt("") + getAdSource().getSourceType() + StringDecryptor.decrypt("") + this.adUnitId + StringDecryptor.decrypt("") + str + StringDecryptor.decrypt("") + i);
            // i and str go to the SDK's loss notification with a fixed middle argument of 1.
            this.rewardVideoAD.sendLossNotification(i, 1, str);
        }
    }

    @Override
    public void startLoad() {
        // Despite its name, this sends the SDK's win notification with winPrice and starts no
        // load; it does nothing before loadAd.
        LiteAbstractAD abstractAd = this.rewardVideoAD;
        if (abstractAd != null) {
            abstractAd.sendWinNotification(this.winPrice);
        }
    }

    @Override
    public boolean isBiddingSupported() {
        // The three capability flags are all true, so callers treat this adapter as bidding,
        // video-caching and win-notified.
        return true;
    }

    @Override
    public boolean isVideoCacheSupported() {
        return true;
    }

    @Override
    public boolean isWinNotifySupported() {
        return true;
    }
}
