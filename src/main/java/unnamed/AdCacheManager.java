/*
 * Picks cached ads from two pools of sorted ad sets, keeps at most one ad per id, and hands the
 * result to callbacks. A chain of filters decides which entries count: ExpiryFilter runs first,
 * then PriceFilter, then StatusFilter, and each tests only entries its inner filter already
 * accepted. CompositeAdSelector queries the secondary pool, then the primary pool, and merges
 * their maps by price and then by recency; in cleanup mode it drops entries marked expired.
 * getCachedAd reads one id without cleanup, while cleanExpired passes the whole cleanup result to
 * the constructor's callback, and both are meant to run on a worker thread.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

public class AdCacheManager {
    /**
     * Decoded once when the class loads and used as the tag for this manager's own log lines.
     */
    private static final String LOG_TAG = StringDecryptor.decrypt("");
    /**
     * Fallback used by ExpiryFilter when no plan config or switches are loaded.
     */
    public static final int DEFAULT_EXPIRE_MINUTES = 10;
    public static final int MILLIS_PER_SECOND = 1000;
    /**
     * ExpiryFilter multiplies this as a long, so a large expireMinutes value does not overflow
     * int.
     */
    public static final int MILLIS_PER_MINUTE = 60 * 1000;
    /**
     * May be null; cleanExpired then still runs the selection, with its logging and expired flags,
     * but reports nothing.
     */
    private final ResultCallback8 callback;
    private final AdSelector selector;
    private final AdPredicate rootFilter;

    public AdCacheManager(ResultCallback8 callback) {
        this.callback = callback;
        // Each filter calls its inner filter before its own test, so the filter built first is
        // evaluated first: expiry, then price, then shown status.
        AdPredicate expiryFilter = new ExpiryFilter(null);
        AdPredicate priceFilter = new PriceFilter(expiryFilter);
        AdPredicate statusFilter = new StatusFilter(priceFilter);
        this.rootFilter = statusFilter;
        AdSelector listenerSelector = new SecondaryPoolSelector();
        AdSelector factorySelector = new PrimaryPoolSelector();
        // Order matters: the secondary pool is merged first, so a primary entry with the same id
        // is compared against the secondary one already in the map.
        this.selector = new CompositeAdSelector(listenerSelector, factorySelector);
    }

    /**
     * Writes one log line per entry, or a single line when the map is empty.
     */
    private static void logEntries(HashMap<Integer, AdPriorityHelper> entries) {
        if (entries.size() > 0) {
            for (Integer adId : entries.keySet()) {
                AdPriorityHelper helper = entries.get(adId);
                // Entries whose helper or loader is null are skipped without a log line.
                AdLoader loader = helper == null ? null : helper.loader;
                if (loader != null) {
                    String typeLabel = StringDecryptor.decrypt(loader.isCacheType() ? "" : (loader.isBiddingType() ? "" : ""));
                    AdLogger.logChunkedWarning(
                            LOG_TAG,
                            StringDecryptor.decrypt("") + typeLabel + StringDecryptor.decrypt("") + adId
                                    + StringDecryptor.decrypt("") + loader.getSourceType()
                                    + StringDecryptor.decrypt("") + loader.getCodeId()
                                    + StringDecryptor.decrypt("") + loader.getEcpm()
                    );
                }
            }
        } else {
            AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt(""));
        }
    }

    /**
     * Raw-typed entry point used by CompositeAdSelector.select; the map is passed on unchecked, so
     * it must only hold AdPriorityHelper values under Integer keys.
     */
    public static void logMap(HashMap entries) {
        logEntries(entries);
    }

    @WorkerThread
    public void getCachedAd(int adId, ResultCallback7 callback) {
        // cleanupMode false means expired entries are not removed and equal-price ties keep the
        // newer entry.
        HashMap<Integer, AdPriorityHelper> map = selector.select(rootFilter, false);
        // Map keys are each loader's oO00o0() value, so adId must be that value for the lookup to
        // hit.
        AdPriorityHelper filtered = map.get(adId);
        if (filtered == null) {
            AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt("") + adId + StringDecryptor.decrypt(""));
            // The callback always runs on the main thread, and it gets null when no entry for this
            // id passed every filter.
            ThreadUtils2.runOnMainThread(() -> callback.onResult(null));
        } else {
            ThreadUtils2.runOnMainThread(() -> callback.onResult(new AdResult(filtered.loader.getPositionId(), filtered.loader.getEcpm(), filtered.getExtra())));
        }
    }

    @WorkerThread
    public void cleanExpired() {
        // cleanupMode true can flag tied entries as expired, and flagged entries are removed
        // before the map reaches the callback.
        HashMap<Integer, AdPriorityHelper> selected = selector.select(rootFilter, true);
        if (callback != null) {
            HashMap<Integer, AdPriorityHelper> payload = selected;
            // Guards against a selector that returns null, so the callback is never given null.
            if (payload == null) {
                payload = new HashMap<>();
            }
            callback.onEntriesLoaded(payload);
        }
    }

    // Same as cleanExpired: the cached ads that waited long enough go to the callback
    @WorkerThread
    public void flushPendingRecords() {
        cleanExpired();
    }

    public interface AdSelector {
        HashMap<Integer, AdPriorityHelper> select(AdPredicate predicate, boolean cleanupMode);
    }

    public interface AdPredicate {
        boolean accept(AdPriorityHelper helper);
    }

    /**
     * Base for filters that form a singly linked chain; a null next ends the chain and counts as
     * accepting.
     */
    public static abstract class ChainedFilter implements AdPredicate {
        public AdPredicate next;

        public ChainedFilter(AdPredicate next) {
            this.next = next;
        }

        /**
         * Returns null when no plan config is loaded, and each subclass then falls back on its own
         * default.
         */
        public AdConfig2.AdSwitches getConfig() {
            return ConfigRegistry.loadPlanConfig() != null ? ConfigRegistry.loadPlanConfig().switches : null;
        }
    }

    public static final class StatusFilter extends ChainedFilter {
        public StatusFilter(AdPredicate next) {
            super(next);
        }

        @Override
        public boolean accept(AdPriorityHelper entry) {
            // The inner filter decides first; this filter's test and log line run only when that
            // passed, so an earlier rejection short-circuits.
            boolean result = next == null || next.accept(entry);
            if (result) {
                // Rejects ads whose loader reports that it was already shown.
                result = !entry.loader.isShown();
                String status = StringDecryptor.decrypt(result ? "" : "");
                AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + entry.loader.getPositionId() + StringDecryptor.decrypt("") + entry.loader.getCodeId() + StringDecryptor.decrypt("") + entry.loader.isShown() + StringDecryptor.decrypt("") + status);
            }

            return result;
        }
    }

    public static final class ExpiryFilter extends ChainedFilter {
        public ExpiryFilter(AdPredicate next) {
            super(next);
        }

        @Override
        public boolean accept(AdPriorityHelper entry) {
            boolean passed = next == null || next.accept(entry);
            if (passed) {
                // The 10-minute default applies only without config; a configured expireMinutes of
                // zero lets every entry that is not loading pass.
                int expireMinutes = getConfig() != null ? getConfig().expireMinutes : DEFAULT_EXPIRE_MINUTES;
                long createTime = entry.getTime();
                long now = SystemClock.elapsedRealtime();
                // The age is meaningful only if getTime was recorded with
                // SystemClock.elapsedRealtime, the clock read here.
                long age = now - createTime;
                int adId = entry.loader.oO00o0();
                String typeLabel = entry.loader.getCodeId();

                // An entry that is still loading is never accepted, whatever its age.
                if (entry.isLoading()) {
                    passed = false;
                    AdLogger.logChunkedWarning(
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("") + adId
                                    + StringDecryptor.decrypt("") + typeLabel
                                    + StringDecryptor.decrypt("") + age / MILLIS_PER_SECOND
                                    + StringDecryptor.decrypt("")
                    );
                } else {
                    // Accepts only entries at least expireMinutes old: with 10 minutes the bar is
                    // 600000 ms, so an age of 650000 ms passes and is logged as 650 s, while
                    // 599999 ms is refused.
                    passed = age >= expireMinutes * (long) MILLIS_PER_MINUTE;
                    AdLogger.logChunkedWarning(
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("") + adId
                                    + StringDecryptor.decrypt("") + typeLabel
                                    + StringDecryptor.decrypt("") + age / MILLIS_PER_SECOND
                                    + StringDecryptor.decrypt("") + expireMinutes
                                    + StringDecryptor.decrypt("")
                                    + StringDecryptor.decrypt(passed ? "" : "")
                    );
                }
            }

            return passed;
        }
    }

    public static final class PriceFilter extends ChainedFilter {
        public PriceFilter(AdPredicate next) {
            super(next);
        }

        @Override
        public boolean accept(AdPriorityHelper entry) {
            boolean matched = next == null || next.accept(entry);
            if (matched) {
                AdLoader loader = entry.loader;
                int adId = loader.oO00o0();
                double price = loader.getEcpm();
                // Without config or with an empty rule list no rule can match, so the check below
                // refuses every entry.
                List<AdConfig2.PriceRule> priceRules = getConfig() != null ? getConfig().priceRules : null;
                boolean handled = false;
                if (priceRules != null && !priceRules.isEmpty()) {
                    for (AdConfig2.PriceRule rule : priceRules) {
                        // Only the first rule with this id is applied, because the break skips any
                        // later rules for the same id.
                        if (adId == rule.adId) {
                            handled = true;
                            // The threshold is inclusive: with a threshold of 2.0, an ecpm of 2.0
                            // passes and 1.99 does not.
                            matched = price >= rule.threshold;
                            AdLogger.logChunkedWarning(
                                    StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt("") + adId
                                            + StringDecryptor.decrypt("") + loader.getCodeId()
                                            + StringDecryptor.decrypt("") + price
                                            + StringDecryptor.decrypt("") + rule.threshold
                                            + StringDecryptor.decrypt("") + StringDecryptor.decrypt(matched ? "" : "")
                            );
                            break;
                        }
                    }
                }
                // Ads without a matching price rule are rejected
                if (!handled) {
                    AdLogger.logChunkedWarning(
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("") + adId
                                    + StringDecryptor.decrypt("") + loader.getCodeId()
                                    + StringDecryptor.decrypt("") + price
                                    + StringDecryptor.decrypt("")
                    );
                    matched = false;
                }
            }

            return matched;
        }
    }

    /**
     * Merges the maps of its child selectors in the order passed to the constructor.
     */
    public static final class CompositeAdSelector implements AdSelector {
        private final List<AdSelector> selectors;

        private CompositeAdSelector(AdSelector... selectors) {
            // Arrays.asList gives a fixed-size list backed by the varargs array, so the set of
            // children cannot change after construction.
            this.selectors = Arrays.asList(selectors);
        }

        /**
         * A higher ecpm always wins: with an existing 5.0, a new 7.5 gives a compare result of 1
         * and replaces it, while a new 3.0 leaves the old entry in place.
         */
        private void putIfBetter(HashMap<Integer, AdPriorityHelper> map, Integer key, AdPriorityHelper value, boolean cleanupMode) {
            AdPriorityHelper existing;
            if (!map.containsKey(key)) {
                map.put(key, value);
            } else {
                existing = map.get(key);
                // An existing entry without a loader counts as price 0, so any positive ecpm
                // replaces it.
                double existingPrice = existing != null && existing.loader != null ? existing.loader.getEcpm() : 0d;
                int priceCompare = Double.compare(value.loader.getEcpm(), existingPrice);
                if (priceCompare > 0) {
                    map.put(key, value);
                } else if (priceCompare == 0) {
                    // In cleanup mode a tie keeps the existing entry but flags it expired if
                    // either side was, so removeExpired then drops the id entirely.
                    if (cleanupMode) {
                        if (existing.isExpired() || value.isExpired()) {
                            existing.setExpired(true);
                        }
                    } else if (existing.getTime() < value.getTime()) {
                        map.put(key, value);
                    }
                }
            }
        }

        private void removeExpired(HashMap<Integer, AdPriorityHelper> map) {
            if (map != null && map.size() > 0) {
                // Keys are collected first and removed afterwards, because removing while
                // iterating entrySet would throw ConcurrentModificationException.
                List<Integer> expiredKeys = new ArrayList<>();

                for (Map.Entry<Integer, AdPriorityHelper> entry : map.entrySet()) {
                    AdPriorityHelper candidate = entry.getValue();
                    if (candidate.isExpired()) {
                        expiredKeys.add(entry.getKey());
                    }
                }

                if (expiredKeys.size() > 0) {
                    for (Integer adId : expiredKeys) {
                        AdPriorityHelper removed = map.remove(adId);
                        if (removed != null) {
                            AdLoader loader = removed.loader;
                            String typeLabel = StringDecryptor.decrypt(loader.isCacheType() ? "" : (loader.isBiddingType() ? "" : ""));
                            AdLogger.logChunkedWarning(
                                    StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt("") + typeLabel
                                            + StringDecryptor.decrypt("") + adId
                                            + StringDecryptor.decrypt("") + loader.getSourceType()
                                            + StringDecryptor.decrypt("") + loader.getCodeId()
                                            + StringDecryptor.decrypt("") + loader.getEcpm()
                                            + StringDecryptor.decrypt("")
                            );
                        }
                    }
                }
            }
        }

        @Override
        public HashMap<Integer, AdPriorityHelper> select(AdPredicate filter, boolean cleanupMode) {
            HashMap result = new HashMap();
            // Every child gets the same filter chain, so both pools are judged by identical rules.
            AdPredicate listenerFilter = filter;

            for (AdSelector selector : this.selectors) {
                HashMap<Integer, AdPriorityHelper> mapped = selector.select(listenerFilter, cleanupMode);
                if (mapped != null) {
                    for (Map.Entry<Integer, AdPriorityHelper> entry : mapped.entrySet()) {
                        this.putIfBetter(result, entry.getKey(), entry.getValue(), cleanupMode);
                    }
                }
            }

            // Removal runs after the whole merge, so expired flags set by putIfBetter on ties are
            // honoured.
            if (cleanupMode) {
                this.removeExpired(result);
            }

            // The merged map is logged in both modes, after any removal.
            AdCacheManager.logMap(result);
            return result;
        }
    }

    public static final class PrimaryPoolSelector implements AdSelector {
        private PrimaryPoolSelector() {}

        @Override
        public HashMap<Integer, AdPriorityHelper> select(AdPredicate filter, boolean cleanupMode) {
            // Each sorted set is walked in its own order and contributes at most one accepted
            // candidate, because every accepted path ends in a break.
            Collection<? extends SortedSet<AdPriorityHelper>> allSets = AdPoolRegistry.getAdFactory().getAllAdSets();
            // An empty pool only logs; the method still returns an empty map, not null.
            if (allSets.size() == 0) {
                AdLogger.logChunkedWarning(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                );
            }

            HashMap<Integer, AdPriorityHelper> result = new HashMap();

            for (SortedSet<AdPriorityHelper> set : allSets) {
                for (AdPriorityHelper candidate : set) {
                    if (filter.accept(candidate)) {
                        AdLoader loader = candidate.loader;
                        int adId = loader.oO00o0();
                        // In cleanup mode an expired candidate overwrites any entry an earlier set
                        // stored for the same id, which lets the composite remove that id later.
                        if (cleanupMode && candidate.isExpired()) {
                            AdLogger.logChunkedWarning(
                                    StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt("") + loader.getPositionId()
                                            + StringDecryptor.decrypt("") + loader.getCodeId()
                                            + StringDecryptor.decrypt("") + loader.getEcpm()
                                            + StringDecryptor.decrypt("")
                            );
                            result.put(adId, candidate);
                            break;
                        }

                        // Otherwise the first set to supply an id keeps it, and later sets with
                        // the same id add nothing.
                        if (result.get(adId) == null) {
                            AdLogger.logChunkedWarning(
                                    StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt("") + loader.getPositionId()
                                            + StringDecryptor.decrypt("") + loader.getCodeId()
                                            + StringDecryptor.decrypt("") + loader.getEcpm()
                            );
                            result.put(adId, candidate);
                        }
                        break;
                    }
                }
            }

            // Logs the chosen entries, or a single line when nothing was selected.
            if (result.size() > 0) {
                for (Integer key : result.keySet()) {
                    AdPriorityHelper selected = result.get(key);
                    AdLoader loader = selected == null ? null : selected.loader;
                    if (loader != null) {
                        AdLogger.logChunkedWarning(
                                StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt("") + key
                                        + StringDecryptor.decrypt("") + loader.getCodeId()
                                        + StringDecryptor.decrypt("") + loader.getEcpm()
                        );
                    }
                }
            } else {
                AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }

            return result;
        }
    }

    /**
     * Uses the same selection rules as PrimaryPoolSelector but draws from the listener factory's
     * sets.
     */
    public static final class SecondaryPoolSelector implements AdSelector {
        private SecondaryPoolSelector() {}

        @Override
        public HashMap<Integer, AdPriorityHelper> select(AdPredicate filter, boolean cleanupMode) {
            // An empty collection only logs and leads to an empty result.
            Collection<? extends SortedSet<AdPriorityHelper>> allSets = AdPoolRegistry.getListenerFactory().getAllSets2();
            if (allSets.size() == 0) {
                AdLogger.logChunkedWarning(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                );
            }

            HashMap<Integer, AdPriorityHelper> result = new HashMap();

            for (SortedSet<AdPriorityHelper> set : allSets) {
                for (AdPriorityHelper candidate : set) {
                    if (filter.accept(candidate)) {
                        AdLoader loader = candidate.loader;
                        int adId = loader.oO00o0();
                        // An expired candidate in cleanup mode replaces any earlier entry for its
                        // id, just as in the primary pool.
                        if (cleanupMode && candidate.isExpired()) {
                            AdLogger.logChunkedWarning(
                                    StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt("") + loader.getPositionId()
                                            + StringDecryptor.decrypt("") + loader.getCodeId()
                                            + StringDecryptor.decrypt("") + loader.getEcpm()
                                            + StringDecryptor.decrypt("")
                            );
                            result.put(adId, candidate);
                            break;
                        }

                        // The first set to supply an id keeps it unless a later expired candidate
                        // in cleanup mode overwrites it.
                        if (result.get(adId) == null) {
                            AdLogger.logChunkedWarning(
                                    StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt("") + loader.getPositionId()
                                            + StringDecryptor.decrypt("") + loader.getCodeId()
                                            + StringDecryptor.decrypt("") + loader.getEcpm()
                            );
                            result.put(adId, candidate);
                        }
                        break;
                    }
                }
            }

            // Logs the chosen entries, or a single line when the result is empty.
            if (result.size() > 0) {
                for (Integer key : result.keySet()) {
                    AdPriorityHelper selected = result.get(key);
                    AdLoader loader = selected == null ? null : selected.loader;
                    if (loader != null) {
                        AdLogger.logChunkedWarning(
                                StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt("") + key
                                        + StringDecryptor.decrypt("") + loader.getCodeId()
                                        + StringDecryptor.decrypt("") + loader.getEcpm()
                        );
                    }
                }
            } else {
                AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }

            return result;
        }
    }
}
