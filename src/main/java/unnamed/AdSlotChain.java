/*
 * Keeps one tier of an ad request as a doubly linked list of loaders from headLoader to
 * tailLoader. Links are read through o0Ooooo0 (forward) and oo000oOo (back), written through
 * ooO0OOo and oOO0OOO, and each loader points to its owning chain through ooOOooO/oO0000o. Loaders
 * enter with appendLoader, insertLoader or setHeadLoader, leave through removeLoader and
 * unlinkLoader, and are finished at most once by the guarded finish methods, which call the
 * subclass hooks onLoaderFinished and onLoaderFailed. Tiers are joined through parent, which
 * release, applyPriceMap and tryFinish walk or test, while debugLog gathers a text trace that
 * hasValidChain reports when it cuts a cycle.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

public abstract class AdSlotChain
{
    /**
     * Sort order from the params; applyPriceMap passes it to AdStrategyMatcher.matchAdConfig.
     */
    private final int sequence;
    /**
     * Retry count from the params; applyPriceMap pushes match results onto the loaders only when
     * this is 0.
     */
    public final int typeIndex;
    @Nullable
    public final String sourceGroup;
    public final String adType;
    public final String requestKey;
    public final String cacheKey;
    public String slotId;
    public final Context context;
    public final AdContainer2 requestConfig;
    public final XYAdHandler adHandler;
    public AdLoadParams.RequestState adConfig;
    @Nullable
    public AdErrorListener dispatcher;
    public String tag;
    public boolean released;
    public boolean closed;
    public boolean stopped;
    /**
     * Both ends of the list; appendLoader relies on tailLoader being set whenever headLoader is.
     */
    public AdLoader headLoader;
    public AdLoader tailLoader;
    public List<AdLoader> pendingLoaders;
    /**
     * Next tier; setParent requires it to have exactly this chain's runtime class.
     */
    public AdSlotChain parent;
    public String logPrefix;
    /**
     * Per-source match results last stored by applyPriceMap, shared with every chain above the one
     * it was given.
     */
    public Map<String, AdStrategyMatcher.MatchResult> sourceResults;
    public boolean enabled;
    /**
     * Gates the bid statistics recorded in finishLoaderWithStats.
     */
    public boolean ready;
    /**
     * Set when tryReplaceLoader installs a loader taken from a pool instead of loading one.
     */
    public boolean fromCache;
    public boolean autoRefresh;
    public final int adPosition;
    public boolean finished;
    public long timestamp;
    /**
     * A StringBuffer, so its appends are synchronized; this matters because the finish methods can
     * run on another thread through ThreadUtils2.
     */
    public StringBuffer debugLog;
    public boolean cacheEnabled;
    public boolean preload;

    public AdSlotChain(AdLoadParams params)
    {
        adHandler = params.getHandler();
        slotId = params.getStrategy();
        typeIndex = params.getRetryCount();
        adType = params.getAdSource();
        requestKey = params.getUnitId();
        cacheKey = adHandler.oO0O0oOo();
        dispatcher = params.getCallback();
        requestConfig = params.getLoader();
        context = params.getContext();
        sequence = params.getSortOrder();
        adConfig = params.getRequestState();
        finished = false;
        // The tag prefixes every AdLogger line this chain writes.
        tag = adHandler.oooo0O0O() + StringDecryptor.decrypt("");
        pendingLoaders = new ArrayList<>();
        cacheEnabled = AdConfigManager.getInstance().isForceDisabled();
        debugLog = new StringBuffer();
        autoRefresh = params.isAutoLoad();
        preload = params.isHidden();
        sourceGroup = params.getConfigKey();
        adPosition = params.getPriority();
        closed = false;
    }

    // Unlinks the loader from the chain that owns it, delegating to that chain if it is not this one
    private void unlinkLoader(AdLoader loader, boolean loadAd)
    {
        // With chain == this, a loader not found in the list leaves node null, so only the
        // optional loadAd call runs; with no owner the loader is only logged if it still has
        // links.
        if (loader == null) return;
        AdSlotChain chain = loader.ooOOooO();
        if (chain == this)
        {
            AdLoader node = headLoader;
            if (loader != node)
            {
                while (node != null && node != loader)
                {
                    node = node.o0Ooooo0();
                }
                if (node == headLoader)
                {
                    node = null;
                }
            }
            // Patches the neighbours around the found node and then clears the node's own two
            // links, so it can be relinked elsewhere.
            if (node != null)
            {
                if (node == headLoader)
                {
                    headLoader = node.o0Ooooo0();
                }
                else if (node == tailLoader)
                {
                    tailLoader = node.oo000oOo();
                    if (node.oo000oOo() != null)
                    {
                        node.oo000oOo().ooO0OOo(null);
                    }
                }
                else
                {
                    if (node.oo000oOo() != null)
                    {
                        node.oo000oOo().ooO0OOo(node.o0Ooooo0());
                    }
                    if (node.o0Ooooo0() != null)
                    {
                        node.o0Ooooo0().oOO0OOO(node.oo000oOo());
                    }
                }
                node.oOO0OOO(null);
                node.ooO0OOo(null);
            }
            if (loadAd)
            {
                loader.oOo0O00o();
            }
        }
        else if (chain != null)
        {
            // The owning chain does the unlink, so the head and tail fields that change are always
            // those of the list holding the loader.
            chain.unlinkLoader(loader, loadAd);
        }
        else if (loader.oo000oOo() != null || loader.o0Ooooo0() != null)
        {
            debugLog.append(StringDecryptor.decrypt(""));
            debugLog.append(StringDecryptor.decrypt(""));
        }
    }

    private void finishLoader(AdLoader loader)
    {
        // The o0ooo0O0 flag is shared with finishLoaderWithStats and is set before the callback,
        // so a loader gets one finish and one callback, and a re-entrant call returns at once.
        if (loader.o0ooo0O0) return;
        loader.ooO0OO0();
        loader.o0ooo0O0 = true;
        onLoaderFinished(loader);
    }

    private void finishLoaderWithStats(AdLoader loader)
    {
        if (loader.o0ooo0O0) return;
        loader.ooO0OO0();
        loader.o0ooo0O0 = true;
        onLoaderFailed(loader);
        // Only a ready chain records the loss to BidRecordCache, stamped with the current time.
        if (ready)
        {
            BidRecordCache.getInstance().recordBid(false, loader.getStatisticsAdBean().o0O0OO(), loader.o0oo0oo(), loader.getStatisticsAdBean().o0OO00oo(), loader.o0Oo0O(), loader.oO00o0(), loader.getStatisticsAdBean().o00oOoO0(), loader.getStatisticsAdBean().oooO0oO(), false, System.currentTimeMillis());
        }
    }

    public String getAdType()
    {
        return adType;
    }

    // The request's key (its unit id)
    public String getRequestKey()
    {
        return requestKey;
    }

    public void appendLoader(AdLoader loader)
    {
        // Logs the loader's id and oo00O0oO value before linking it in.
        debugLog.append(StringDecryptor.decrypt("")).append(loader.o0Oo0O()).append(StringDecryptor.decrypt("")).append(loader.oo00O0oO()).append(StringDecryptor.decrypt(""));
        // An empty list takes the loader as both ends; otherwise it is linked after the old tail.
        // Its position, counted from the head, is then stored on it through oooo00o0.
        if (headLoader == null)
        {
            headLoader = loader;
        }
        else
        {
            tailLoader.ooO0OOo(loader);
            loader.oOO0OOO(tailLoader);
        }
        tailLoader = loader;
        loader.oO0000o(this);
        loader.oooo00o0(indexOfLoader(loader));
    }

    /**
     * Among loaders with O00OOOO set and oo0O0OoO() false, picks the largest by ooOOo0(), then
     * o000O00(), then oo00O0oO(). On a full tie the earlier loader stays; an empty or null list
     * gives null.
     */
    public AdLoader selectBestLoader(List<AdLoader> list)
    {
        AdLoader best = null;
        if (list == null || list.size() == 0) return null;
        for (AdLoader loader : list)
        {
            if (!loader.oo0O0OoO() && loader.O00OOOO)
            {
                if (best == null || best.ooOOo0() < loader.ooOOo0() || best.ooOOo0() == loader.ooOOo0() && (best.o000O00() < loader.o000O00() || best.o000O00() == loader.o000O00() && best.oo00O0oO() < loader.oo00O0oO()))
                {
                    best = loader;
                }
            }
        }
        return best;
    }

    public boolean isFinished()
    {
        return finished;
    }

    /**
     * Walks the whole list on each call, so it costs one step per loader; an empty list gives 0.
     */
    public int countLoaders()
    {
        AdLoader node = headLoader;
        int count;
        for (count = 0; node != null; count++)
        {
            node = node.o0Ooooo0();
        }
        return count;
    }

    public XYAdHandler getAdHandler()
    {
        return adHandler;
    }

    public abstract void showAd(Activity activity, int item);

    public abstract void onDestroy();

    public void addObserver(Observer observer)
    {
    }

    /**
     * True only when every loader has o0Oo0Oo set and none has O00OOOO set; an empty chain also
     * gives true.
     */
    public boolean isAllLoaded()
    {
        for (AdLoader loader = headLoader; loader != null; loader = loader.o0Ooooo0())
        {
            if (!loader.o0Oo0Oo) return false;
            if (loader.O00OOOO) return false;
        }
        return true;
    }

    public boolean isLoaderValid(AdLoader loader)
    {
        return loader.oooo000O();
    }

    public boolean isEmpty()
    {
        return headLoader == null;
    }

    /**
     * Removal with loadAd true, so a loader owned by this chain also gets its oOo0O00o call.
     */
    public void detachLoader(AdLoader loader)
    {
        removeLoader(loader, true);
    }

    public void cacheLoader(String key, AdLoader loader)
    {
        adHandler.oOo00o0o(key, loader);
    }

    public void reportRequestDone(AdLoader loader)
    {
        getAdHandler().oOooO0(slotId);
    }

    public abstract AdLoader nextLoader(boolean clear);

    public boolean isReady()
    {
        return ready;
    }

    public boolean isFromCache()
    {
        return fromCache;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public String getSlotId()
    {
        return slotId;
    }

    /**
     * Appends each loader's id from the given start up to and including end, or to the list's end
     * if end is never met.
     */
    public void logLoaderChain(AdLoader loader, AdLoader end)
    {
        while (loader != null)
        {
            debugLog.append(loader.o0Oo0O());
            debugLog.append(StringDecryptor.decrypt(""));
            if (loader == end)
            {
                loader = null;
            }
            else
            {
                loader = loader.o0Ooooo0();
            }
        }
    }

    public AdLoader getCachedLoader(String key, int index)
    {
        return adHandler.o0OO0o0O(key, slotId, index);
    }

    /**
     * Uses the same three keys as selectBestLoader and returns 1 when a ranks higher; any tie on
     * all three keys gives -1, so only two nulls give 0, and a non-null a against a null b gives
     * 1.
     */
    public int compareLoaders(AdLoader a, AdLoader b)
    {
        int result = -1;
        if (a == null || b == null)
        {
            if (a != null && b == null) return 1;
            if (a == null && b != null) return -1;
            return 0;
        }
        if (a.ooOOo0() == b.ooOOo0())
        {
            if (a.o000O00() == b.o000O00())
            {
                if (a.oo00O0oO() > b.oo00O0oO()) return 1;
            }
            else if (a.o000O00() > b.o000O00())
            {
                return 1;
            }
        }
        else if (a.ooOOo0() > b.ooOOo0())
        {
            return 1;
        }
        return result;
    }

    public abstract boolean shouldLoad();

    /**
     * Only the head reference is cleared, which is enough for isEmpty to turn true and
     * countLoaders to return 0.
     */
    public void clearLoaders(boolean notify)
    {
        AdLoader node = headLoader;
        if (node == null) return;
        if (notify)
        {
            node.oooo0O0O();
        }
        headLoader = null;
    }

    // Checks every loader in the chain; a detected cycle is logged, reported and cut
    public boolean hasValidChain()
    {
        AdLoader node = headLoader;
        Set<AdLoader> visited = new HashSet<>();
        while (node != null)
        {
            // Any loader that fails isLoaderValid makes the whole check false, even before a cycle
            // is reached.
            if (!isLoaderValid(node)) return false;
            // A loader seen twice means the forward links loop. The path up to it is logged, the
            // forward link of its back neighbour is cut, the whole debugLog is reported with code
            // 1, and the walk ends as valid.
            if (visited.contains(node))
            {
                debugLog.append(StringDecryptor.decrypt(""));
                logLoaderChain(headLoader, node);
                debugLog.append(StringDecryptor.decrypt(""));
                AdLoader prev = node.oo000oOo();
                if (prev != null)
                {
                    prev.ooO0OOo(null);
                }
                EventTracker3.reportCodeMessage(1, debugLog.toString());
                node = null;
            }
            else
            {
                visited.add(node);
                node = node.o0Ooooo0();
            }
        }
        return true;
    }

    public AdSlotChain getParent()
    {
        return parent;
    }

    /**
     * True only when the subclass's nextLoader(false) returns this very loader; a null loader
     * always gives false.
     */
    public boolean isHead(AdLoader loader)
    {
        AdLoader next = nextLoader(false);
        return next != null && next == loader;
    }

    public abstract void onLoaderFailed(AdLoader loader);

    public abstract void onLoaderFinished(AdLoader loader);

    public abstract void onStart();

    /**
     * Hands the guarded, statistics-recording finish to ThreadUtils2, so the subclass's
     * onLoaderFailed may run off the calling thread.
     */
    public void finishLoaderAsync(AdLoader loader)
    {
        ThreadUtils2.execute(() -> finishLoaderWithStats(loader), false);
    }

    public AdLoader takeLoader(boolean requireFirst, boolean requireUncommon)
    {
        return adHandler.o0000O00(requireFirst, requireUncommon);
    }

    public abstract void onTimeout();

    public boolean isHandlerReady()
    {
        return getAdHandler() != null && getAdHandler().oooo0O0(slotId);
    }

    /**
     * Returns -1 for an empty list, the 0-based position when found, and the list's length when
     * the loader is absent; for example, a missing loader in a three-loader list gives 3.
     */
    public int indexOfLoader(AdLoader loader)
    {
        AdLoader node = headLoader;
        if (node == null) return -1;
        int idx = 0;
        while (node != null && node != loader)
        {
            node = node.o0Ooooo0();
            idx++;
        }
        return idx;
    }

    /**
     * Compares exact runtime classes, so a subclass of this chain's class is rejected; a null
     * parent throws NullPointerException.
     */
    public void setParent(AdSlotChain parent)
    {
        if (parent.getClass() != getClass())
        {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        this.parent = parent;
    }

    public void dispatchEvent(AdError2 event)
    {
        if (dispatcher == null) return;
        dispatcher.onError(event);
    }

    public AdLoader findFirstUnready()
    {
        AdLoader node = headLoader;
        while (node != null)
        {
            if (!node.o0Oo0Oo)
            {
                return node;
            }
            node = node.o0Ooooo0();
        }
        return null;
    }

    /**
     * Dropping the dispatcher turns later dispatchEvent calls into no-ops; the release then
     * recurses up through every parent tier.
     */
    public void release()
    {
        released = true;
        dispatcher = null;
        if (parent != null)
        {
            parent.release();
        }
    }

    public AdLoader pollAvailableLoader()
    {
        return nextLoader(true);
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public void releaseLoaderAsync(AdLoader loader)
    {
        ThreadUtils2.execute(() -> finishLoader(loader), false);
    }

    public int getTypeIndex()
    {
        return typeIndex;
    }

    public AdLoader[] findLoaders(AdLoader node, boolean clearHead)
    {
        return AdLoaderSelector.pickTopTwoLoaders(adType, adHandler, node, clearHead, false);
    }

    public AdLoader findLoader(AdLoader available, boolean forceFetch)
    {
        return AdLoaderSelector.pickLoader(adType, adHandler, available, forceFetch);
    }

    /**
     * Makes the loader the only member. If no chain owns it, detachLoader only logs leftover
     * links, the ends are set again and ownership is claimed; a loader that already has an owner
     * keeps that owner.
     */
    public void setHeadLoader(AdLoader loader)
    {
        debugLog.append(StringDecryptor.decrypt(""));
        headLoader = loader;
        tailLoader = loader;
        if (loader.ooOOooO() == null)
        {
            debugLog.append(StringDecryptor.decrypt(""));
            detachLoader(loader);
            headLoader = loader;
            tailLoader = loader;
            loader.oO0000o(this);
        }
    }

    public int getSequence()
    {
        return sequence;
    }

    public void removeLoader(AdLoader loader, boolean loadAd)
    {
        debugLog.append(StringDecryptor.decrypt("")).append(loader.o0Oo0O()).append(StringDecryptor.decrypt("")).append(loader.oo00O0oO()).append(StringDecryptor.decrypt(""));
        unlinkLoader(loader, loadAd);
    }

    public AdLoader pollLoader(boolean releaseFirst)
    {
        return takeLoader(releaseFirst, false);
    }

    /**
     * Already at the head, the loader is left alone. Otherwise it is unlinked from any owning
     * chain without loadAd and relinked before the old head, so its stored index becomes 0.
     */
    public void insertLoader(AdLoader loader)
    {
        debugLog.append(StringDecryptor.decrypt("")).append(loader.o0Oo0O()).append(StringDecryptor.decrypt("")).append(loader.oo00O0oO()).append(StringDecryptor.decrypt(""));
        if (loader == headLoader)
        {
            return;
        }
        debugLog.append(StringDecryptor.decrypt(""));
        removeLoader(loader, false);
        if (headLoader != null)
        {
            headLoader.oOO0OOO(loader);
            loader.ooO0OOo(headLoader);
            // When the old head had no successor it is also the tail.
            if (headLoader.o0Ooooo0() == null)
            {
                tailLoader = headLoader;
            }
        }
        else
        {
            loader.oOO0OOO(null);
            loader.ooO0OOo(null);
            tailLoader = loader;
        }
        headLoader = loader;
        loader.oO0000o(this);
        loader.oooo00o0(indexOfLoader(loader));
    }

    public boolean isStopped()
    {
        return stopped;
    }

    public boolean isClosed()
    {
        return closed;
    }

    /**
     * Needs a non-null head and limit. A loader fails the check if o0Oo0Oo is unset, or if O00OOOO
     * is set without oOO0oo. The walk stops at limit, at the list's end, or at the first loader
     * whose oo00O0oO exceeds limit's; a head equal to limit gives true at once.
     */
    public boolean isChainReadyUpTo(AdLoader limit)
    {
        AdLoader node = headLoader;
        while (node != limit)
        {
            if (!node.o0Oo0Oo)
            {
                return false;
            }
            if (node.O00OOOO && !node.oOO0oo)
            {
                return false;
            }
            node = node.o0Ooooo0();
            if (node == null || node.oo00O0oO() > limit.oo00O0oO())
            {
                break;
            }
        }
        return true;
    }

    // Finds the highest and average price, matches a strategy per source and hands the results up the parent chain
    public void applyPriceMap(Map<String, Double> priceMap, AdSlotChain context)
    {
        // The names swap during the first pass: avg tracks the highest non-negative price, and
        // avgPrice first sums them before being set to the mean.
        double maxPrice = 0.0D;
        double avgPrice = 0.0D;
        String maxKey = StringDecryptor.decrypt("");
        AdStrategyMatcher.MatchResult bestResult = null;
        XYAdHandler.o0OO00oo collector = new XYAdHandler.o0OO00oo(adHandler);
        Map<String, AdStrategyMatcher.MatchResult> resultMap = null;
        if (priceMap.size() > 0)
        {
            resultMap = new HashMap<>();
            int count = 0;
            double avg = 0.0D;
            for (Map.Entry<String, Double> entry : priceMap.entrySet())
            {
                double value = entry.getValue().doubleValue();
                String key = entry.getKey();
                // Negative prices are skipped here, but they still get a match in the second pass
                // at the highest price. For {a=2, b=4, c=-1}, count is 2, the mean is 3, the
                // maximum is 4 with maxKey b, and c is matched at 4 with subtype b.
                if (value < 0.0D) continue;
                count++;
                if (avg < value)
                {
                    maxKey = key;
                    avg = value;
                }
                avgPrice += value;
            }
            if (avgPrice > 0.0D)
            {
                // The mean stays 0 when all counted prices sum to 0, which also avoids dividing by
                // a zero count.
                maxPrice = avgPrice / count;
            }
            avgPrice = maxPrice;
            maxPrice = avg;
            // Adds an entry holding the mean before the matching pass, so that entry is matched
            // too; priceMap must therefore be mutable.
            priceMap.put(StringDecryptor.decrypt(""), avgPrice);
            for (Map.Entry<String, Double> entry : priceMap.entrySet())
            {
                String key = entry.getKey();
                String displayKey = StringDecryptor.decrypt("").equals(key) ? StringDecryptor.decrypt("") : key;
                AdStrategyMatcher.MatchResult result = null;
                // Without a chain argument every key maps to a null result, and the fallback
                // result is built from the aggregates alone.
                if (context != null)
                {
                    double priceValue = entry.getValue().doubleValue();
                    boolean usedMax = false;
                    if (priceValue < 0.0D)
                    {
                        priceValue = maxPrice;
                        usedMax = true;
                    }
                    AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt("") + sourceGroup + StringDecryptor.decrypt("") + displayKey + StringDecryptor.decrypt("") + priceValue + StringDecryptor.decrypt(""));
                    AdStrategyMatcher.MatchResult match = AdStrategyMatcher.matchAdConfig(adPosition, sourceGroup, sequence, priceValue, key);
                    result = match;
                    // The first match taken is kept unless a later key is maxKey, which overrides
                    // it; with HashMap order the first match depends on iteration order.
                    if (bestResult == null || key.equals(maxKey))
                    {
                        bestResult = match;
                    }
                    if (match == null)
                    {
                        AdLogger.logInfo(tag, logPrefix + StringDecryptor.decrypt("") + sourceGroup + StringDecryptor.decrypt("") + displayKey + StringDecryptor.decrypt("") + priceValue + StringDecryptor.decrypt(""));
                        // No matching strategy for this source asks AdConfigManager to request
                        // config for the given chain's ad type.
                        AdConfigManager.getInstance().requestAdsFor(context.getAdType());
                    }
                    else
                    {
                        match.weight = maxPrice;
                        match.maxValue = avgPrice;
                        match.label = maxKey;
                        if (usedMax)
                        {
                            match.subtype = maxKey;
                        }
                        AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt("") + sourceGroup + StringDecryptor.decrypt("") + displayKey + StringDecryptor.decrypt("") + priceValue + StringDecryptor.decrypt("") + match.describe());
                        collector.o0OO00oo(match);
                    }
                }
                resultMap.put(key, result);
            }
            // Each loader gets the result for its source type, or a fresh one built from the
            // aggregates when none matched.
            if (typeIndex == 0)
            {
                for (AdLoader node = headLoader; node != null; node = node.o0Ooooo0())
                {
                    AdStrategyMatcher.MatchResult matched = resultMap.get(node.ooO0o0OO().getSourceType());
                    if (matched == null)
                    {
                        matched = AdStrategyMatcher.MatchResult.create(sourceGroup, maxPrice, avgPrice, maxKey);
                    }
                    node.OooO0OO(matched, null);
                }
            }
        }
        this.sourceResults = resultMap;
        AdStrategyMatcher.MatchResult finalResult = bestResult != null ? bestResult : AdStrategyMatcher.MatchResult.create(sourceGroup, maxPrice, avgPrice, maxKey);
        if (getAdHandler() != null)
        {
            getAdHandler().o0oooOo0(slotId, finalResult);
        }
        // Starts at the given chain, not this one, and stores resultMap on it and on each parent;
        // only parents that are BiddingAdSlotChain receive finalResult.
        AdSlotChain chain = context;
        while (chain != null)
        {
            chain.sourceResults = resultMap;
            chain = chain.parent;
            if (chain instanceof BiddingAdSlotChain)
            {
                ((BiddingAdSlotChain) chain).matchResult = finalResult;
            }
        }
    }

    /**
     * The base class has no pair, so getBestPair returns an empty AdPair unless a subclass
     * overrides this.
     */
    public AdPair createConfig()
    {
        return null;
    }

    // The chain's selected loader (first) and the one behind it (second), from createConfig; never null
    public AdPair getBestPair()
    {
        AdPair best = new AdPair();
        AdPair pair = createConfig();
        if (pair != null)
        {
            best.first = pair.current;
            best.second = pair.next;
        }
        return best;
    }

    // The chain's first loader
    public AdLoader getAdLoader()
    {
        return headLoader;
    }

    // Whether more tiers follow this one
    public boolean hasWaterfall()
    {
        return parent != null;
    }

    // A hidden (pool-filling) tier: its own result does not count for the request
    public boolean isPassThrough()
    {
        return preload;
    }

    // Whether a loader of the chain has finished its request
    public boolean isRequested()
    {
        for (AdLoader loader = headLoader; loader != null; loader = loader.o0Ooooo0())
        {
            if (loader.o0Oo0Oo) return true;
        }
        return false;
    }

    // Whether a loader of the chain loaded an ad
    public boolean isSuccess()
    {
        for (AdLoader loader = headLoader; loader != null; loader = loader.o0Ooooo0())
        {
            if (loader.o0Oo0Oo && loader.O00OOOO) return true;
        }
        return false;
    }

    /**
     * Returns true only when a replacement loader was installed as the sole head. A pooled loader
     * is consulted only if adHandler.oooO0oo0() allows it.
     */
    public boolean tryReplaceLoader(AdLoader candidate)
    {
        if (adHandler == null) return false;
        if (!adHandler.oooO0oo0())
        {
            AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt(""));
            return false;
        }
        AdLoader best = AdPoolRegistry.getAdFactory().createLoader(adHandler.o0OoooO(), adHandler.oo00OOOO(), adHandler.oOO0O0O0(), false);
        if (best != null)
        {
            // Replacement happens only when the pooled loader's ooOO0O0o() differs from this
            // chain's handler; otherwise the outcome is only logged.
            if (best.ooOO0O0o() != adHandler)
            {
                AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt(""));
                if (candidate == null)
                {
                    AdLoader replacement = AdPoolRegistry.getAdFactory().createLoaderWithoutCache(adHandler.o0OoooO(), adHandler.oo00OOOO(), adHandler.oOO0O0O0());
                    if (replacement != null)
                    {
                        AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt(""));
                        debugLog.append(StringDecryptor.decrypt(""));
                        setHeadLoader(replacement);
                        fromCache = true;
                        return true;
                    }
                }
                else if (candidate.ooOOo0() < best.ooOOo0())
                {
                    AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt(""));
                    AdLoader replacement = AdPoolRegistry.getAdFactory().createLoaderWithoutCache(adHandler.o0OoooO(), adHandler.oo00OOOO(), adHandler.oOO0O0O0());
                    if (replacement != null)
                    {
                        debugLog.append(StringDecryptor.decrypt(""));
                        detachLoader(candidate);
                        cacheLoader(cacheKey, candidate);
                        if (candidate.ooOO0O0o() != null)
                        {
                            candidate.ooOO0O0o().o0ooo0Oo(candidate.oOO0ooo0(), candidate);
                        }
                        debugLog.append(StringDecryptor.decrypt(""));
                        setHeadLoader(replacement);
                        return true;
                    }
                }
            }
            else
            {
                AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt(""));
            }
        }
        else
        {
            AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt(""));
            // With no pooled loader, the bottom pool is used only when there is no candidate and
            // BottomAdPoolManager allows this position.
            boolean allowed = BottomAdPoolManager.getInstance().isPositionAllowed(adHandler.oo00OOOO(), ConfigRegistry.getPositionConfig(adHandler.oo00OOOO()));
            if (candidate == null && allowed)
            {
                AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt(""));
                AdLoader replacement = AdPoolRegistry.getLoaderFactory().getLoader(adHandler.oooO00Oo());
                if (replacement != null)
                {
                    AdLogger.logPlain(tag, logPrefix + StringDecryptor.decrypt("") + replacement.o0Oo0O() + StringDecryptor.decrypt("") + replacement.ooOOOoo0());
                    debugLog.append(StringDecryptor.decrypt(""));
                    setHeadLoader(replacement);
                    fromCache = true;
                    return true;
                }
            }
            else if (!allowed)
            {
                AdLogger.logChunkedWarning(tag, StringDecryptor.decrypt("") + adHandler.oo00OOOO() + StringDecryptor.decrypt(""));
            }
        }
        return false;
    }

    /**
     * Only the last tier, meaning one without a parent, destroys itself, and only when
     * hasValidChain passes; that check may also cut a cycle as a side effect.
     */
    public void tryFinish()
    {
        if (parent != null || !hasValidChain())
        {
            return;
        }
        AdLogger.logChunkedWarning(tag, logPrefix + StringDecryptor.decrypt(""));
        onDestroy();
    }
}
