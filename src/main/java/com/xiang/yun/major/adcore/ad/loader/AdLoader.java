package com.xiang.yun.major.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.core.XYAdHandler;
import com.xiang.yun.major.adcore.global.AdSourceType;

import com.xiang.yun.component.views.style.INativeAdRender;
import com.xiang.yun.component.views.style.INativeAdRenderFactory;

import unnamed.AccountHelper;
import unnamed.AdCacheChecker;
import unnamed.AdContainer2;
import unnamed.AdError2;
import unnamed.AdErrorListener;
import unnamed.AdDataHolder;
import unnamed.AdListener;
import unnamed.AdPositionConfig;
import unnamed.AdSlotChain;
import unnamed.AdSourceMapping;
import unnamed.AdStatBean;
import unnamed.AdStrategyMatcher;
import unnamed.BaseAdSource;

/**
 * Loads and shows one ad from one ad source (one ad network's SDK).
 */
public abstract class AdLoader implements Cloneable {
    protected BaseAdSource adSource;
    protected String adUnitId;
    protected String positionId;
    /** The id of this loader's source entry in the position's config. */
    public String sourceId;
    /** The ad network's kind of ad (its own type number). */
    protected int adTypeId;
    /** The price of the loaded ad. */
    protected double ecpm;
    /** The load state (a code of AdStateCodes). */
    protected int status;
    /** The next loader of the position's chain. */
    protected AdLoader nextLoader;
    /** The loader before this one in the position's chain. */
    protected AdLoader prevLoader;
    protected Context context;
    protected PositionConfigBean.PositionConfigItem positionConfigItem;
    /** The listener of the screen that asked for the ad. */
    protected AdListener adListener;
    protected AdContainer2 adContainer;
    /** The ad network's id of the ad (its code id). */
    protected String codeId;
    protected String logTag;
    /** Why the last load failed. */
    protected int loadFailCode;
    protected String loadFailMessage;

    public AdLoader(Context context, BaseAdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                    AdListener adListener, AdContainer2 adContainer, String codeId) {
        this.context = context;
        this.adSource = adSource;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.adContainer = adContainer;
        this.codeId = codeId;
        this.adUnitId = codeId;
        this.logTag = getClass().getSimpleName();
    }

    /** The ad source this loader loads from. */
    public BaseAdSource oo00OOOO() {
        return adSource;
    }

    /** The kind of ad this loader loads: from its source and the network's ad type. */
    public AdSourceType getAdSourceType() {
        return AdSourceMapping.resolveSourceType(this);
    }

    public abstract void loadAd();

    public abstract void doShow(Activity activity);

    /** Whether the loaded ad can be shown now: it loaded, and it was neither shown nor released. */
    public boolean isReady() {
        return loadSucceeded && !shown && !destroyed;
    }

    /** The ad source this loader loads from. */
    public BaseAdSource getSource() {
        return adSource;
    }

    /** The ad network's id of the ad this loader loads. */
    public String getAdUnitId() {
        return adUnitId;
    }

    /** The app's ad position this loader loads for. */
    public String getPositionId() {
        return positionId;
    }

    /** The ad source this loader loads from. */
    public BaseAdSource getAdSource() {
        return adSource;
    }

    /** The type name of the ad source this loader loads from. */
    public String getSourceName() {
        return adSource != null ? adSource.getSourceType() : null;
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getAdTypeId() {
        return adTypeId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public int getStatus() {
        return status;
    }

    /** The next loader of the position's chain. */
    public AdLoader o0Ooooo0() {
        return nextLoader;
    }

    /** The next loader of the position's chain. */
    public AdLoader getNextLoader() {
        return nextLoader;
    }

    /** Sets the next loader of the position's chain. */
    public void ooO0OOo(AdLoader next) {
        this.nextLoader = next;
    }

    /** Sets the loader before this one in the position's chain. */
    public void oOO0OOO(AdLoader prev) {
        this.prevLoader = prev;
    }

    /** Records that this loader's source has no ad to show. */
    public void onLoadFailed(int code, String message) {
        this.loadFailCode = code;
        this.loadFailMessage = message;
        setLoadResult(false);
    }

    /**
     * Moves the waterfall on after this loader failed. In a position's chain (an ad-slot chain / dispatcher) the
     * chain hears the failure and decides what loads next ({@link AdSlotChain#finishLoaderAsync}). Linked by hand,
     * without a chain: the next loader loads; with none left, the screen's listener hears that the position has no ad.
     */
    public void loadNext() {
        if (ownerChain != null) {
            ownerChain.finishLoaderAsync(this);
        } else if (nextLoader != null) {
            nextLoader.loadAd();
        } else if (adListener != null) {
            adListener.onAdFailed(loadFailMessage);
        }
    }

    /** The ad's statistics, read from the ad network's ad once it loaded. */
    protected final AdStatBean statBean = new AdStatBean();
    /** The app's ad position as a number (the key of its bidding records). */
    protected int adPositionId;
    /** The loader's entry in the ad statistics: its position, source, price and how its ad was shown. */
    protected final AdPositionConfig statisticsAdBean = new AdPositionConfig();

    public AdPositionConfig getStatisticsAdBean() {
        return statisticsAdBean;
    }

    /** Records why the load failed: the message (the code stays). */
    public void onLoadFailed(String message) {
        onLoadFailed(loadFailCode, message);
    }

    /** Sets the price of the loaded ad. */
    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    /** Another loader won the bidding round this one took part in: a loader tells its ad network of the loss. */
    public void onBiddingFailed(AdLoader winner) {
    }

    /** Reads the ad network's data about the loaded ad into the ad's statistics. */
    public void collectAdInfo() {
    }

    /** Whether this loader's ad network supports this kind of ad. */
    public boolean isSupported() {
        return true;
    }

    /** The listener of the screen that asked for the ad. */
    public AdListener getAdListener() {
        return adListener;
    }

    /** The user an ad's reward is verified for (the ad network's server-side verification). */
    public String getUserId() {
        return AccountHelper.getUserId();
    }

    /** The extra data handed to the ad network with the request, which its reward verification hands back. */
    public String getMediaExtra() {
        return positionId;
    }

    /** The loaded ad could not be shown: the screen's listener hears why. */
    public void onShowFailed(String message) {
        if (adListener instanceof AdErrorListener) {
            ((AdErrorListener) adListener).onAdShowError(new AdError2(loadFailCode, message));
        }
    }

    /** Whether this loader takes part in the position's bidding round. */
    public boolean supportsBidding() {
        return false;
    }

    /** Whether this loader's ad is a rewarded video. */
    public boolean isRewardVideo() {
        return false;
    }

    /** The loaded native ad, which the ad container's render shows. */
    protected AdDataHolder<?> presenter;

    /**
     * Shows the loaded native ad: the ad container's render factory picks the layout for the ad, which gets the ad's
     * data and is bound to the ad's clicks.
     */
    public void showNativeAd() {
        if (presenter == null || adContainer == null || adContainer.getContainerView() == null) {
            return;
        }
        INativeAdRenderFactory factory = adContainer.getRenderFactory();
        ViewGroup parent = adContainer.getContainerView();
        INativeAdRender render = factory != null ? factory.getNativeAdRender(adTypeId, context, parent, presenter) : null;
        if (render == null) {
            return;
        }
        render.setNativeDate(presenter);
        presenter.bindView(render.getAdContainer(), render.getClickView());
    }

    /** The log tag of this loader: its source and position. */
    public String getTag() {
        return getSourceName() + "_" + positionId;
    }

    /** Loads the ad ahead of its showing (for a cache pool). */
    public void preload() {
        loadAd();
    }

    public String getLoaderName() {
        return getClass().getSimpleName();
    }

    /** Whether the price comes from server-to-server bidding. */
    public boolean useS2SBidding() {
        return false;
    }

    /** Whether the price comes from client-side template bidding. */
    public boolean useC2STemplateBid() {
        return false;
    }

    public void destroy() {
        destroyed = true;
    }

    // ---- load state, read and written by the position's chains ----

    /** The load has a result (an ad or a failure). */
    public boolean loadFinished;
    /** The load has a result: the same as {@link #loadFinished}, under the name the ad-slot chains read. */
    public boolean o0Oo0Oo;
    /** The load brought an ad. */
    public boolean loadSucceeded;
    /** The load brought an ad: the same as {@link #loadSucceeded}, under the name the ad-slot chains read. */
    public boolean O00OOOO;
    /** The loader's result was handed to its chain (a chain hands each loader's result on once). */
    public boolean o0ooo0O0;
    /** The loader's tier started it (markTimeout), or the dispatcher's load time ran out while it was in it. */
    public boolean oOO0oo;
    /** The ad's price is below the position's floor price: it is not shown. */
    public boolean belowFloor;
    /** The price of the ad (yuan) when it takes part in bidding: its bid, or the price it won with; null without one. */
    public Double bidPrice;
    /** The name of the app's ad position (from the position's config), for the logs. */
    public String adPositionName;
    /** The auto-strategy's price match for this loader's source (the position's price map). */
    public AdStrategyMatcher.MatchResult ooOooO0O;
    /** When the loader's bidding load started. */
    public final LoadTiming loadTiming = new LoadTiming();

    /** The times of a loader's load. */
    public static class LoadTiming {
        private long bidStartTime;

        public void setBidStartTime(long bidStartTime) {
            this.bidStartTime = bidStartTime;
        }

        public long getBidStartTime() {
            return bidStartTime;
        }
    }

    /** The chain (ad-slot chain / dispatcher) this loader is linked in; null when in none. */
    protected AdSlotChain ownerChain;
    /** The handler of the request this loader loads or shows for. */
    protected XYAdHandler adHandler;
    /** The handler of the request this loader loaded its ad for (kept when a copy shows it for another request). */
    protected XYAdHandler loadHandler;
    /** The request this loader loads for. */
    protected XYAdRequest adRequest;
    /** The config of the app's ad position this loader loads for. */
    protected PositionConfigBean positionConfig;
    /** When the position's request started (ms). */
    protected long startTime;
    /** The loader's place in its chain. */
    protected int chainIndex;
    /** The loader's place in its cache pool. */
    protected int poolIndex;
    /** The loader takes part in its position's load (false: its source cannot bid where the position bids). */
    protected boolean available = true;
    /** Whether the shows of this loader's ad are counted against its source's show limit. */
    protected boolean recordShowCount;
    /** The loaded ad was shown. */
    protected boolean shown;
    /** The loader was released. */
    protected boolean destroyed;
    /** The loader was picked as the one to show its position's ad. */
    protected boolean selected;
    /** How many times the loader was handed out of a cache pool. */
    protected int usedCount;
    /** The loader was put into a cache (it shows a loaded ad later). */
    protected boolean warehouse;
    /** The loader was put into the cache shared between positions. */
    protected boolean sharedCache;
    /** The loader was put into the high-price pool. */
    protected boolean poolCache;
    /** The loader was put into the bottom-price pool. */
    protected boolean bottomPoolCache;
    /** The loader whose price follows this one's in its bidding round (the second price); null when none. */
    protected AdLoader runnerUp;
    /** The copy of this loader made to show its ad for another request; null until one is made. */
    protected AdLoader showCopy;
    /** For a copy: the loader whose ad it shows (it is shown with the copy). */
    protected AdLoader copySource;

    /** Records the load's result: finished, with or without an ad; a loaded ad's cache time counts from now. */
    public void setLoadResult(boolean succeeded) {
        loadFinished = true;
        o0Oo0Oo = true;
        loadSucceeded = succeeded;
        O00OOOO = succeeded;
        if (succeeded) {
            AdCacheChecker.recordLoadTime(this);
        }
    }

    /** The load has a result: marks it finished (its success stays as recorded). */
    public void finishLoad() {
        loadFinished = true;
        o0Oo0Oo = true;
    }

    /** Finishes the load before its result is handed to the chain (see {@link #finishLoad()}). */
    public void ooO0OO0() {
        finishLoad();
    }

    /** Marks whether the loader's result was handed to its chain. */
    public void setReady(boolean ready) {
        this.o0ooo0O0 = ready;
    }

    /**
     * The loader's tier of the waterfall takes its turn ({@code AdController.onTimeout} walks the tier, then starts
     * the tier's clock): the loader is marked and loads its ad.
     */
    public void markTimeout() {
        oOO0oo = true;
        loadAd();
    }

    /** The dispatcher's load time ran out while this loader was in it. */
    public void handleTimeout() {
        oOO0oo = true;
    }

    /** Whether the loader had its turn: its load finished, or its tier started it / its time ran out. */
    public boolean oooo000O() {
        return o0Oo0Oo || oOO0oo;
    }

    /** The load finished without an ad. */
    public boolean isFailed() {
        return loadFinished && !loadSucceeded;
    }

    /** A client-bidding loader that has its bid but not yet its ad. */
    public boolean isPending() {
        return isClientBidding() && hasBidPrice() && !loadSucceeded;
    }

    /** Whether the loaded ad outlived its source's cache time. */
    public boolean isExpired() {
        return loadSucceeded && AdCacheChecker.hasConfig(this) && !AdCacheChecker.isCacheValid(this);
    }

    /** The loaded ad can no longer be shown: it expired (see {@link #isExpired()}). */
    public boolean isInvalid() {
        return isExpired();
    }

    /** The loaded ad is to be replaced before showing: it expired (see {@link #isExpired()}). */
    public boolean isDeferred() {
        return isExpired();
    }

    /** Whether the loaded ad was shown. */
    public boolean isShown() {
        return shown;
    }

    /** Whether the loaded ad was shown (the pools drop shown loaders). */
    public boolean oo0O0OoO() {
        return isShown();
    }

    /** Whether the loader was released. */
    public boolean isDestroyed() {
        return destroyed;
    }

    /** Releases the loader: it is not put back into a cache. */
    public void release() {
        destroyed = true;
        destroy();
    }

    /** Stops the loader and releases it (see {@link #release()}). */
    public void stopLoading() {
        release();
    }

    // ---- the chain ----

    /** The next loader of the position's chain. */
    public AdLoader getNext() {
        return nextLoader;
    }

    /** The loader before this one in the position's chain. */
    public AdLoader oo000oOo() {
        return prevLoader;
    }

    /** The chain this loader is linked in. */
    public AdSlotChain ooOOooO() {
        return ownerChain;
    }

    public AdSlotChain getOwnerChain() {
        return ooOOooO();
    }

    public AdSlotChain getOwner() {
        return ooOOooO();
    }

    public AdSlotChain getDispatcher() {
        return ooOOooO();
    }

    /** Sets the chain this loader is linked in. */
    public void oO0000o(AdSlotChain chain) {
        this.ownerChain = chain;
    }

    public void setDispatcher(AdSlotChain chain) {
        oO0000o(chain);
    }

    public void addObserver(AdSlotChain chain) {
        oO0000o(chain);
    }

    public void setController(AdSlotChain chain) {
        oO0000o(chain);
    }

    public void bindDispatcher(AdSlotChain chain) {
        oO0000o(chain);
    }

    /** The loader left its chain. */
    public void oOo0O00o() {
        this.ownerChain = null;
    }

    /** Unlinks this loader and those after it from their chain. */
    public void oooo0O0O() {
        AdLoader loader = this;
        while (loader != null) {
            AdLoader next = loader.nextLoader;
            loader.nextLoader = null;
            loader.prevLoader = null;
            loader.ownerChain = null;
            loader = next;
        }
    }

    /** Sets the loader's place in its chain. */
    public void oooo00o0(int index) {
        this.chainIndex = index;
    }

    /** The loader's place in its chain. */
    public int oo00O0oO() {
        return chainIndex;
    }

    public int getIndex() {
        return oo00O0oO();
    }

    /** The last rank of loaders with the same price and priority: their order in the chain. */
    public int getWeight() {
        return oo00O0oO();
    }

    /** Sets the loader's place in its cache pool. */
    public void oooOoo0(int index) {
        this.poolIndex = index;
    }

    /** The first loader from this one along the chain whose ad can be shown; null when none. */
    public AdLoader getAvailableLoader() {
        for (AdLoader loader = this; loader != null; loader = loader.nextLoader) {
            if (loader.loadSucceeded && !loader.shown && !loader.destroyed) {
                return loader;
            }
        }
        return null;
    }

    public AdLoader getNextAvailable() {
        return getAvailableLoader();
    }

    public AdLoader getFirstLoaded() {
        return getAvailableLoader();
    }

    // ---- the request ----

    /** The handler of the request this loader loads or shows for. */
    public XYAdHandler ooOO0O0o() {
        return adHandler;
    }

    public XYAdHandler getAdHandler() {
        return ooOO0O0o();
    }

    /** The handler of the request this loader loaded its ad for. */
    public XYAdHandler o0o00O0() {
        return loadHandler != null ? loadHandler : adHandler;
    }

    /** Sets the handler of the request and the app's ad position this loader loads for. */
    public void setAdHandler(XYAdHandler handler, String positionKey) {
        this.adHandler = handler;
        this.loadHandler = handler;
        setPositionKey(positionKey);
    }

    /** Sets the app's ad position this loader loads for. */
    public void setPositionKey(String positionKey) {
        this.positionId = positionKey;
    }

    public void setAdRequest(XYAdRequest request) {
        this.adRequest = request;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /** Sets the app's ad position as a number (the key of its bidding records). */
    public void setDefaultAdType(int adPositionId) {
        this.adPositionId = adPositionId;
    }

    /** The app's ad position as a number. */
    public int oO00o0() {
        return adPositionId;
    }

    public void setPositionConfig(PositionConfigBean config) {
        this.positionConfig = config;
        if (config != null) {
            this.adPositionName = config.getAdPosName();
        }
    }

    /** Whether the loader takes part in its position's load. */
    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setRecordShowCount(boolean recordShowCount) {
        this.recordShowCount = recordShowCount;
    }

    /** The cache key of the request this loader loaded its ad for (the request's id). */
    public String oOO0ooo0() {
        XYAdHandler handler = o0o00O0();
        return handler != null ? handler.oO0O0oOo() : null;
    }

    // ---- identity ----

    /** The ad network's id of the ad this loader loads. */
    public String getCodeId() {
        return codeId;
    }

    /** The ad network's id of the ad (see {@link #getCodeId()}). */
    public String o0Oo0O() {
        return getCodeId();
    }

    public String getAdId() {
        return getCodeId();
    }

    /** The app's ad position this loader loads for. */
    public String oOOooOoo() {
        return getPositionId();
    }

    /** The type name of the ad source (see {@link #getSourceName()}). */
    public String oo0O00O() {
        return getSourceName();
    }

    /** The type name of the ad source (see {@link #getSourceName()}). */
    public String o0oo0oo() {
        return getSourceName();
    }

    public String getSourceType() {
        return getSourceName();
    }

    /** The ad source this loader loads from. */
    public BaseAdSource ooO0o0OO() {
        return adSource;
    }

    public String getSourceTag() {
        return getTag();
    }

    public String getDebugTag() {
        return getTag();
    }

    /** The loader for the logs: its source, the network's ad id, its position and price. */
    public String getLogInfo() {
        return getSourceName() + " " + codeId + " " + positionId + " " + ecpm;
    }

    public String getSummary() {
        return getLogInfo();
    }

    public String describe() {
        return getLogInfo();
    }

    /** The load state (a code of AdStateCodes). */
    public int getLoadState() {
        return status;
    }

    public int getLoadErrorCode() {
        return loadFailCode;
    }

    /** Why the load failed; the load state when it did not. */
    public String getStatusMessage() {
        return isFailed() ? loadFailMessage : String.valueOf(status);
    }

    /** How the ad came to be shown: 0 loaded for the request, 1 from a cache, 2 the shared cache, 3 the high-price pool, 4 the bottom-price pool. */
    public int getLoadMode() {
        if (bottomPoolCache) {
            return 4;
        }
        if (poolCache) {
            return 3;
        }
        if (sharedCache) {
            return 2;
        }
        return warehouse ? 1 : 0;
    }

    // ---- price and priority ----

    /** The price the loader ranks by: its bid when it has one, else its ecpm. */
    public double getEffectiveEcpm() {
        return bidPrice != null ? bidPrice : ecpm;
    }

    /** The price the loader ranks by (see {@link #getEffectiveEcpm()}). */
    public double ooOOo0() {
        return getEffectiveEcpm();
    }

    public double getBidPrice() {
        return getEffectiveEcpm();
    }

    /** The price of the loaded ad (see {@link #getEcpm()}). */
    public double ooOOOoo0() {
        return getEcpm();
    }

    public boolean hasBidPrice() {
        return bidPrice != null;
    }

    /** The source's priority in the position's config. */
    public int getPriority() {
        return positionConfigItem != null ? positionConfigItem.getPriorityS() : 0;
    }

    /** The source's priority (see {@link #getPriority()}). */
    public int o000O00() {
        return getPriority();
    }

    /** Sets the auto-strategy's price match for this loader's source (the fallback when there is none). */
    public void OooO0OO(AdStrategyMatcher.MatchResult result, AdStrategyMatcher.MatchResult fallback) {
        this.ooOooO0O = result != null ? result : fallback;
    }

    /** The loader whose price follows this one's in its bidding round. */
    public void setRunnerUp(AdLoader runnerUp) {
        this.runnerUp = runnerUp;
    }

    // ---- bidding ----

    /** Whether the loader takes part in its position's bidding. */
    public boolean isBidding() {
        return supportsBidding();
    }

    public boolean isBidLoader() {
        return isBidding();
    }

    public boolean isBiddingType() {
        return isBidding();
    }

    /** Whether the price comes from server-to-server bidding. */
    public boolean isServerBidding() {
        return useS2SBidding();
    }

    /** Whether the price comes from the ad network on the client (bidding, but not server-to-server). */
    public boolean isClientBidding() {
        return isBidding() && !isServerBidding();
    }

    /** Whether the loader bids on the client (see {@link #isClientBidding()}). */
    public boolean o0oo0OO0() {
        return isClientBidding();
    }

    /** Whether the loader bids server-to-server (see {@link #isServerBidding()}). */
    public boolean oo0oOOO() {
        return isServerBidding();
    }

    /** A loader with neither a priority nor a bid holds no ad worth keeping: this tells a bidding one apart. */
    public boolean O000OOO() {
        return isBidding();
    }

    /** The loader picks a cached ad of its own kind when it is replaced (see {@link #isBidding()}). */
    public boolean isPreloaded() {
        return isBidding();
    }

    /** See {@link #isPreloaded()}. */
    public boolean isSticky() {
        return isBidding();
    }

    /** Another loader won the bidding round: the loader tells its ad network (see {@link #onBiddingFailed}). */
    public void notifyBidLoss(AdLoader winner) {
        onBiddingFailed(winner);
    }

    /** The loader was picked to show its position's ad. */
    public void onSelected() {
        selected = true;
    }

    // ---- caches and pools ----

    /** Whether the loader came from a cache. */
    public boolean isWarehouse() {
        return warehouse;
    }

    public boolean isCacheType() {
        return isWarehouse();
    }

    public boolean isSharedCache() {
        return sharedCache;
    }

    public boolean isPoolCache() {
        return poolCache;
    }

    public boolean isBottomPoolCache() {
        return bottomPoolCache;
    }

    /** The loader goes into a cache. */
    public void markCached() {
        warehouse = true;
    }

    public void prepareForCache() {
        markCached();
    }

    /** The loader goes into the cache shared between positions. */
    public void o0000O0O() {
        sharedCache = true;
    }

    /** The loader goes into the high-price pool. */
    public void OooooOO() {
        poolCache = true;
    }

    /** The loader goes into the bottom-price pool. */
    public void oO0O00OO() {
        bottomPoolCache = true;
    }

    /** Whether the loader counts against its cache's size limit: the price pools keep their own. */
    public boolean oO0Ooo0o() {
        return !poolCache && !bottomPoolCache;
    }

    /** Whether the loader can go into a cache: it has an ad, not shown, not released. */
    public boolean oO0OO0O0() {
        return loadSucceeded && !shown && !destroyed;
    }

    /** The loader a cache holds for this one: the loader itself. */
    public AdLoader oOOO00o0() {
        return this;
    }

    /** The loader was handed out of a cache pool. */
    public void markUsed() {
        usedCount++;
    }

    /** The loader was handed out of a cache pool (see {@link #markUsed()}). */
    public void oo0ooOO0() {
        markUsed();
    }

    public boolean isUsed() {
        return usedCount > 0;
    }

    /** How many times the loader was handed out of a cache pool: a loader handed out is kept. */
    public int o00000oO() {
        return usedCount;
    }

    /** The copy of this loader made to show its ad for another request; null until one is made. */
    public AdLoader oOooOOOo() {
        return showCopy;
    }

    // ---- showing ----

    /**
     * A loader that shows this loader's loaded ad for another request: the same ad and load state, bound to the new
     * request's handler, container, position and listener, in no chain yet.
     */
    public AdLoader copy(Context context, XYAdHandler handler, AdContainer2 container, String positionKey,
                         AdErrorListener listener) {
        AdLoader copy;
        try {
            copy = (AdLoader) clone();
        } catch (CloneNotSupportedException e) {
            return this;
        }
        copy.context = context;
        copy.loadHandler = o0o00O0();
        copy.adHandler = handler;
        copy.adContainer = container;
        copy.positionId = positionKey;
        copy.adListener = listener;
        copy.ownerChain = null;
        copy.nextLoader = null;
        copy.prevLoader = null;
        copy.showCopy = null;
        copy.copySource = this;
        showCopy = copy;
        return copy;
    }

    public AdLoader createNext(Context context, XYAdHandler handler, AdContainer2 container, String positionKey,
                               AdErrorListener listener) {
        return copy(context, handler, container, positionKey, listener);
    }

    /** Shows the loaded ad in the activity (at the given place of a list). */
    public void show(Activity activity, int position) {
        shown = true;
        if (copySource != null) {
            // the ad network's callbacks reach the loader that loaded the ad: they now go to the showing request
            copySource.shown = true;
            copySource.adListener = adListener;
            copySource.adContainer = adContainer;
            copySource.adHandler = adHandler;
        }
        doShow(activity);
    }

    /** The loaded ad could not be shown (see {@link #onShowFailed(String)}). */
    public void recordShowFailure(String message) {
        onShowFailed(message);
    }

    public void setErrorMessage(String message) {
        onShowFailed(message);
    }
}
