/*
 * Adapts a rewarded video ad from the GDT SDK to the shared adapter base and adds a
 * server-to-server bidding path. When status is 5 and bidType is 1, startBidding fetches a buyer
 * id and requests a bid. It then either applies the first returned bid's price and URLs, or
 * reports failure and sends a loss notice through sendBidNotice. Any other combination clears the
 * pending bid and reloads. onLoaded and onSourceReady call loadAdSource and startLoad only outside
 * bidding mode, while applyBidPrice, reportExtras and handleExtras fill in the price and
 * statistics.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.xiang.yun.component.beans.pb.GDTS2SBiddingBean;
import com.xiang.yun.component.views.style.IInteractionAdRender;
import com.xiang.yun.component.views.style.INativeAdRender;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;
import com.xiang.yun.major.adunit.gdtcore.GDTSource;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广点通激励视频广告
 */

public abstract class GdtRewardVideoAdapter extends BaseAdAdapter {
    /**
     * Token in the request and notice URLs that is replaced by the ad index, or removed when the
     * index is 0.
     */
    private static final String INDEX_PLACEHOLDER = StringDecryptor.decrypt("");

    /**
     * Token in the bid notice URL that is replaced by the source name.
     */
    private static final String SOURCE_PLACEHOLDER = StringDecryptor.decrypt("");

    /**
     * Token in the bid notice URL that is replaced by the numeric result code: 4 on bid failure
     * and 1 from notifyBidResult.
     */
    private static final String RESULT_PLACEHOLDER = StringDecryptor.decrypt("");
    /**
     * Held weakly so the adapter does not keep an Activity alive. getActivity resolves it again
     * once it is cleared.
     */
    public WeakReference<Activity> activityRef;

    /**
     * Read once at construction, so a later change in AdConfigManager does not affect this
     * adapter. The value 1 selects the bidding path checked throughout.
     */
    public final int bidType = AdConfigManager.getInstance().getBidType();

    /**
     * The literals used below match these values: status 5 is stateBidding and bidType 1 is
     * modeBidding.
     */
    public interface AdConstants {
        int stateLoading = 3;
        int stateBidding = 5;
        int modeBidding = 1;
        int modeNormal = 2;
        int noValue = -1;
        int stateDone = 4;
    }

    public abstract void loadAdSource(String str, int i);

    public abstract void startLoad();

    public GdtRewardVideoAdapter(Context context, BaseAdSource resource, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, AdContainer2 container, String str) {
        super(context, resource, positionConfigItem, adListener, container, str);
        // Resolves and caches the Activity as soon as the adapter exists.
        getActivity();
    }

    @Override
    public INativeAdRender wrapNativeRender(INativeAdRender nativeAdRender) {
        NativeAdRenderWrapper wrapper = new NativeAdRenderWrapper(nativeAdRender);
        return wrapper;
    }

    @Override
    public IInteractionAdRender wrapInteractionRender(IInteractionAdRender interactionAdRender) {
        return new InteractionRenderWrapper(interactionAdRender);
    }

    @Override
    public void sendSourceRequest() {
        String str = this.adRequestUrl;
        // Sends only for a bidding adapter in the bidding state; otherwise nothing is sent.
        if (str != null && this.status == 5 && this.bidType == 1) {
            String placeholder = INDEX_PLACEHOLDER;
            int sourceIndex = this.sourceIndex;
            // For example, sourceIndex 3 puts "3" in place of the token, while 0 removes it. The
            // result overwrites adRequestUrl, so the token is filled only once.
            this.adRequestUrl = str.replace(placeholder, sourceIndex == 0 ? "" : String.valueOf(sourceIndex));
            ((StringRequestImpl) StringRequestImpl.newBuilder(SdkCore.getApplication()).setUrl(this.adRequestUrl).onSuccess(str3 -> {
                onRequestSuccess(str3);
            }).onError(volleyError -> {
                logLoadError(volleyError);
            }).build()).execute();
        }
    }

    private void onRequestSuccess(String str3) {
        AdLogger.logChunkedWarning(this.logTag, StringDecryptor.decrypt(""));
    }

    private void logLoadError(VolleyError volleyError) {
        AdLogger.logChunkedWarning(this.logTag, StringDecryptor.decrypt(""));
    }

    public void sendBidNotice(String str, int i, int i2) {
        String str2 = this.bidRequestUrl;
        if (str2 != null && this.status == 5 && this.bidType == 1) {
            // Fills all three tokens and stores the result in bidRequestUrl. A failed bid arrives
            // here as ("", 0, 4), giving an empty source, no index and result 4.
            this.bidRequestUrl = str2.replace(INDEX_PLACEHOLDER, i == 0 ? "" : String.valueOf(i)).replace(SOURCE_PLACEHOLDER, str).replace(RESULT_PLACEHOLDER, String.valueOf(i2));
            AdLogger.logChunkedWarning(this.logTag + StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + this.bidRequestUrl);
            ((StringRequestImpl) StringRequestImpl.newBuilder(SdkCore.getApplication()).setUrl(this.bidRequestUrl).onSuccess(str3 -> {
                logResponse(str3);
            }).onError(volleyError -> {
                logError(volleyError);
            }).build()).execute();
        }
    }

    private void logResponse(String str3) {
        AdLogger.logChunkedWarning(this.logTag + StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    private void logError(VolleyError volleyError) {
        AdLogger.logChunkedWarning(this.logTag + StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    public Activity getActivity() {
        WeakReference<Activity> weakReference = this.activityRef;
        // A cleared reference falls through and resolves the Activity again.
        if (weakReference != null && weakReference.get() != null) {
            return this.activityRef.get();
        }
        // Prefers the Activity behind the adapter's context and falls back to the top Activity. A
        // null result is cached as well, and the next call retries because get returns null.
        Activity activityByContext = ActivityUtils.getActivityByContext(this.context);
        if (activityByContext == null) {
            activityByContext = ActivityUtils.getTopActivity();
        }
        this.activityRef = new WeakReference<>(activityByContext);
        return this.activityRef.get();
    }

    public RewardVideoAD createRewardVideoAd(Context context, String str, RewardVideoADListener listener, String str2) {
        Boolean bool;
        // personalized 0 leaves the flag unset, so the shorter constructor is used. A value of 1
        // passes false and any other value passes true.
        int i = this.personalized;
        if (i == 0) {
            bool = null;
        } else {
            bool = i != 1;
        }
        // With a non-empty str2 and no flag, true is passed explicitly, because the constructor
        // form taking str2 used here also takes the boolean.
        RewardVideoAD rewardVideoAD = TextUtils.isEmpty(str2) ? bool == null ? new RewardVideoAD(context, str, listener) : new RewardVideoAD(context, str, listener, bool.booleanValue()) : bool != null ? new RewardVideoAD(context, str, listener, bool.booleanValue(), str2) : new RewardVideoAD(context, str, listener, true, str2);
        // Every ad built here carries the user id and media extra for server-side reward
        // verification.
        rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setUserId(getUserId()).setCustomData(getMediaExtra()).build());
        return rewardVideoAD;
    }

    public void notifyListener(int i, String str) {
        if (this.adListener != null) {
            // Listeners that accept structured errors get the code and message. Plain listeners
            // get only the message, and a null listener gets nothing.
            if (this.adListener instanceof AdErrorListener) {
                ((AdErrorListener) this.adListener).onAdLoadError(new AdError2(i, str));
            } else {
                this.adListener.onAdFailed(str);
            }
        }
    }

    @Override
    public void onLoaded(AdLoader loader) {
        super.onLoaded(loader);
        // Runs only when a bid token exists and bidType is not 1. The source-type check picks
        // which of two names loadAdSource receives along with adIndex.
        if (hasBidToken() && !isBidding()) {
            loadAdSource(loader.getSource().getSourceType().equals(StringDecryptor.decrypt("")) ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""), this.adIndex);
        }
    }

    @Override
    public void onSourceReady(AdLoader loader) {
        super.onSourceReady(loader);
        // Same condition as in onLoaded, so both steps run for the same adapters.
        if (hasBidToken() && !isBidding()) {
            startLoad();
        }
    }

    @Override
    public boolean supportsBidding() {
        return true;
    }

    @Override
    public boolean isBidding() {
        return this.bidType == 1;
    }

    @Override
    public boolean hasActivity() {
        return getActivity() != null;
    }

    @Override
    public void startBidding() {
        if (this.status == 5) {
            if (this.bidType == 1) {
                // An empty buyer id from the GDT SDK ends the bid at once, before any request is
                // made.
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                if (TextUtils.isEmpty(buyerId)) {
                    notifyFail(StringDecryptor.decrypt(""));
                    onBidFailed();
                    return;
                }
                // The bid request carries the app id from the GDT source, the code id, the buyer
                // id and the source id.
                BiddingRequester.getInstance().requestBid(getAppId2(), this.codeId, buyerId, this.sourceId, new ResultCallback2<GDTS2SBiddingBean.Resp>() {

                    @Override
                    public void onSuccess(final GDTS2SBiddingBean.Resp resp) {
                        // The response is handled in a posted Runnable rather than on the
                        // callback's own thread.
                        ThreadUtils2.post(new Runnable() {

                            public void run() {
                                String token = resp.getToken();
                                List<GDTS2SBiddingBean.SeatBid> seatbidList = resp.getSeatbidList();
                                // Only the first bid of the first seat is used; any empty list
                                // drops to the failure path.
                                if (!seatbidList.isEmpty()) {
                                    List<GDTS2SBiddingBean.Bid> bidList = seatbidList.get(0).getBidList();
                                    if (!bidList.isEmpty()) {
                                        GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                        String priceText = String.valueOf(bid.getPrice());
                                        if (priceText != null) {
                                            try {
                                                // The price is divided by 100, so a bid price of
                                                // 1250 yields 12.5. An exception from applyBidWin
                                                // also falls to the failure path.
                                                GdtRewardVideoAdapter.this.applyBidWin(token, Double.valueOf(bid.getPrice() / 100.0d), bid.getNurl(), bid.getLurl());
                                                return;
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                }
                                // The default code 512 is used when the response gives no reason
                                // in nbr. A non-empty nbr replaces it and may add a matching text
                                // to the message.
                                String code = String.valueOf(512);
                                String message = StringDecryptor.decrypt("");
                                if (!TextUtils.isEmpty(resp.getNbr())) {
                                    code = resp.getNbr();
                                    if (StringDecryptor.decrypt("").equals(code)) {
                                        message = message + StringDecryptor.decrypt("");
                                    } else if (StringDecryptor.decrypt("").equals(code)) {
                                        message = message + StringDecryptor.decrypt("");
                                    } else if (StringDecryptor.decrypt("").equals(code)) {
                                        message = message + StringDecryptor.decrypt("");
                                    } else if (StringDecryptor.decrypt("").equals(code)) {
                                        message = message + StringDecryptor.decrypt("");
                                    } else if (StringDecryptor.decrypt("").equals(code)) {
                                        message = message + StringDecryptor.decrypt("");
                                    } else if (StringDecryptor.decrypt("").equals(code)) {
                                        message = message + StringDecryptor.decrypt("");
                                    } else if (StringDecryptor.decrypt("").equals(code)) {
                                        message = message + StringDecryptor.decrypt("");
                                    } else if (StringDecryptor.decrypt("").equals(code)) {
                                        message = message + StringDecryptor.decrypt("");
                                    } else if (StringDecryptor.decrypt("").equals(code)) {
                                        message = message + StringDecryptor.decrypt("");
                                    } else if (StringDecryptor.decrypt("").equals(code)) {
                                        message = message + StringDecryptor.decrypt("");
                                    }
                                }
                                postFailure(code, message);
                            }
                        });
                    }

                    // Posts the failure again, so notifyFailure also runs in a posted Runnable, as
                    // the success handling does.
                    private void postFailure(final String str, final String str2) {
                        ThreadUtils2.post(new Runnable() {

                            public void run() {
                                notifyFailure(str, str2);
                            }
                        });

                    }

                    // Marks the bid as failed, reports the code and message joined by a separator,
                    // then sends the loss notice with result 4.
                    private void notifyFailure(String str, String str2) {
                        onBidFailed();
                        notifyFail(str + StringDecryptor.decrypt("") + str2);
                        GdtRewardVideoAdapter.this.sendBidNotice("", 0, 4);
                    }

                    @Override
                    public void onFailure(String str) {
                        // A failed request is reported with code 510 and the request's own
                        // message.
                        postFailure(String.valueOf(510), str);
                    }
                });
                return;
            }
            // In state 5 with bidType other than 1, any earlier bid token and price are dropped
            // before loading normally.
            this.pendingBidToken = null;
            this.bidPrice = null;
            resetAndLoad();
            return;
        }
        // The same reset applies when the adapter is not in state 5.
        this.pendingBidToken = null;
        this.bidPrice = null;
        resetAndLoad();
    }

    @Override
    public void reportExtras() {
        JSONObject extras = null;
        try {
            // A raw response that is not a JSONObject throws here and is handled by the catch
            // below.
            JSONObject rawResponse = (JSONObject) getRawResponse();
            if (rawResponse != null) {
                extras = new JSONObject();
                extras.put(StringDecryptor.decrypt(""), rawResponse.optString(StringDecryptor.decrypt(""), null));
                extras.put(StringDecryptor.decrypt(""), rawResponse.optString(StringDecryptor.decrypt(""), null));
                extras.put(StringDecryptor.decrypt(""), rawResponse.optString(StringDecryptor.decrypt(""), null));
                // The nested object is parsed from a string field of the raw response. If that
                // string is not valid JSON, the three fields already copied are still recorded.
                JSONObject nested = new JSONObject(rawResponse.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
                extras.put(StringDecryptor.decrypt(""), nested.optString(StringDecryptor.decrypt(""), null));
                extras.put(StringDecryptor.decrypt(""), nested.optString(StringDecryptor.decrypt(""), null));
            }
            // Logs the collected extras only when debug logging is on.
            if (SdkCore.isDebugEnabled()) {
                String str = this.logTag;
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecryptor.decrypt(""));
                sb.append(extras != null ? extras.toString() : StringDecryptor.decrypt(""));
                AdLogger.logPlain(str, sb.toString());
            }
        } catch (Throwable th) {
            th.printStackTrace();
            AdLogger.logError(null, StringDecryptor.decrypt(""), th);
        } finally {
            // whatever was collected is recorded, even after a failure
            if (extras != null) {
                this.statBean.setRequestId(extras.optString(StringDecryptor.decrypt(""), null));
                this.statBean.setAdId(extras.optString(StringDecryptor.decrypt(""), null));
                this.statBean.setSourceType(extras.optString(StringDecryptor.decrypt(""), null));
                this.statBean.setPrice(extras.optString(StringDecryptor.decrypt(""), null));
                this.statBean.setTimestamp(extras.optString(StringDecryptor.decrypt(""), null));
            }
        }
    }

    public void handleExtras(Map<String, Object> map) {
        if (map != null) {
            // Only a String value updates the session id; other types and a missing key are
            // ignored.
            Object obj = map.get(StringDecryptor.decrypt(""));
            if (obj instanceof String) {
                this.statBean.setSessionId((String) obj);
            }
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceMapping.resolveSourceType(this);
    }

    @Override
    public void notifyBidResult() {
        // Reports result 1 for the current loader's source at adIndex.
        sendBidNotice(AdSourceNames.fromSourceType(this.currentLoader.getSource().getSourceType()), this.adIndex, 1);
    }

    public void applyBidPrice(int i, String str) {
        if (this.status == 5) {
            // In bidding mode, the price from the won bid is applied only when one was stored.
            if (this.bidType == 1) {
                if (this.bidPrice != null) {
                    setPrice(this.bidPrice);
                }
            } else if (i != -1) {
                // i is in hundredths, so 1234 becomes 12.34, and -1 means no price is set.
                setPrice(((double) i) / 100.0d);
            }
        } else {
            // Outside state 5 the price is parsed from the text. A null or non-numeric str leaves
            // the price unchanged.
            try {
                setPrice(Double.valueOf(str));
            } catch (Exception unused) {
            }
        }
    }

    public String getAppId2() {
        // Assumes the ad source is a GDTSource; the cast fails for any other source.
        return ((GDTSource) getAdSource()).getAppId();
    }
}
