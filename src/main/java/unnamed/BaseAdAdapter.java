/*
 * Base for ad-source loaders that can take part in server-to-server bidding. A bid ends in
 * applyBidWin, which stores the token, the win and loss notice URLs and the price, then loads; or
 * in onBidFailed, which clears the token and price. After the round the winner gets onSourceReady,
 * which stores its price in cents and then runs reportWinPrice and sendSourceRequest. A loser gets
 * onBiddingFailed, which records the winner and its price, then runs notifyBidResult. The loaded
 * and loadFailed flags decide isReady, and cancelled, set by destroy, keeps a late bid result from
 * starting a load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xiang.yun.component.views.style.IInteractionAdRender;
import com.xiang.yun.component.views.style.INativeAdRender;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * 支持 S2S 竞价的广告源 loader 的基类（广点通等）：先向竞价服务要价，竞得后用竞价 token 加载广告；
 * 竞价轮结束后向广告平台上报竞胜（startLoad）或竞败（loadAdSource，带上竞胜方的来源和价格）
 */
public abstract class BaseAdAdapter extends AdLoader {

    /** 竞得后加载广告用的竞价 token，未竞价或竞价失败时为 null */
    public String pendingBidToken;
    /** 竞胜通知地址 */
    public String adRequestUrl;
    /** 竞败通知地址 */
    public String bidRequestUrl;
    /** 竞胜通知里的排名 */
    public int sourceIndex;
    /** 本轮竞胜方的价格（分），竞败通知里带给广告平台 */
    public int adIndex;
    /** 竞胜时报给广告平台的价格（分） */
    public int winPrice;
    /** 本轮竞胜的 loader */
    public AdLoader currentLoader;
    /** 个性化推荐：0 未设置，1 关闭，其他 开启 */
    public int personalized;
    /** 视频的静音设置：0 未设置，1 静音，其他 有声 */
    public int videoMuteMode;
    /** 广告请求已发出、还没有结果 */
    public boolean adRequested;
    /** 广告已加载 */
    public boolean loaded;
    /** 本次加载失败 */
    public boolean loadFailed;
    /** 广告平台给应用的 app id（穿山甲 S2S 竞价请求里带上） */
    public String appId;
    /** 穿山甲竞价加载时带上的主代码位 id 和本次加载的序号 */
    public String primeRit;
    public int adloadSeq;
    /** loader 已销毁：竞价结果回来后不再加载 */
    public boolean cancelled;

    public BaseAdAdapter(Context context, BaseAdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                         AdListener adListener, AdContainer2 adContainer, String codeId) {
        super(context, adSource, positionConfigItem, adListener, adContainer, codeId);
    }

    @Override
    public void doShow(Activity activity) {
        showAd(activity);
    }

    /** 展示已加载的广告：由子类实现 */
    public void showAd(Activity activity) {
    }

    @Override
    public boolean isReady() {
        // Ready only after a load that has not since failed. resetAndLoad and applyBidWin clear
        // both flags before loading.
        return loaded && !loadFailed;
    }

    // ---- 竞价 ----

    /** 是否走 S2S 竞价 */
    public boolean isBidding() {
        return false;
    }

    /** 是否参加本广告位的竞价 */
    public boolean hasBidToken() {
        // Depends only on the loader's status being AdStateCodes.CODE_5, not on a token having
        // arrived.
        return status == AdStateCodes.CODE_5;
    }

    /** 开始竞价：不竞价的 loader 直接加载 */
    public void startBidding() {
        // Loaders that bid override this; the default skips bidding and loads right away.
        resetAndLoad();
    }

    /** 丢掉竞价结果，按普通方式加载 */
    public void resetAndLoad() {
        loaded = false;
        loadFailed = false;
        loadAd();
    }

    /** 竞得：记下 token、价格和竞胜/竞败通知地址，用 token 加载广告 */
    public void applyBidWin(String token, Double price, String winNoticeUrl, String lossNoticeUrl) {
        // destroy sets cancelled, so a bid answer arriving after destruction neither stores its
        // data nor loads.
        if (cancelled) {
            return;
        }
        this.pendingBidToken = token;
        this.bidPrice = price;
        this.adRequestUrl = winNoticeUrl;
        this.bidRequestUrl = lossNoticeUrl;
        // A null price leaves the current eCPM alone. setPrice(Double) also ignores null; this
        // check just skips the call.
        if (price != null) {
            setPrice(price);
        }
        // Both flags are cleared so isReady reports false until the token load finishes.
        loaded = false;
        loadFailed = false;
        loadAd();
    }

    /** 竞价没有出价 */
    public void onBidFailed() {
        // Clearing the token keeps a later load from using this round's bid.
        this.pendingBidToken = null;
        this.bidPrice = null;
    }

    public void setPrice(double price) {
        setEcpm(price);
    }

    public void setPrice(Double price) {
        if (price != null) {
            setEcpm(price);
        }
    }

    /** 本 loader 在竞价轮中竞败：记下竞胜方和它的价格，向广告平台报竞败 */
    @Override
    public void onBiddingFailed(AdLoader winner) {
        currentLoader = winner;
        // The winner's eCPM in cents, cut to an int: 3.456 gives 345. No winner gives 0.
        adIndex = winner != null ? (int) (winner.getEcpm() * 100) : 0;
        // onLoaded runs even with no winner, but the loss notice is sent only when there is one.
        onLoaded(winner);
        if (winner != null) {
            notifyBidResult();
        }
    }

    /** 竞价轮有结果、竞胜方不是本 loader 时调用 */
    public void onLoaded(AdLoader winner) {
    }

    /** 本 loader 在竞价轮中竞胜时调用 */
    public void onSourceReady(AdLoader winner) {
        // Own eCPM in cents, set before the two hooks so they can read it: 12.5 gives 1250.
        winPrice = (int) (getEcpm() * 100);
        reportWinPrice();
        sendSourceRequest();
    }

    /** 竞胜后把竞胜价格带进广告（穿山甲竞价的 adm）：由子类实现 */
    public void reportWinPrice() {
    }

    @Override
    public void destroy() {
        // Set before super.destroy so applyBidWin drops any bid result that comes in afterwards.
        cancelled = true;
        super.destroy();
    }

    /** 竞败后通知竞价服务：由子类实现 */
    public void notifyBidResult() {
    }

    /** 竞胜后请求竞胜通知地址：由子类实现 */
    public void sendSourceRequest() {
    }

    // ---- 加载失败 ----

    public void markLoadFailed() {
        loadFailed = true;
    }

    /** 记下失败原因，让广告位的下一个 loader 接着加载 */
    public void notifyFail(String message) {
        // Marking first makes isReady false before the position's next loader starts.
        markLoadFailed();
        onLoadFailed(message);
        loadNext();
    }

    // ---- 广告信息 ----

    /** 广告加载后读出它的信息 */
    @Override
    public void collectAdInfo() {
        reportExtras();
    }

    /** 把广告平台返回的广告信息记进统计：由子类实现 */
    public void reportExtras() {
    }

    /** 广告平台返回的广告原始信息（从 SDK 的私有字段读出） */
    public Object getRawResponse() throws Throwable {
        return null;
    }

    public INativeAdRender wrapNativeRender(INativeAdRender nativeAdRender) {
        return nativeAdRender;
    }

    public IInteractionAdRender wrapInteractionRender(IInteractionAdRender interactionAdRender) {
        return interactionAdRender;
    }

    public boolean hasActivity() {
        return false;
    }

    public boolean isBiddingSupported() {
        // Both bidding checks fall back to the inherited supportsBidding.
        return supportsBidding();
    }

    public boolean isBiddingEnabled() {
        return isBiddingSupported();
    }

    public boolean isServerBidding() {
        // False unless a subclass overrides isBidding.
        return isBidding();
    }

    public boolean isDirectLoad() {
        return false;
    }

    public boolean isVideoAd() {
        return false;
    }

    public boolean isAdShown() {
        return false;
    }

    public boolean isCacheable() {
        return false;
    }

    public boolean isVideoCacheSupported() {
        return false;
    }

    public boolean isWinNotifySupported() {
        return false;
    }
}
