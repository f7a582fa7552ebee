package com.xiang.yun.major.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.xiang.yun.common.base.common.ad.XYAdPath;
import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import unnamed.AbstractAdDispatcher;
import unnamed.AdCacheItem;
import unnamed.AdConfigManager;
import unnamed.AdContainer2;
import unnamed.AdController;
import unnamed.AdDispatcher;
import unnamed.AdError2;
import unnamed.AdErrorInfo;
import unnamed.AdErrorListener;
import unnamed.AdHandlerCallback;
import unnamed.AdInfo;
import unnamed.AdListener;
import unnamed.AdPoolItemWrapper;
import unnamed.AdPoolRegistry;
import unnamed.AdPriorityHelper;
import unnamed.AdSlotChain;
import unnamed.AdStatisticsBuilder;
import unnamed.AdStrategyMatcher;
import unnamed.BaseAdSource;
import unnamed.ConfigRegistry;
import unnamed.StringDecryptor;

/**
 * Requests and shows the ad of one position. When the position has a config, a request builds the position's
 * chains of loaders with {@link AdDispatcher} and starts them; their answers come through
 * {@link #getAdErrorListener()}. Without one the ad comes from the {@link AdLoader} set on the handler, which loads
 * it from its ad source (an ad network's SDK). With no loader there is no ad source to load from, and a request
 * fails: the listener hears {@link AdListener#onAdFailed(String)}, on the main thread, as a load answer
 * would come.
 */
public class XYAdHandler {
    /** Collects, into the handler's trace, the strategy matched for each of the position's sources. */
    public static class o0OO00oo {
        private final XYAdHandler handler;

        public o0OO00oo(XYAdHandler handler) {
            this.handler = handler;
        }

        /** Records one source's matched strategy. */
        public void o0OO00oo(AdStrategyMatcher.MatchResult match) {
            if (handler != null && match != null) {
                handler.appendTrace(match.describe());
            }
        }
    }

    /** Records in the handler's trace that the position's load timed out. */
    public static class TimeoutReporter {
        private final XYAdHandler handler;

        public TimeoutReporter(XYAdHandler handler) {
            this.handler = handler;
        }

        public void report() {
            if (handler != null) {
                handler.appendTrace(StringDecryptor.decrypt("") + SystemClock.uptimeMillis());
            }
        }
    }

    /** Whether the handler's ad was taken from the cache (its chain serves a cached ad). */
    public static class CacheHelper {
        private final XYAdHandler handler;

        public CacheHelper(XYAdHandler handler) {
            this.handler = handler;
        }

        public boolean hasCache() {
            AdSlotChain chain = handler.getSlotChain();
            return chain != null && chain.isFromCache();
        }
    }

    public static final String ERROR_NO_AD_SOURCE = "no ad source for position ";
    public static final String ERROR_BLOCKED = "requests blocked for position ";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Context context;
    private final XYAdRequest adRequest;
    private final AdContainer2 adContainer;
    private AdListener listener;

    private AdLoader adLoader;
    private String adUnitId;
    private XYAdPath adPath;
    private String adExtra;
    private String adExtraInfo;
    private final Map<String, String> configValues = new HashMap<>();
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    private long highEcpmFetchTime;
    private long highEcpmRequestTime;

    /** The chain the dispatcher built for the running request (a dispatcher, or the first chain). */
    private AdSlotChain slotChain;
    /** The first chain of the priority list of the running request. */
    private AdSlotChain headChain;
    /** The position config the running request's chains were built with. */
    private PositionConfigBean requestConfig;
    /** The bottom pool's position config a request loads with, instead of the one the network sent. */
    private PositionConfigBean poolConfig;
    /** Loaded ads a chain gave back, per request key, until they go to the ad pool. */
    private final Map<String, List<AdLoader>> cachedLoaders = new HashMap<>();
    private final Map<String, AdCacheItem> cacheItems = new HashMap<>();
    /** Slots whose chains finished their work for the running request. */
    private final Set<String> finishedSlots = new HashSet<>();
    private final Map<String, AdStrategyMatcher.MatchResult> matchResults = new HashMap<>();
    private final Map<String, Integer> slotTimeouts = new HashMap<>();
    private final StringBuffer trace = new StringBuffer();
    private boolean virtualAd;
    private String requestTag;
    private AdStatisticsBuilder statistics;
    private long loadStartTime;

    private String requestId;
    private int loadCount;
    private boolean loading;
    private boolean loaded;
    private boolean hasError;
    private boolean showing;
    private boolean paused;
    private boolean destroyed;

    public XYAdHandler(Context context, XYAdRequest adRequest, AdContainer2 adContainer) {
        this(context, adRequest, adContainer, null);
    }

    public XYAdHandler(Context context, XYAdRequest adRequest, AdContainer2 adContainer, AdListener listener) {
        this.context = context;
        this.adRequest = adRequest;
        this.adContainer = adContainer;
        this.listener = listener;
        this.adUnitId = adRequest != null ? adRequest.getPositionId() : null;
    }

    /** Requests the ad. */
    public void load() {
        if (destroyed) {
            return;
        }
        loadCount++;
        requestId = UUID.randomUUID().toString();
        hasError = false;
        loaded = false;
        loadStartTime = System.currentTimeMillis();
        synchronized (finishedSlots) {
            finishedSlots.clear();
        }
        trace.setLength(0);
        if (dispatch()) {
            return;
        }
        AdLoader loader = adLoader;
        if (loader == null || loader.oo00OOOO() == null) {
            onLoadFailed(ERROR_NO_AD_SOURCE + adUnitId);
            return;
        }
        loading = true;
        loader.loadAd();
    }

    /** Sets the listener that hears the ad's answers. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Requests the ad for the cache, if none is loaded yet. */
    public void loadPushCacheSafe() {
        if (!loaded && !loading) {
            load();
        }
    }

    /**
     * Builds the position's chains with {@link AdDispatcher} when the position has a config (the high-ECPM item the
     * request was given, else the config the network sent, or its cache) and starts them: a dispatcher with its
     * onStart, the first waterfall tier with its load; false when there is none to build.
     */
    private boolean dispatch() {
        releaseSlotChain();
        requestConfig = null;
        PositionConfigBean positionConfig = positionConfig();
        requestConfig = positionConfig;
        if (positionConfig == null) {
            return false;
        }
        AdDispatcher.DispatchParams params = new AdDispatcher.DispatchParams();
        params.context = context;
        params.positionConfig = positionConfig;
        params.adHandler = this;
        params.adRequest = adRequest;
        params.startTime = loadStartTime;
        params.useBidding = positionConfig.isBidStrategy();
        params.positionKey = adUnitId;
        params.sourceTag = requestId;
        AdSlotChain chain = AdDispatcher.dispatchAds(params);
        if (chain == null) {
            return false;
        }
        slotChain = chain;
        headChain = chain instanceof AbstractAdDispatcher && ((AbstractAdDispatcher) chain).parentController != null
                ? ((AbstractAdDispatcher) chain).parentController : chain;
        loading = true;
        if (chain instanceof AdController) {
            // a waterfall tier loads in onTimeout; its onStart hands on to the next tier (or ends the request)
            chain.onTimeout();
        } else {
            chain.onStart();
        }
        return true;
    }

    /**
     * The position's config: the one the running request was built with, else the high-ECPM item or the bottom
     * pool's config the request was given, else the one the network sent (or null).
     */
    private PositionConfigBean positionConfig() {
        if (requestConfig != null) {
            return requestConfig;
        }
        if (highEcpmItem != null) {
            return highEcpmItem;
        }
        return poolConfig != null ? poolConfig : ConfigRegistry.getPositionConfig(adUnitId);
    }

    /** The key the ad pools file the position under: its ad type (the position id while it has no config). */
    private String adTypeKey() {
        PositionConfigBean positionConfig = positionConfig();
        return positionConfig != null ? String.valueOf(positionConfig.getAdPositionType()) : adUnitId;
    }

    /** Requests the ad (loadAd). */
    public void loadAd() {
        virtualAd = false;
        load();
    }

    /** Requests the ad for the cache of a virtual position (preloading: nobody waits to show it). */
    public void loadVirtualAd() {
        virtualAd = true;
        load();
    }

    /** Requests the ad if the position's rules allow a request now (not blocked), else fails. */
    public void loadAdWithRules() {
        virtualAd = false;
        requestWithRules();
    }

    /** Requests the ad whatever the position's rules say. */
    public void loadAdWithoutRules() {
        loadAd();
    }

    /** {@link #loadVirtualAd()} if the position's rules allow a request now, else fails. */
    public void loadVirtualAdWithRules() {
        virtualAd = true;
        requestWithRules();
    }

    /** {@link #loadVirtualAd()} whatever the position's rules say. */
    public void loadVirtualAdWithoutRules() {
        loadVirtualAd();
    }

    private void requestWithRules() {
        if (!isRequestAllowed()) {
            onLoadFailed(ERROR_BLOCKED + adUnitId);
            return;
        }
        load();
    }

    /** Whether the last request was for a virtual position's cache. */
    public boolean isVirtualAd() {
        return virtualAd;
    }

    /** Requests the ad with the high-ECPM pool's config item (see {@link #reportHighEcpmPosition}). */
    public void loadWithConfig(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, long fetchTime, long requestTime) {
        reportHighEcpmPosition(item, fetchTime, requestTime);
        highEcpmFetchTime = fetchTime;
        highEcpmRequestTime = requestTime;
        load();
    }

    /** Requests the ad with a bottom-pool position's config, to fill the bottom pool. */
    public void load(AdPoolItemWrapper poolItem) {
        poolConfig = poolItem != null ? poolItem.getPositionConfig() : null;
        load();
    }

    /** Requests the ad, a cached one being at hand, with the statistics of that cached ad. */
    public void loadWithStatistics(AdStatisticsBuilder statistics) {
        this.statistics = statistics;
        load();
    }

    /** A new handler for the same request, container and position settings, without listener or loaded ad. */
    public static XYAdHandler copy(XYAdHandler other) {
        XYAdHandler handler = new XYAdHandler(other.context, other.adRequest, other.adContainer);
        handler.adUnitId = other.adUnitId;
        handler.adPath = other.adPath;
        handler.adExtra = other.adExtra;
        handler.adExtraInfo = other.adExtraInfo;
        handler.configValues.putAll(other.configValues);
        handler.highEcpmItem = other.highEcpmItem;
        handler.poolConfig = other.poolConfig;
        handler.highEcpmFetchTime = other.highEcpmFetchTime;
        handler.highEcpmRequestTime = other.highEcpmRequestTime;
        handler.virtualAd = other.virtualAd;
        handler.requestTag = other.requestTag;
        return handler;
    }

    /** Names the request in the log tag. */
    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    /** The log tag of the handler's chains (oooo0O0O). */
    public String oooo0O0O() {
        return getLogTag();
    }

    /** The log tag: the request's tag if it has one, else the position's. */
    public String getLogTag() {
        return requestTag != null ? requestTag : StringDecryptor.decrypt("") + adUnitId;
    }

    /** The handler's tag, which the chains take as their position (ad type) key: the position id. */
    public String getHandlerTag() {
        return adUnitId;
    }

    /** The position id. */
    public String getPositionId() {
        return oo00OOOO();
    }

    /** The key of the position in the ad pool (o0OoooO). */
    public String o0OoooO() {
        return getLoaderPositionId();
    }

    /** The key of the position in the ad pool (AdPoolRegistry's ad factory): its ad type. */
    public String getLoaderPositionId() {
        return adTypeKey();
    }

    /** The key of the position in the ad pool, as the preloader names it. */
    public String getAdSource() {
        return getLoaderPositionId();
    }

    /** The key of the position in the cache pool (AdPoolRegistry's task factory): its virtual position id if it has one. */
    public String getCachePositionId() {
        PositionConfigBean positionConfig = positionConfig();
        String virtualId = positionConfig != null ? positionConfig.getVAdPosId() : null;
        return virtualId != null && !virtualId.isEmpty() ? virtualId : adUnitId;
    }

    /** The key of the position in the high-ECPM pool (AdPoolRegistry's listener factory): its ad type. */
    public String getTaskPositionId() {
        return adTypeKey();
    }

    /** The key of the position in the cache pool, as the preloader names it. */
    public String getTaskKey() {
        return getCachePositionId();
    }

    /** The key of the position in the bottom pool (AdPoolRegistry's loader factory): its ad type. */
    public String getBottomPoolPositionId() {
        return adTypeKey();
    }

    /** The key of the position in the bottom pool (oooO00Oo). */
    public String oooO00Oo() {
        return getBottomPoolPositionId();
    }

    /** The third argument of the ad pool's look-ups ({@link #oOO0O0O0()}). */
    public String getRequestInfo() {
        return oOO0O0O0();
    }

    /** The third argument of the ad pool's look-ups ({@link #oOO0O0O0()}), as the preloader names it. */
    public String getSubPositionId() {
        return oOO0O0O0();
    }

    /** The ad source the handler's ad comes from ({@link #oOO000oo()}), "" with none. */
    public String getSource() {
        String source = oOO000oo();
        return source != null ? source : "";
    }

    /** The id the trace lines are filed under: the running request's id. */
    public String getTraceId() {
        return oO0O0oOo();
    }

    /** The load's id in the statistics: the running request's id. */
    public String getLoadInfo() {
        return getTraceId();
    }

    /** Adds a line to the trace of the running request. */
    public void appendTrace(String line) {
        trace.append(line).append('\n');
    }

    /** Adds a line to the statistics of the running request (the trace). */
    public void addStatParam(String param) {
        appendTrace(param);
    }

    /** The listener the chains report to: it keeps the handler's state and passes every answer on. */
    public AdErrorListener getAdErrorListener() {
        return chainListener;
    }

    /** Lets the running request's chains go: what they answer later reaches no one. */
    private void releaseSlotChain() {
        if (slotChain != null) {
            slotChain.release();
            slotChain = null;
            headChain = null;
        }
    }

    /** The chain the running request was given (null before a request). */
    public AdSlotChain getSlotChain() {
        return slotChain;
    }

    /** The first chain of the running request's priority list. */
    public AdSlotChain getHeadChain() {
        return headChain;
    }

    /** The cache record of a request key (made on first use). */
    public AdCacheItem getCacheItem(String requestKey) {
        synchronized (cacheItems) {
            AdCacheItem item = cacheItems.get(requestKey);
            if (item == null) {
                item = new AdCacheItem();
                cacheItems.put(requestKey, item);
            }
            return item;
        }
    }

    /** Keeps a loaded ad a chain gave back, under the request key (oOo00o0o). */
    public void oOo00o0o(String key, AdLoader loader) {
        if (loader == null) {
            return;
        }
        synchronized (cachedLoaders) {
            List<AdLoader> list = cachedLoaders.get(key);
            if (list == null) {
                list = new ArrayList<>();
                cachedLoaders.put(key, list);
            }
            if (!list.contains(loader)) {
                list.add(loader);
            }
        }
    }

    /** The index-th ad kept under the request key, or null (o0OO0o0O; the slot is the asking chain's). */
    public AdLoader o0OO0o0O(String key, String slotId, int index) {
        synchronized (cachedLoaders) {
            List<AdLoader> list = cachedLoaders.get(key);
            if (list == null || index < 0 || index >= list.size()) {
                return null;
            }
            return list.get(index);
        }
    }

    /**
     * Takes the best kept ad (highest ECPM, ready) out of the handler's cache (o0000O00): only the running request's
     * when {@code currentOnly}, and never the handler's own loader when {@code otherThanOwn}.
     */
    public AdLoader o0000O00(boolean currentOnly, boolean otherThanOwn) {
        synchronized (cachedLoaders) {
            AdLoader best = null;
            List<AdLoader> bestList = null;
            for (Map.Entry<String, List<AdLoader>> entry : cachedLoaders.entrySet()) {
                if (currentOnly && (requestId == null || !requestId.equals(entry.getKey()))) {
                    continue;
                }
                for (AdLoader loader : entry.getValue()) {
                    if (otherThanOwn && loader == adLoader) {
                        continue;
                    }
                    if (loader.isReady() && (best == null || loader.getEcpm() > best.getEcpm())) {
                        best = loader;
                        bestList = entry.getValue();
                    }
                }
            }
            if (bestList != null) {
                bestList.remove(best);
            }
            return best;
        }
    }

    /** Whether the handler still holds the loader (its own ad or a kept one): the pool must not drop it (OooOo). */
    public boolean OooOo(AdLoader loader) {
        if (loader == null) {
            return false;
        }
        if (loader == adLoader) {
            return true;
        }
        synchronized (cachedLoaders) {
            for (List<AdLoader> list : cachedLoaders.values()) {
                if (list.contains(loader)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Another chain took the handler's loader of the placement into its cache: the handler lets go of it (o0ooo0Oo). */
    public void o0ooo0Oo(String placementId, AdLoader loader) {
        synchronized (cachedLoaders) {
            for (List<AdLoader> list : cachedLoaders.values()) {
                list.remove(loader);
            }
        }
        if (loader != null && loader == adLoader && (placementId == null || placementId.equals(adUnitId))) {
            adLoader = null;
        }
    }

    /** The ads kept under the request key go to the ad pool of the position, for any handler to use. */
    public void notifyCacheUpdated(String key) {
        List<AdLoader> list;
        synchronized (cachedLoaders) {
            list = cachedLoaders.remove(key);
        }
        if (list == null) {
            return;
        }
        for (AdLoader loader : list) {
            if (loader != adLoader) {
                AdPoolRegistry.getAdFactory().addLoader(getLoaderPositionId(), loader);
            }
        }
    }

    /** Same as {@link #notifyCacheUpdated(String)}. */
    public void notifyCacheChanged(String key) {
        notifyCacheUpdated(key);
    }

    /** Same as {@link #notifyCacheUpdated(String)}: the kept ads leave the handler for the pool. */
    public void removeCache(String key) {
        notifyCacheUpdated(key);
    }

    /** Same as {@link #notifyCacheUpdated(String)}. */
    public void recordCache(String key) {
        notifyCacheUpdated(key);
    }

    /** The dispatcher finished loading for the request key: the request is no longer running. */
    public void onLoadFinished(String cacheKey) {
        if (cacheKey != null && cacheKey.equals(requestId)) {
            loading = false;
        }
    }

    /** The chains of the slot finished their work for the running request. */
    public void onRequestFinished(String slotId) {
        synchronized (finishedSlots) {
            finishedSlots.add(slotId);
        }
    }

    /** Same as {@link #onRequestFinished(String)}. */
    public void onSlotReady(String slotId) {
        onRequestFinished(slotId);
    }

    /** Whether the slot's chains are done (oooo0O0): what they give back now goes on to the pool. */
    public boolean oooo0O0(String slotId) {
        synchronized (finishedSlots) {
            return finishedSlots.contains(slotId);
        }
    }

    /** A loader of the slot ran out of time. */
    public void onSlotTimeout(String slotId) {
        synchronized (slotTimeouts) {
            Integer count = slotTimeouts.get(slotId);
            slotTimeouts.put(slotId, count == null ? 1 : count + 1);
        }
    }

    /** Same as {@link #onSlotTimeout(String)}. */
    public void onLoaderTimeout(String slotId) {
        onSlotTimeout(slotId);
    }

    /** Keeps the price strategy matched for the slot (o0oooOo0). */
    public void o0oooOo0(String slotId, AdStrategyMatcher.MatchResult result) {
        synchronized (matchResults) {
            matchResults.put(slotId, result);
        }
    }

    /** Whether the slot's position is on the blocked list. */
    public boolean isBlocked(String slotId) {
        return AdConfigManager.getInstance().isBlocked(slotId);
    }

    /** Same as {@link #isBlocked(String)}. */
    public boolean isSlotRestricted(String slotId) {
        return isBlocked(slotId);
    }

    /** Whether the position may be requested now (it is not blocked). */
    public boolean isRequestAllowed() {
        return !isBlocked(adUnitId);
    }

    /**
     * Whether the request fills a pool (virtual position, high-ECPM item or bottom pool), nobody waiting to show it
     * (o0O0oOO0).
     */
    public boolean o0O0oOO0() {
        return virtualAd || highEcpmItem != null || poolConfig != null;
    }

    /** Whether ads below a floor price are dropped: when the request fills the high-ECPM pool (loadWithConfig). */
    public boolean isFloorEnabled() {
        return highEcpmItem != null;
    }

    /** The floor price: the best ECPM the high-ECPM pool already holds for the position's ad type, null with none. */
    public Double getFloorPrice() {
        if (!isFloorEnabled()) {
            return null;
        }
        Set<AdPriorityHelper> pooled = AdPoolRegistry.getListenerFactory().getSet(getTaskPositionId(), true);
        if (pooled == null) {
            return null;
        }
        Double best = null;
        for (AdPriorityHelper entry : pooled) {
            double ecpm = entry.loader.getEcpm();
            if (best == null || ecpm > best) {
                best = ecpm;
            }
        }
        return best;
    }

    /** Same as {@link #isFloorEnabled()}. */
    public boolean isEcpmFloorEnabled() {
        return isFloorEnabled();
    }

    /** Same as {@link #getFloorPrice()}. */
    public Double getEcpmFloor() {
        return getFloorPrice();
    }

    /** Keeps the handler's state from the chains' answers and passes them on to the handler's listener. */
    private final AdErrorListener chainListener = new AdErrorListener() {
        @Override
        public void onAdLoaded() {
            loading = false;
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String reason) {
            loading = false;
            hasError = true;
            if (listener != null) {
                listener.onAdFailed(reason);
            }
        }

        @Override
        public void onAdClicked() {
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            showing = false;
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onAdImpression() {
            if (listener != null) {
                listener.onAdImpression();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onAdShowError(AdError2 error) {
            showing = false;
            if (listener instanceof AdErrorListener) {
                ((AdErrorListener) listener).onAdShowError(error);
            } else if (listener instanceof AdHandlerCallback) {
                ((AdHandlerCallback) listener).onAdError(error);
            }
        }

        @Override
        public void onAdCompleted() {
            if (listener instanceof AdErrorListener) {
                ((AdErrorListener) listener).onAdCompleted();
            } else if (listener instanceof AdHandlerCallback) {
                ((AdHandlerCallback) listener).onAdCompleted();
            }
        }

        @Override
        public void onAdDownloadStart() {
            if (listener instanceof AdErrorListener) {
                ((AdErrorListener) listener).onAdDownloadStart();
            } else if (listener instanceof AdHandlerCallback) {
                ((AdHandlerCallback) listener).onAdDownloadStart();
            }
        }

        @Override
        public void onAdExposed() {
            if (listener instanceof AdErrorListener) {
                ((AdErrorListener) listener).onAdExposed();
            } else if (listener instanceof AdHandlerCallback) {
                ((AdHandlerCallback) listener).onAdExposed();
            }
        }

        @Override
        public void onAdError(AdErrorInfo error) {
            if (listener instanceof AdErrorListener) {
                ((AdErrorListener) listener).onAdError(error);
            }
        }

        @Override
        public void onAdLoadError(AdError2 error) {
            if (listener instanceof AdErrorListener) {
                ((AdErrorListener) listener).onAdLoadError(error);
            } else if (listener instanceof AdHandlerCallback) {
                ((AdHandlerCallback) listener).onAdError(error);
            }
        }

        @Override
        public void onAdDismissed() {
            showing = false;
            if (listener instanceof AdErrorListener) {
                ((AdErrorListener) listener).onAdDismissed();
            } else if (listener instanceof AdHandlerCallback) {
                ((AdHandlerCallback) listener).onAdDismissed();
            }
        }
    };

    private void onLoadFailed(final String reason) {
        mainHandler.post(() -> {
            if (destroyed) {
                return;
            }
            loading = false;
            hasError = true;
            if (listener != null) {
                listener.onAdFailed(reason);
            }
        });
    }

    /** Shows the loaded ad in the activity. */
    public void o00oOoO0(Activity activity, int code) {
        if (!destroyed && loaded && slotChain != null) {
            showing = true;
            slotChain.showAd(activity, code);
            return;
        }
        if (destroyed || adLoader == null || !adLoader.isReady()) {
            return;
        }
        showing = true;
        adLoader.doShow(activity);
    }

    /** Shows the loaded ad in the activity. */
    public void show(Activity activity) {
        o00oOoO0(activity, -1);
    }

    public boolean isReady() {
        if (!destroyed && loaded && slotChain != null) {
            return true;
        }
        return !destroyed && adLoader != null && adLoader.isReady();
    }

    /** Pauses the ad. */
    public void pause() {
        paused = true;
    }

    /** Done with the ad: releases its loader and hears no more callbacks. */
    public void destroy() {
        release();
    }

    /** Releases the ad. */
    public void release() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        showing = false;
        loading = false;
        mainHandler.removeCallbacksAndMessages(null);
        if (slotChain != null) {
            slotChain.release();
        }
        List<String> keys;
        synchronized (cachedLoaders) {
            keys = new ArrayList<>(cachedLoaders.keySet());
        }
        for (String key : keys) {
            notifyCacheUpdated(key);
        }
        if (adLoader != null) {
            adLoader.destroy();
        }
        listener = null;
    }

    /** Back to the state before any request. */
    public void reset() {
        loading = false;
        loaded = false;
        hasError = false;
        showing = false;
        paused = false;
    }

    /** Cancels a running request: its answer is no longer reported. */
    public void cancel() {
        if (loading) {
            releaseSlotChain();
        }
        loading = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public boolean oooO0oo0() {
        return hasError;
    }

    public String oO0O0oOo() {
        return requestId;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public boolean isMuted() {
        return false;
    }

    /** Whether the ad is to be skipped: nothing to show. */
    public boolean shouldSkip() {
        return !isReady();
    }

    public boolean isVisible() {
        return showing && !paused;
    }

    public boolean isExpired() {
        return false;
    }

    public boolean oo000o00() {
        return paused;
    }

    public double getEcpm() {
        return 0.0;
    }

    public String getBidToken() {
        return null;
    }

    public AdLoader getAdLoader() {
        return adLoader;
    }

    public void setAdLoader(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    public AdInfo getAdInfo() {
        return null;
    }

    public String oOO000oo() {
        BaseAdSource source = ooO000O0();
        return source != null ? source.getSourceType() : null;
    }

    public String o0ooo0O0() {
        return adUnitId;
    }

    /** Whether the handler is done with (released): nothing more is shown or released. */
    public boolean isDestroyed() {
        return destroyed;
    }

    public String oo00OOOO() {
        return adUnitId;
    }

    public void oOooO0(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean ooOOOoo0() {
        return showing;
    }

    public AdContainer2 getAdContainer() {
        return adContainer;
    }

    public int getPriority(String scene) {
        return 0;
    }

    public void setAdPath(XYAdPath adPath) {
        this.adPath = adPath;
    }

    public String oOO0O0O0() {
        return oOO000oo();
    }

    public boolean hasLoadedAd() {
        return loaded;
    }

    public String ooOOOooo() {
        return adRequest != null ? adRequest.getPositionId() : null;
    }

    public int getState() {
        if (destroyed) {
            return 4;
        }
        if (showing) {
            return 3;
        }
        if (loaded) {
            return 2;
        }
        return loading ? 1 : 0;
    }

    public void reportHighEcpmPosition(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, long switchDuration, long intervalDuration) {
        this.highEcpmItem = item;
    }

    public void setAdExtra(String adExtra) {
        this.adExtra = adExtra;
    }

    public String getConfigValue(String key) {
        return configValues.get(key);
    }

    public void setAdExtraInfo(String extra) {
        this.adExtraInfo = extra;
    }

    public String lookupAdInfo(String key) {
        return configValues.get(key);
    }

    public boolean ooOOo0() {
        return false;
    }

    public boolean o0Ooooo0() {
        return !destroyed;
    }

    public void trackMPrepare() {
    }

    public void trackMGet() {
    }

    /** The ad source of the loader. */
    public BaseAdSource ooO000O0() {
        return adLoader != null ? adLoader.oo00OOOO() : null;
    }
}
