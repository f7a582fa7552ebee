/*
 * Base class for server-to-server bidding adapters. startBidding either goes straight to
 * resetAndLoad when no bid token is used, or sends the token through BiddingRequester2. A valid
 * reply passes the ad markup and price to applyBidWin; any other outcome sends a code and message
 * through runAsync to loadAdInternal, which marks the bid failed, notifies failure and fires the
 * bid-result URLs. bidAdm is the shared state: the bid reply writes it, buildAdSlot attaches it to
 * the slot, and reportWinPrice rewrites part of it with the winning price.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.xiang.yun.component.beans.pb.CSJS2SBiddingBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseBiddingAd extends BaseAdAdapter {

    /**
     * When true, buildAdSlot calls supportRenderControl on the slot builder; nothing in this class
     * sets it.
     */
    public boolean renderControl;
    /**
     * Ad markup from the last bid reply; while it is null or empty, buildAdSlot does not call
     * withBid.
     */
    public String bidAdm;

    public BaseBiddingAd(Context context,
                         BaseAdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                         AdListener adListener, AdContainer2 adContainer, String logTag) {
        super(context, adSource, positionConfigItem, adListener, adContainer, logTag);
    }

    /**
     * Fixed to true for every subclass unless a subclass overrides it, as is isWinNotifySupported
     * below.
     */
    @Override
    public boolean supportsBidding() {
        return true;
    }

    @Override
    public boolean isWinNotifySupported() {
        return true;
    }

    @Override
    public void startBidding() {
        // Without a bid token the adapter skips bidding entirely and loads through resetAndLoad.
        if (hasBidToken()) {
            // An empty token fails at once with code 504 on a background thread, without
            // contacting the bidder.
            if (TextUtils.isEmpty(getBidToken())) {
                ThreadUtils2.runInBackground(() -> loadAdInternal(String.valueOf(504), StringDecryptor.decrypt("")));
                return;
            }
            // The request carries the token, app id, code id and the position's IP; the success
            // callback reposts its work to a background thread before touching any state.
            BiddingRequester2.getInstance().requestBid(getBidToken(), appId, codeId, positionConfigItem.getIp(), new ResultCallback2<CSJS2SBiddingBean.Resp>() {
                @Override
                public void onSuccess(final CSJS2SBiddingBean.Resp resp) {
                    // 成功后异步执行
                    ThreadUtils2.runInBackground(() -> {
                        String statusCode = String.valueOf(resp.getStatusCode());
                        // If the status text comes back empty, code 512 is used in its place.
                        if (TextUtils.isEmpty(statusCode)) {
                            statusCode = String.valueOf(512);
                        }
                        bidAdm = resp.getAdm();
                        // A reply counts as a win only when the status equals the expected success
                        // code and the markup is non-empty; a matching code with empty markup
                        // falls through to the failure path with the server's own code.
                        if (StringDecryptor.decrypt("").equals(statusCode) && !TextUtils.isEmpty(bidAdm)) {
                            try {
                                // The price goes through a string into a Double; an exception from
                                // parsing or from reporting replaces the status with 512 and
                                // continues to the failure path below.
                                Double price = Double.parseDouble(String.valueOf(resp.getPrice()));
                                ProtocolStringList winNoticeUrlList = resp.getWinNoticeUrlList();
                                ProtocolStringList lossNoticeUrlList = resp.getLossNoticeUrlList();
                                // The win and loss notice URL lists are serialized as JSON arrays
                                // before being handed to applyBidWin.
                                reportBidResult(BaseBiddingAd.this, bidAdm, price, JSON.toJSONString(winNoticeUrlList), JSON.toJSONString(lossNoticeUrlList));
                                return;
                            } catch (Exception e) {
                                statusCode = String.valueOf(512);
                            }
                        }
                        String desc = resp.getDesc();
                        // An empty description from the server is replaced by a fixed message.
                        runAsyncFor(BaseBiddingAd.this, statusCode, TextUtils.isEmpty(desc) ? StringDecryptor.decrypt("") : desc);
                    });
                }

                @Override
                public void onFailure(String reason) {
                    // A transport failure always reports code 510, with a fixed message when no
                    // reason text is given.
                    String desc = reason;
                    if (TextUtils.isEmpty(desc)) {
                        desc = StringDecryptor.decrypt("");
                    }
                    runAsyncFor(BaseBiddingAd.this, String.valueOf(510), desc);
                }
            });
        } else {
            resetAndLoad();
        }
    }

    /**
     * Hands loadAdInternal to ThreadUtils2.runInBackground, the same route the 504 case uses.
     */
    private void runAsync(final String errorCode, final String errorMsg) {
        ThreadUtils2.runInBackground(() -> loadAdInternal(errorCode, errorMsg));
    }

    /**
     * A cancelled adapter skips all three steps. Otherwise the order is onBidFailed (loss URLs),
     * then notifyFail with the code and message joined by a separator, then notifyBidResult
     * (result URLs).
     */
    private void loadAdInternal(String s, String s1) {
        if (cancelled) {
            return;
        }
        onBidFailed();
        notifyFail(s + StringDecryptor.decrypt("") + s1);
        notifyBidResult();
    }

    /**
     * Only for token-based bidding: fires one request per URL in the adRequestUrl JSON array, and
     * the responses are only logged.
     */
    @Override
    public void sendSourceRequest() {
        if (adRequestUrl == null || !hasBidToken()) {
            return;
        }
        // parseArray can yield null, which the next check turns into a no-op.
        List<String> urlsList = JSON.parseArray(adRequestUrl, String.class);
        if (urlsList != null) {
            for (String adsUrl : urlsList) {
                StringRequestImpl request = (StringRequestImpl) StringRequestImpl.newBuilder(SdkCore.getApplication())
                        .setUrl(adsUrl)
                        .setSuccessListener(response -> onUrlLoaded(response))
                        .setErrorListener(error -> onLoadFailed(error))
                        .build();
                request.execute();
            }
        }
    }

    private void onUrlLoaded(String response) {
        AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
    }

    private void onLoadFailed(VolleyError error) {
        AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
    }

    /**
     * Sends the bid outcome to every URL template in bidRequestUrl, only for token-based bidding.
     */
    @Override
    public void notifyBidResult() {
        if (bidRequestUrl == null || !hasBidToken()) {
            return;
        }
        // target stays empty when currentLoader is null or its source type matches none of the
        // branches below.
        String target = "";
        if (null != currentLoader) {
            String sourceType = currentLoader.getAdSource().getSourceType();
            if (sourceType.equals(StringDecryptor.decrypt(""))) {
                target = StringDecryptor.decrypt("");
            } else if (sourceType.equals(StringDecryptor.decrypt(""))) {
                target = StringDecryptor.decrypt("");
            } else if (sourceType.equals(StringDecryptor.decrypt(""))) {
                target = StringDecryptor.decrypt("");
            } else if (sourceType.equals(StringDecryptor.decrypt(""))) {
                target = StringDecryptor.decrypt("");
            } else if (sourceType.equals(StringDecryptor.decrypt(""))) {
                target = StringDecryptor.decrypt("");
            } else if (sourceType.equals(StringDecryptor.decrypt(""))) {
                target = StringDecryptor.decrypt("");
            }
        }
        List<String> urlsList = JSON.parseArray(bidRequestUrl, String.class);
        if (urlsList != null) {
            for (String biddingUrl : urlsList) {
                // Each template gets three substitutions in order: a fixed value, the current
                // bidPrice, then the target label.
                String requestUrl = biddingUrl.replace(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                        .replace(StringDecryptor.decrypt(""), String.valueOf(bidPrice))
                        .replace(StringDecryptor.decrypt(""), target);
                AdLogger.logChunkedWarning(logTag + StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + String.valueOf(bidPrice) + StringDecryptor.decrypt("") + target);
                StringRequestImpl request = (StringRequestImpl) StringRequestImpl.newBuilder(SdkCore.getApplication())
                        .setUrl(requestUrl)
                        .setSuccessListener(response -> onBidUrlLoaded(response))
                        .setErrorListener(error -> onBidUrlError(error))
                        .build();
                request.execute();
            }
        }
    }

    private void onBidUrlLoaded(String response) {
        AdLogger.logChunkedWarning(logTag + StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    private void onBidUrlError(VolleyError error) {
        AdLogger.logChunkedWarning(logTag + StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    /**
     * When bidding is enabled globally, copies primeRit and adloadSeq onto the slot; otherwise it
     * only logs the code id.
     */
    public void applyAdloadParams(AdSlot.Builder slotBuilder) {
        if (AdConfigManager.getInstance().isBidEnabled()) {
            AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + codeId + StringDecryptor.decrypt("") + primeRit + StringDecryptor.decrypt("") + adloadSeq);
            slotBuilder.setPrimeRit(primeRit);
            slotBuilder.setAdloadSeq(adloadSeq);
        } else {
            AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + codeId + StringDecryptor.decrypt(""));
        }
    }

    public AdSlot buildAdSlot() {
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        // Image size is in screen pixels, while express view size is the same size converted to
        // dp.
        AdSlot.Builder slotBuilder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight))
                .setUserID(getUserId())//用户id
                .setMediaExtra(getMediaExtra())//附加参数
                .setOrientation(1);//期望视频的播放方向
        // Runs after the base fields are set so that the adload parameters are added to the
        // finished base slot.
        applyAdloadParams(slotBuilder);
        if (renderControl){
            slotBuilder.supportRenderControl();
        }
        // Attaching the markup from startBidding makes this slot load the ad that won the bid.
        if (!TextUtils.isEmpty(bidAdm)) {
            slotBuilder.withBid(bidAdm);
        }
        // 开屏广告的尺寸需要根据容器的尺寸进行设置
        if (getAdSourceType() == AdSourceType.SPLASH && adContainer != null) {
            ViewGroup adContainerView = adContainer.getContainerView();
            if (null != adContainerView) {
                int w = adContainerView.getWidth();
                int h = adContainerView.getHeight();
                // A container not yet laid out reports 0, so screen size is used instead; for
                // example a 1080x1920 px container sets image size 1080x1920 and express size to
                // px2dp of each side.
                if (w > 0 && h > 0) {
                    slotBuilder.setImageAcceptedSize(w, h);
                    slotBuilder.setExpressViewAcceptedSize(SizeUtils.px2dp(w), SizeUtils.px2dp(h));
                } else {
                    slotBuilder.setImageAcceptedSize(screenWidth, screenHeight);
                    slotBuilder.setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight));
                }
            }
        }
        AdSlot adSlot = slotBuilder.build();
        return adSlot;
    }

    public TTAdNative createAdNative2() {
        // Each call creates a new TTAdNative for this adapter's context.
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    /**
     * Subclasses supply the token; when hasBidToken is true, an empty value makes startBidding
     * fail with 504.
     */
    public abstract String getBidToken();

    /**
     * Reads two keys from the media extras and records each one only if it is a String; a null map
     * or values of other types are ignored.
     */
    public void applyMapParams(Map<String, Object> mediaExtra) {
        if (null != mediaExtra) {
            Object adIdParam = mediaExtra.get(StringDecryptor.decrypt(""));
            Object requestIdParam = mediaExtra.get(StringDecryptor.decrypt(""));
            if (adIdParam instanceof String) {
                AdStatsReporter.recordAdId((String) adIdParam);
            }
            if (requestIdParam instanceof String) {
                AdStatsReporter.recordRequestId((String) requestIdParam);
            }
        }
    }

    /**
     * Returns null by default; reportExtras records its class name after a parse failure when a
     * subclass returns an object.
     */
    public Object getHostObject() {
        return null;
    }

    /**
     * Parses a nested JSON string from the raw response, adds two top-level fields to it, and in
     * finally records five of its fields. If only a put fails, eventJson already exists, so the
     * fields are still recorded.
     */
    @Override
    public void reportExtras() {
        JSONObject eventJson = null;
        try {
            JSONObject source = (JSONObject) getRawResponse();
            // When the key is missing the method returns early; finally still runs, but with
            // eventJson null it records nothing.
            if (source == null || !source.has(StringDecryptor.decrypt(""))) {
                return;
            }
            eventJson = new JSONObject(source.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
            eventJson.put(StringDecryptor.decrypt(""), source.optString(StringDecryptor.decrypt(""), null));
            eventJson.put(StringDecryptor.decrypt(""), source.optString(StringDecryptor.decrypt(""), null));
        } catch (Throwable t) {
            // 解析失败时记录宿主类
            AdLogger.logMessage(null, StringDecryptor.decrypt(""));
            if (getHostObject() != null) {
                AdStatsReporter.recordHostClass(getHostObject().getClass().getName());
            }
        } finally {
            if (eventJson != null) {
                AdStatsReporter.recordAdType(eventJson.optString(StringDecryptor.decrypt(""), null));
                AdStatsReporter.recordPrice(eventJson.optString(StringDecryptor.decrypt(""), null));
                AdStatsReporter.recordSlotId(eventJson.optString(StringDecryptor.decrypt(""), null));
                AdStatsReporter.recordHost(eventJson.optString(StringDecryptor.decrypt(""), null));
                AdStatsReporter.recordEventExtra(eventJson.optString(StringDecryptor.decrypt(""), null));
            }
        }
    }

    @Override
    public void reportWinPrice() {
        // winPrice is divided by 1000 and then by 100; for example 250000 gives 2.5.
        double ecpm = ((double) winPrice) / 1000 / 100;
        if (!AdConfigManager.getInstance().isForceDisabled()) {
            bidAdm = bidAdm.replace(StringDecryptor.decrypt(""), String.valueOf(ecpm));
            AdLogger.logChunkedWarning(logTag,
                    StringDecryptor.decrypt("") + codeId +
                            StringDecryptor.decrypt("") + getSourceName() +
                            StringDecryptor.decrypt("") + ecpm + StringDecryptor.decrypt(""));
        } else {
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + codeId + StringDecryptor.decrypt("") + getSourceName() + StringDecryptor.decrypt(""));
        }
        // The base reportWinPrice runs in both branches, after bidAdm may have been rewritten.
        super.reportWinPrice();
    }

    /**
     * Static bridge the bid callback uses to hand a winning reply to applyBidWin.
     */
    public static void reportBidResult(BaseBiddingAd task, String bidAdm, Double price, String winNoticeUrl, String lossNoticeUrl) {
        task.applyBidWin(bidAdm, price, winNoticeUrl, lossNoticeUrl);
    }

    /**
     * Static bridge the bid callbacks use to start the background failure path.
     */
    public static void runAsyncFor(BaseBiddingAd task, String errorCode, String errorMsg) {
        task.runAsync(errorCode, errorMsg);
    }

    /**
     * After the base handling, sends every bid-result URL with one substitution; unlike
     * notifyBidResult, it does not check hasBidToken first.
     */
    @Override
    public void onBidFailed() {
        super.onBidFailed();
        List<String> urlsList = JSON.parseArray(bidRequestUrl, String.class);
        if (urlsList != null) {
            for (String biddingUrl : urlsList) {
                String requestUrl = biddingUrl.replace(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                AdLogger.logChunkedWarning(logTag + StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + requestUrl);
                StringRequestImpl request = (StringRequestImpl) StringRequestImpl.newBuilder(SdkCore.getApplication())
                        .setUrl(requestUrl)
                        .setSuccessListener(response -> onRequestSuccess(response))
                        .setErrorListener(error -> onBidRequestError(error))
                        .build();
                request.execute();
            }
        }
    }

    /**
     * The response body is ignored; only a fixed message is logged, and onBidRequestError below
     * does the same for errors.
     */
    private void onRequestSuccess(String response) {
        AdLogger.logChunkedWarning(logTag + StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    private void onBidRequestError(VolleyError error) {
        AdLogger.logChunkedWarning(logTag + StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }
}
