/*
 * Keeps pools of ad loaders under string keys in adSetMap, where each pool is a sorted concurrent
 * set of AdPriorityHelper entries ordered by that type's own comparison. Loaders go in through
 * addLoader2, addLoaders or putLoaders, which can trim a pool down to the retry count from
 * AdConfigManager. They are handed out by pollLoader and pollTwoLoaders, and dropped by
 * removeLoader or clearKey. Most lookups first run removeExpired, which drops expired or
 * oo0O0OoO-flagged entries, reports them, and calls onEmptied when that leaves a pool empty.
 * Static accessors return shared factory objects held by the nested Factories class.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableSet;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

public abstract class AdPoolRegistry {

    /**
     * Holds one shared instance of each factory type, built once in the static initializer when
     * the class is first used; the private constructor stops anyone from creating instances.
     */
    public static class Factories {
        private Factories() {

        }

        private static final ListenerFactory listenerFactory;

        private static final TaskFactory taskFactory;

        private static final AdFactory adFactory;

        /**
         * Declared as AdLoaderCache despite its name; both getStatsFactory here and the outer
         * getLoaderFactory return this one object.
         */
        private static final AdLoaderCache statsFactory;

        static {
            // Each outer newListener or newStatsFactory call builds a fresh, tagged object of the
            // same concrete type, instead of returning these shared instances.
            listenerFactory = new AdLoaderCache4();
            taskFactory = new TaskFactoryImpl();
            adFactory = new AdLoaderManager();
            statsFactory = new AdLoaderCache3();
        }

        public static AdFactory getAdFactory() {
            return adFactory;
        }

        public static TaskFactory getTaskFactory() {
            return taskFactory;
        }

        public static ListenerFactory getListenerFactory() {
            return listenerFactory;
        }

        public static AdLoaderCache getStatsFactory() {
            return statsFactory;
        }
    }

    /**
     * Prefix for every log line this instance writes; the tag constructor appends to it, so
     * registries built with different tags log under different prefixes.
     */
    public String logTag = StringDecryptor.decrypt("");

    /**
     * Only trimToLimit reads this flag, and it skips all trimming while the flag is true; nothing
     * in this class sets it.
     */
    public boolean destroyed = false;

    /**
     * Maps a position key to its pool. Because this is a ConcurrentHashMap, containsKey and get
     * throw NullPointerException on a null key, which is why several methods return early when the
     * key is null.
     */
    public final Map<String, NavigableSet<AdPriorityHelper>> adSetMap = new ConcurrentHashMap<>();

    public AdPoolRegistry() {
    }

    /**
     * The tag is appended after a separator, so the base prefix from the field initializer comes
     * first.
     */
    public AdPoolRegistry(String tag) {
        logTag += StringDecryptor.decrypt("") + tag;
    }

    /**
     * Fallback used by removeLoader when removal by set equality fails. It scans a snapshot for
     * the first entry whose loader is the same instance, drops it, and stores a new
     * ConcurrentSkipListSet built from the rest under the position. The map then holds a different
     * set object, so a caller still holding the old set no longer sees later changes. If nothing
     * matches, the pool is still replaced by a copy with the same content. A null adQueue does
     * nothing.
     */
    private void removeEntry(String position, NavigableSet<AdPriorityHelper> adSet, AdPriorityHelper adQueue) {
        if (adQueue == null) {
            return;
        }

        AdLogger.logInfo(logTag, StringDecryptor.decrypt("") + adQueue.loader.o0Oo0O());

        // Works on an ArrayList copy so the match can be removed by identity without going through
        // the sorted set's comparison.
        List<AdPriorityHelper> list = new ArrayList<>(adSet);
        AdPriorityHelper match = null;
        for (AdPriorityHelper adQueue2 : list) {
            if (adQueue2.loader == adQueue.loader) {
                match = adQueue2;
                break;
            }
        }

        if (match != null) {
            list.remove(match);
        }

        adSetMap.put(position, new ConcurrentSkipListSet<>(list));
    }

    /**
     * Handles a loader that has left a pool. When AdConfigManager.isForceDisabled() is false, it
     * only writes two warnings and returns. Otherwise it checks o000O00() further down. The
     * callers pass an alternate loader from findAlternate, the pool's first entry, or null.
     */
    private void onLoaderDiscarded(AdLoader loader, AdLoader altLoader) {
        if (!AdConfigManager.getInstance().isForceDisabled()) {
            AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                    + loader.ooO0o0OO().getSourceType() + StringDecryptor.decrypt("") + loader.oOOooOoo() + " "
                    + loader.o0Oo0O() + " " + loader.ooOOOoo0() + StringDecryptor.decrypt(""));

            AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                    + loader.oOOooOoo() + " " + loader.o0Oo0O() + StringDecryptor.decrypt(""));
            return;
        } else {
            AdLogger.logChunkedWarning(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));
        }

        // The swap runs only for loaders whose o000O00() is 0 and that have an XYAdHandler from
        // ooOO0O0o(); for any other value of o000O00() the method just logs.
        if ((loader != null) && loader.o000O00() == 0) {
            AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                    + loader.ooO0o0OO().getSourceType() + StringDecryptor.decrypt("") + loader.oOOooOoo() + " "
                    + loader.o0Oo0O() + " " + loader.ooOOOoo0() + StringDecryptor.decrypt(""));
            if (loader.ooOO0O0o() != null) {
                // altLoader can be null here, because pollLoader and pollTwoLoaders pass null for
                // it.
                AdSwapper.swap(loader, altLoader);
            } else {
                AdLogger.logInfo(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""));
            }

            AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                    + loader.ooO0o0OO().getSourceType() + StringDecryptor.decrypt("") + loader.oOOooOoo() + " "
                    + loader.o0Oo0O() + " " + loader.ooOOOoo0() + StringDecryptor.decrypt(""));
        } else {
            AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                    + loader.ooO0o0OO().getSourceType() + StringDecryptor.decrypt("") + loader.oOOooOoo() + " "
                    + loader.o0Oo0O() + " " + loader.ooOOOoo0() + StringDecryptor.decrypt(""));
        }
    }

    /**
     * Called by removeExpired and pollLoader only when their own purge leaves a pool empty. The
     * argument is oO00o0() of the last loader they inspected, or -1 if they inspected none. It
     * does nothing here; subclasses can override it to react.
     */
    public void onEmptied(int len) {

    }

    /**
     * Unlike getTaskFactory, which returns the shared instance, each call builds a new
     * TaskFactoryImpl with the tag and true.
     */
    public static TaskFactory newBuilder(String tag) {
        return new TaskFactoryImpl(tag, true);
    }

    public static AdFactory getAdFactory() {
        return Factories.getAdFactory();
    }

    /**
     * Null-safe choice by ooOOo0(). Ties keep curLoader because the comparison is >=; for example,
     * 2.0 against 2.0 returns curLoader.
     */
    private AdLoader pickHigherScore(AdLoader curLoader, AdLoader newLoader) {
        if ((curLoader == null)) {
            return newLoader;
        } else if (newLoader == null) {
            return curLoader;
        } else {
            return curLoader.ooOOo0() >= newLoader.ooOOo0() ? curLoader : newLoader;
        }
    }

    /**
     * loadOptions 1 accepts loaders for which either o0oo0OO0() or oo0oOOO() is true; any other
     * value accepts only loaders for which both are false. Example: with o0oo0OO0() true and
     * oo0oOOO() false, the loader passes for 1 and fails for 0 or 2.
     */
    private boolean isUsable(AdLoader loader, int loadOptions) {
        if (loadOptions == 1) {
            return loader.o0oo0OO0() || loader.oo0oOOO();
        }

        return !loader.o0oo0OO0() && !loader.oo0oOOO();
    }


    /**
     * Returns the same shared object as Factories.getStatsFactory.
     */
    public static AdLoaderCache getLoaderFactory() {
        return Factories.getStatsFactory();
    }

    public static TaskFactory getTaskFactory() {
        return Factories.getTaskFactory();
    }

    /**
     * Builds a new AdLoaderCache4 with a tag-derived name on every call, unlike
     * getListenerFactory, which returns the shared instance.
     */
    public static ListenerFactory newListener(String tag) {
        return new AdLoaderCache4(
                StringDecryptor.decrypt("") + tag);
    }

    /**
     * Picks a replacement for curQueue among the entries whose ooOOOoo0() equals curQueue's. The
     * preference order is: loader oOOooOoo() equal to placementId, then oo0O00O() equal to
     * thirdPartyId, then earliest create time. curQueue is returned unchanged when both IDs are
     * empty or when no peer ties with it. Entries are read in the set's order, and the loop stops
     * at the first surviving entry whose score differs, so tied entries sorted after that point
     * never compete.
     */
    private AdPriorityHelper selectBest(AdRequest adRequest, AdPriorityHelper curQueue, NavigableSet<AdPriorityHelper> adSet) {
        String position = adRequest.getKey();
        String placementId = adRequest.getPlacementId();
        String thirdPartyId = adRequest.getSourceId();
        boolean ignoreEmpty = adRequest.isBypassCheck();
        boolean cacheCheck = adRequest.isSkipCacheValid();

        if (TextUtils.isEmpty(placementId) && TextUtils.isEmpty(thirdPartyId)) {
            return curQueue;
        }

        final List<AdPriorityHelper> adQueueList = new ArrayList<>();
        // Compared with != on doubles below, so only exactly equal scores count as tied.
        final double bestScore = curQueue.loader.ooOOOoo0();
        for (AdPriorityHelper adQueue : adSet) {
            AdLoader newLoader = adQueue.loader;
            // Null loaders, expired entries, oo0O0OoO-flagged loaders and curQueue itself are
            // never candidates; skipped entries do not end the scan.
            if (newLoader == null || adQueue.isExpired() || newLoader.oo0O0OoO() || adQueue == curQueue) {
                continue;
            }

            // Empty loaders, as defined by isEmptyLoader, are passed over only when the request
            // does not bypass the check and isSwitchEnabled() is true.
            if (!ignoreEmpty && isSwitchEnabled() && isEmptyLoader(newLoader)) {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + position
                        + StringDecryptor.decrypt("") + newLoader.o0Oo0O() + StringDecryptor.decrypt("")
                        + (newLoader.ooOO0O0o() == null ? ""
                        : newLoader.ooOO0O0o().oOO000oo()) + StringDecryptor.decrypt(""));
                continue;
            }

            // When the request sets isSkipCacheValid, an entry for which
            // AdCacheChecker.isCacheValid returns true is skipped rather than competing.
            if (cacheCheck && AdCacheChecker.isCacheValid(newLoader)) {
                continue;
            }

            // only candidates with the same score as the current one compete
            if (bestScore != newLoader.ooOOOoo0()) {
                break;
            } else {
                // curQueue goes into the list only when the first tied peer is found, so an empty
                // list means no peer tied and curQueue is kept.
                if (adQueueList.size() == 0) {
                    adQueueList.add(curQueue);
                }
                adQueueList.add(adQueue);
            }
        }

        if (adQueueList.size() > 0) {
            // Example: placementId "p". Entry A is created at 200 with oOOooOoo() "p"; entry B is
            // created at 100 and matches only thirdPartyId. A sorts first despite being newer.
            // When both or neither match at a level, the earlier getCreateTime() comes first.
            Collections.sort(adQueueList, (arg0, arg1) -> {
                boolean is1Equal = arg0.loader.oOOooOoo().equals(placementId);
                boolean is2Equal = arg1.loader.oOOooOoo().equals(placementId);
                boolean is1Ids = (arg0.loader.oo0O00O() != null)
                        && arg0.loader.oo0O00O().equals(thirdPartyId);
                boolean is2Ids = (arg1.loader.oo0O00O() != null)
                        && arg1.loader.oo0O00O().equals(thirdPartyId);

                if (is1Equal && is2Equal) {
                    return arg0.getCreateTime() < arg1.getCreateTime() ? -1 : 1;
                } else if (is1Equal) {
                    return -1;
                } else if (is2Equal) {
                    return 1;
                } else {
                    if (is1Ids && is2Ids) {
                        return arg0.getCreateTime() < arg1.getCreateTime() ? -1 : 1;
                    } else if (is1Ids) {
                        return -1;
                    } else if (is2Ids) {
                        return 1;
                    } else {
                        return arg0.getCreateTime() < arg1.getCreateTime() ? -1 : 1;
                    }
                }
            });

            logCandidates(adQueueList, position, placementId, thirdPartyId);

            // The first entry after sorting wins; it can be curQueue itself.
            curQueue = adQueueList.get(0);

            AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + position
                    + StringDecryptor.decrypt("") + curQueue.loader.oOOooOoo() + StringDecryptor.decrypt("") + curQueue.loader.o0Oo0O());

        } else {
            AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + position
                    + StringDecryptor.decrypt("") + curQueue.loader.o0Oo0O());
        }

        return curQueue;
    }

    /**
     * Looks for a replacement among other pools. It derives up to three keys from the loader's
     * ooOO0O0o() handler: two prefixed strings and oOO000oo(). For every adSetMap key equal to one
     * of them, it takes that pool's first entry, and keeps the one with the highest ooOOo0(); on a
     * tie the first found is kept. Returns null if no such pool has entries.
     */
    private AdPriorityHelper findAlternate(AdPriorityHelper adQueue) {
        String oldSource = adQueue.loader.ooOO0O0o() != null
                ? StringDecryptor.decrypt("") + adQueue.loader.ooOO0O0o().o0OoooO()
                : "";
        String swapSource = adQueue.loader.ooOO0O0o() != null
                ? StringDecryptor.decrypt("") + adQueue.loader.ooOO0O0o().ooOOOooo()
                : "";
        String position = adQueue.loader.ooOO0O0o() != null ?
                adQueue.loader.ooOO0O0o().oOO000oo() : "";

        AdPriorityHelper result = null;
        try {
            // first() throws NoSuchElementException on an empty set, which can happen if another
            // thread empties a pool after the size check below. The catch then ends the scan and
            // returns what was found so far.
            for (String adp : adSetMap.keySet()) {
                if (!adp.equals(oldSource) && !adp.equals(swapSource) && !adp.equals(position)) {
                    continue;
                }

                NavigableSet<AdPriorityHelper> tempAdSet = adSetMap.get(adp);
                if (tempAdSet == null || tempAdSet.size() == 0) {
                    continue;
                }

                if (result == null) {
                    result = tempAdSet.first();
                } else if (result.loader.ooOOo0() < tempAdSet.first().loader.ooOOo0()) {
                    result = tempAdSet.first();
                }
            }
        } catch (NoSuchElementException e) {
        }

        return result;
    }

    /**
     * availabilityState is 1 for entries removed as expired and 2 for entries removed because
     * oo0O0OoO() is true, going by the callers in this class. When the handler supplies a
     * non-empty key, the statistics bean is first stamped with resolveKey's listing of that key's
     * pool.
     */
    private void reportStatistics(AdLoader loader, int availabilityState) {
        if (loader == null) {
            return;
        }

        AdPositionConfig data = loader.getStatisticsAdBean();
        String extraKey = loader.ooOO0O0o() != null
                ? loader.ooOO0O0o().oO0O0oOo() : null;

        if (!TextUtils.isEmpty(extraKey)) {
            data.oOooo0o0(resolveKey(extraKey));
        }

        EventTracker3.reportErrorDetail(data, extraKey, availabilityState, loader.o0Oo0O());
    }

    /**
     * Writes one log line naming the request's position and IDs, then, for each candidate, its
     * IDs, source type, ooOOo0() and create time, in the sorted order used by selectBest.
     */
    private void logCandidates(List<AdPriorityHelper> adQueues, String position, String placementId, String thirdPartyId) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decrypt("")).append(position).append(StringDecryptor.decrypt("")).append(
                StringDecryptor.decrypt("")).append(placementId).append(StringDecryptor.decrypt("")).append(
                thirdPartyId).append(StringDecryptor.decrypt("")).append(
                StringDecryptor.decrypt(""));

        new SimpleDateFormat(StringDecryptor.decrypt(""), Locale.CHINA);
        for (AdPriorityHelper adQueue : adQueues) {
            sb.append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt(""))
                    .append(adQueue.loader.oOOooOoo()).append(StringDecryptor.decrypt("")).append(
                    adQueue.loader.oo0O00O()).append(StringDecryptor.decrypt("")).append(
                    adQueue.loader.o0Oo0O()).append(StringDecryptor.decrypt("")).append(
                    adQueue.loader.ooO0o0OO().getSourceType()).append(StringDecryptor.decrypt("")).append(
                    adQueue.loader.ooOOo0()).append(StringDecryptor.decrypt("")).append(
                    adQueue.getCreateTime()).append(StringDecryptor.decrypt("")).append(
                    StringDecryptor.decrypt(""));
        }
        sb.append(StringDecryptor.decrypt(""));

        AdLogger.logPlain(logTag, sb.toString());
    }

    /**
     * Purges the pool first, then reports whether any remaining entry's loader has o000O00()
     * greater than 0; an unknown or null key gives false.
     */
    private boolean hasLoadedAd(String position) {
        if (position == null) {
            return false;
        }

        if (adSetMap.containsKey(position)) {
            NavigableSet<AdPriorityHelper> adSet = adSetMap.get(position);
            if (adSet != null && !adSet.isEmpty()) {
                removeExpired(adSet);
            }

            List<AdPriorityHelper> adQueues = new ArrayList<>();
            if (adSet != null) {
                for (AdPriorityHelper adQueue : adSet) {
                    AdLoader loader = adQueue.loader;
                    if (loader != null && loader.o000O00() > 0) {
                        adQueues.add(adQueue);
                    }
                }
            }

            return !adQueues.isEmpty();
        }

        return false;
    }

    /**
     * Acts only when the pool holds more than retryCount entries. The following are kept: entries
     * whose loader has oO0Ooo0o() false, entries with o000O00() not 0, and oo0O0OoO-flagged
     * entries. Expired ones are removed and discarded. The rest, the live entries with o000O00()
     * 0, are ranked and only the top retryCount stay, unless a lower-ranked one is protected.
     * Example: retryCount 2 and four rankable entries scoring 5, 3, 3, 1: the 5 and the newer 3
     * stay, while the older 3 and the 1 go unless protected.
     */
    private void trimToLimit(NavigableSet<AdPriorityHelper> rawAdSet, AdLoader curLoader) {
        if (destroyed) {
            return;
        }

        if ((rawAdSet == null) || (rawAdSet.size() < 1)) {
            return;
        }

        if ((curLoader == null)) {
            curLoader = rawAdSet.first().loader;
        }

        // Read again on every call, so a change in AdConfigManager takes effect at the next add.
        final int retryCount = AdConfigManager.getInstance().getRetryCount();
        if (rawAdSet.size() > retryCount) {
            ConcurrentSkipListSet<AdPriorityHelper> adSet = new ConcurrentSkipListSet<>();

            AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + retryCount +
                    StringDecryptor.decrypt("") + rawAdSet.size());

            // Taken before any removal; its loader is passed to onLoaderDiscarded as the alternate
            // for every entry dropped in this pass.
            AdPriorityHelper standardQueue = rawAdSet.first();

            List<AdPriorityHelper> orderedAdSet = new ArrayList<>();
            for (AdPriorityHelper adQueue : rawAdSet) {
                AdLoader loader = adQueue.loader;

                if (!loader.oO0Ooo0o()) {
                    adSet.add(adQueue);
                    continue;
                }

                if (adQueue.isExpired()) {

                    // Removing from the set being iterated works for the ConcurrentSkipListSet
                    // pools this class creates, because their iterators are weakly consistent and
                    // never throw ConcurrentModificationException.
                    boolean ok = rawAdSet.remove(adQueue);

                    AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + loader.oOOooOoo() + StringDecryptor.decrypt("") + loader.o0Oo0O() +
                            StringDecryptor.decrypt("") + loader.ooOOOoo0() + StringDecryptor.decrypt("") + ok + StringDecryptor.decrypt("") +
                            Integer.toHexString(adQueue.hashCode()));

                    onLoaderDiscarded(loader, standardQueue.loader);

                } else if (!(loader.o000O00() == 0) || loader.oo0O0OoO()) {
                    adSet.add(adQueue);
                } else {
                    orderedAdSet.add(adQueue);
                }
            }

            // Ranks by ooOOo0() from highest to lowest and breaks ties by newest create time
            // first, so among equal scores the most recent entries survive the cut.
            Collections.sort(orderedAdSet, (arg0, arg1) -> {

                double value1 = arg0.loader.ooOOo0();
                double value2 = arg1.loader.ooOOo0();
                if (value1 > value2) {
                    return -1;
                } else {
                    if (arg0.loader.ooOOo0() < arg1.loader.ooOOo0()) {
                        return 1;
                    } else {
                        return (arg0.getCreateTime() > arg1.getCreateTime()) ? -1 : 1;
                    }
                }
            });

            AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + orderedAdSet.size());

            if (orderedAdSet.size() > retryCount) {
                int i = 0;
                for (AdPriorityHelper adQueue : orderedAdSet) {
                    i++;
                    if (i <= retryCount) {
                        adSet.add(adQueue);
                    } else {
                        AdLoader loader = adQueue.loader;

                        // An entry past the limit stays if the current loader's handler or the
                        // entry's own o0o00O0() handler claims it through OooOo, or if o00000oO()
                        // is above 0.
                        boolean isEmpty = curLoader.ooOO0O0o() != null && curLoader.ooOO0O0o().OooOo(loader);
                        boolean isEmpty2 = loader.o0o00O0() != null && loader.o0o00O0().OooOo(loader);
                        isEmpty = isEmpty || isEmpty2 || loader.o00000oO() > 0;

                        if (!isEmpty) {
                            boolean ok = rawAdSet.remove(adQueue);

                            AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + loader.oOOooOoo() +
                                    StringDecryptor.decrypt("") + loader.o0Oo0O() +
                                    StringDecryptor.decrypt("") + loader.ooOOOoo0() + StringDecryptor.decrypt("")
                                    + ok + StringDecryptor.decrypt("") +
                                    Integer.toHexString(adQueue.hashCode()));

                            onLoaderDiscarded(loader, standardQueue.loader);
                        } else {
                            adSet.add(adQueue);
                            AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") +
                                    loader.oOOooOoo() + StringDecryptor.decrypt("") + loader.o0Oo0O() +
                                    StringDecryptor.decrypt("") + loader.ooOOOoo0() + StringDecryptor.decrypt("") + Integer.toHexString(adQueue.hashCode()));
                        }
                    }
                }
            } else {
                adSet.addAll(orderedAdSet);
            }

            // The pool is rewritten only when at least one entry was kept and the count changed.
            // Because clear and addAll are two separate steps, a concurrent reader can briefly see
            // an empty or partly filled pool.
            if (adSet.size() > 0) {
                if (adSet.size() != rawAdSet.size()) {
                    rawAdSet.clear();
                    rawAdSet.addAll(adSet);
                }
            }

            if (SdkCore.isDebugEnabled()) {
                for (AdPriorityHelper adQueue : rawAdSet) {
                    AdLoader loader = adQueue.loader;
                    AdLogger.logChunkedWarning(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("") + loader.oOOooOoo() + StringDecryptor.decrypt("") + loader.o0Oo0O() + StringDecryptor.decrypt("") +
                                    Integer.toHexString(adQueue.hashCode()) + StringDecryptor.decrypt("") +
                                    (loader.o000O00() == 0) + StringDecryptor.decrypt("") + ((SystemClock.elapsedRealtime() - adQueue.getCreateTime()) / 1000) +
                                    StringDecryptor.decrypt("") + loader.ooOOo0());
                }
            }
        }
    }

    public static AdLoaderCache newStatsFactory(String tag) {
        return new AdLoaderCache3(
                StringDecryptor.decrypt("") + tag);
    }

    /**
     * Numbers the loaders through oooOoo0 in the set's iteration order, counting up from badgePos.
     * For example, badgePos 1 and three entries give 1, 2 and 3.
     */
    private void assignPositions(NavigableSet<AdPriorityHelper> adSet, int badgePos) {
        if (adSet == null) {
            return;
        }

        for (AdPriorityHelper adQueue : adSet) {
            adQueue.loader.oooOoo0(badgePos);
            badgePos++;
        }
    }

    public static ListenerFactory getListenerFactory() {
        return Factories.getListenerFactory();
    }

    /**
     * Returns the first loader, in pool order, that is not expired and not oo0O0OoO-flagged, whose
     * oOO0ooo0() equals placementId, and that passes isUsable. It neither removes nor purges
     * anything. A null placementId returns null; position must be non-null because of the map
     * lookup.
     */
    public AdLoader peekLoader(String position, String placementId, int loadOptions) {
        if (placementId == null) {
            return null;
        }

        if (!adSetMap.containsKey(position)) {
            return null;
        }

        NavigableSet<AdPriorityHelper> adSet = adSetMap.get(position);
        if (adSet == null) {
            return null;
        }

        for (AdPriorityHelper adQueue : adSet) {
            if (!adQueue.isExpired()) {
                AdLoader loader = adQueue.loader;
                if (loader != null) {
                    if (!loader.oo0O0OoO() && placementId.equals(loader.oOO0ooo0()) && isUsable(loader, loadOptions)) {
                        return loader;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Merges adQueueGroup into the pool for loc, creating the pool when it is absent and skipping
     * members of the ignore set. Entries the set already holds, as judged by its ordering, are not
     * added twice. The pool is then trimmed, using the group's first member as the current loader.
     * Finally the caller's group is cleared, so it must be a mutable set and is empty afterwards.
     * A null or empty group only logs.
     */
    public void putLoaders(String loc, Set<AdPriorityHelper> adQueueGroup, Set<AdPriorityHelper> ignoreAdQueueGroup) {

        AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + loc + StringDecryptor.decrypt(""));

        if (adQueueGroup == null || adQueueGroup.isEmpty()) {

            AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + loc + StringDecryptor.decrypt(""));
            return;
        }

        AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + loc + StringDecryptor.decrypt("") + adQueueGroup.toString());

        NavigableSet<AdPriorityHelper> adSet = adSetMap.get(loc);

        if (adSet == null) {

            adSet = new ConcurrentSkipListSet<>();
            adSetMap.put(loc, adSet);
        }

        if (ignoreAdQueueGroup == null || ignoreAdQueueGroup.size() == 0) {
            adSet.addAll(adQueueGroup);

        } else {

            for (AdPriorityHelper adQueue : adQueueGroup) {
                if (!ignoreAdQueueGroup.contains(adQueue)) {

                    adSet.add(adQueue);
                } else {
                    AdLogger.logInfo(logTag, StringDecryptor.decrypt("") +
                            loc + StringDecryptor.decrypt("")
                            + adQueue.loader.o0Oo0O() + StringDecryptor.decrypt(""));
                }
            }
        }

        // The group was checked as non-empty above, so next() has an element to return.
        AdPriorityHelper adQueue = adQueueGroup.iterator().next();

        trimToLimit(adSet, adQueue.loader);
        AdLogger.logPlain(logTag, StringDecryptor.decrypt("") +
                loc + StringDecryptor.decrypt("") + adSet.toString());
        adQueueGroup.clear();
        AdLogger.logPlain(logTag, StringDecryptor.decrypt("") +
                loc + StringDecryptor.decrypt("") + adQueueGroup.toString());
    }

    /**
     * Empties the pool but leaves the key mapped to the empty set, so containsKey stays true and
     * later adds reuse the same set object.
     */
    public void clearKey(String key) {

        if (key == null) {
            return;
        }

        AdLogger.logPlain(logTag, StringDecryptor.decrypt("") +
                key + StringDecryptor.decrypt(""));

        if (adSetMap.containsKey(key)) {

            NavigableSet<AdPriorityHelper> adSet = adSetMap.get(key);

            if (adSet != null) {

                adSet.clear();
                if (SdkCore.isDebugEnabled()) {
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt("") +
                            key + StringDecryptor.decrypt("") + adSet.toString());
                }
            }
        }
    }

    /**
     * Same as putLoaders with nothing ignored; the caller's set is cleared afterwards.
     */
    public void addLoaders(String loc, Set<AdPriorityHelper> adQueueGroup) {
        putLoaders(loc, adQueueGroup, null);
    }

    /**
     * Walks the pool from its head and collects up to two loaders. Expired entries are removed and
     * discarded. Flagged entries are removed. Cache-valid entries are skipped and kept. Any other
     * entry is accepted and stays in the pool. When either ID is given, the pair is then reordered
     * around selectBest's pick. Unless the request is verbose, oo0ooOO0() is called on each
     * returned loader. Slots stay null when fewer loaders qualify, and the array is all null for
     * an unknown key.
     */
    public AdLoader[] pollTwoLoaders(AdRequest adRequest) {
        String position = adRequest.getKey();
        boolean isLogging = adRequest.isVerbose();
        String placementId = adRequest.getPlacementId();
        String thirdPartyId = adRequest.getSourceId();
        AdLoader curLoader = adRequest.getPreferredLoader();
        boolean cacheCheck = adRequest.isSkipCacheValid();

        AdLoader[] adLoaders = new AdLoader[2];

        if (!adSetMap.containsKey(position)) {
            return adLoaders;
        }

        NavigableSet<AdPriorityHelper> adSet = adSetMap.get(position);
        int n = 0;

        AdPriorityHelper curQueue = null;

        if ((adSet != null) && !adSet.isEmpty()) {
            removeExpired(adSet);

            if (adSet.isEmpty()) {
                return adLoaders;
            }

            Iterator<AdPriorityHelper> it = adSet.iterator();

            AdLogger.logPlain(logTag, StringDecryptor.decrypt(""));
            // i moves forward only when a loader is accepted, so skipped or removed entries do not
            // use up a slot; the loop ends when both slots are filled or the iterator runs out.
            for (int i = 0; it.hasNext() && (i < 2); ) {

                AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + i);

                AdPriorityHelper adQueue = it.next();
                AdLoader loader = adQueue.loader;
                if (adQueue.isExpired()) {

                    if (SdkCore.isDebugEnabled()) {
                        if (isLogging) {
                            AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + position
                                    + StringDecryptor.decrypt("") + loader.o0Oo0O() + StringDecryptor.decrypt("") + (loader.ooOO0O0o() == null
                                    ? "" : loader.ooOO0O0o().oOO000oo()) + StringDecryptor.decrypt(""));
                        } else {
                            AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + position
                                    + StringDecryptor.decrypt("") + loader.o0Oo0O() + StringDecryptor.decrypt("") +
                                    (loader.ooOO0O0o() == null ? "" : loader.ooOO0O0o().oOO000oo()) + StringDecryptor.decrypt(""));
                        }
                    }

                    it.remove();
                    onLoaderDiscarded(loader, null);
                } else if (loader.oo0O0OoO()) {
                    if (SdkCore.isDebugEnabled()) {
                        if (isLogging) {
                            AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + position + StringDecryptor.decrypt("")
                                    + loader.o0Oo0O() + StringDecryptor.decrypt("") + (loader.ooOO0O0o() == null
                                    ? "" : loader.ooOO0O0o().oOO000oo()) + StringDecryptor.decrypt(""));
                        } else {
                            AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + position + StringDecryptor.decrypt("")
                                    + loader.o0Oo0O() + StringDecryptor.decrypt("") + (loader.ooOO0O0o() == null
                                    ? "" : loader.ooOO0O0o().oOO000oo()) + StringDecryptor.decrypt(""));
                        }
                    }
                    it.remove();
                } else if (cacheCheck && AdCacheChecker.isCacheValid(loader)) {

                    AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("")
                            + position + StringDecryptor.decrypt("") + loader.o0Oo0O()
                            + StringDecryptor.decrypt("") + loader.oO00o0()
                            + StringDecryptor.decrypt("") + loader.oOO0ooo0() + StringDecryptor.decrypt(""));

                    // A skipped cache-valid loader is reported through reportIndexedEvent, except
                    // when it is the request's preferred loader, which is only logged.
                    if (curLoader != null && (loader == curLoader)) {
                        AdLogger.logChunkedWarning(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt("") + loader.oOOooOoo() + StringDecryptor.decrypt("") + loader.o0Oo0O() +
                                        StringDecryptor.decrypt(""));
                    } else {
                        EventTracker3.reportIndexedEvent(loader.getStatisticsAdBean(), 1);
                    }
                } else {
                    {

                        if (SdkCore.isDebugEnabled()) {
                            if (isLogging) {
                                AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + position
                                        + StringDecryptor.decrypt("") + loader.o0Oo0O() + StringDecryptor.decrypt("") + (loader.ooOO0O0o() == null
                                        ? "" : loader.ooOO0O0o().oOO000oo()) + StringDecryptor.decrypt(""));
                            } else {
                                AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + position
                                        + StringDecryptor.decrypt("") + loader.o0Oo0O() + StringDecryptor.decrypt("") +
                                        (loader.ooOO0O0o() == null ? "" : loader.ooOO0O0o().oOO000oo()) + StringDecryptor.decrypt(""));
                            }
                        }

                        if (SdkCore.isDebugEnabled()) {
                            AdLogger.logPlain(logTag, StringDecryptor.decrypt("") +
                                    position + StringDecryptor.decrypt("") + adSet.toString());
                        }

                        // Each accepted loader's statistics bean has its ecpm value set to -1.0
                        // before it is handed out.
                        loader.getStatisticsAdBean().setEcpmValue(-1.0);

                        adLoaders[i++] = loader;
                        curQueue = adQueue;
                        n = i;
                    }
                }
            }
        }

        // selectBest is centred on the last accepted entry. Example with n equal to 2, where A and
        // B are the collected loaders and C is the best: if C is neither A nor B, equal scores for
        // A and B give [C, A], while different scores give [A, C]. If the best is B and A and B
        // score the same, the result is [B, A]. With n equal to 1, the result is [best].
        if ((n > 0) && (!TextUtils.isEmpty(placementId) || !TextUtils.isEmpty(thirdPartyId))) {

            AdPriorityHelper bestQueue = selectBest(adRequest, curQueue, adSet);
            AdLoader bestLoader = bestQueue.loader;

            if (n == 2) {

                AdLoader firstLoader = adLoaders[0];
                AdLoader secondLoader = adLoaders[1];

                if (bestLoader != firstLoader && bestLoader != secondLoader) {

                    if (firstLoader.ooOOOoo0() == secondLoader.ooOOOoo0()) {
                        adLoaders[0] = bestLoader;
                        adLoaders[1] = firstLoader;
                    } else {
                        adLoaders[1] = bestLoader;
                    }
                } else if (firstLoader.ooOOOoo0() == secondLoader.ooOOOoo0() && secondLoader == bestLoader) {
                    AdLoader temp = adLoaders[0];
                    adLoaders[0] = adLoaders[1];
                    adLoaders[1] = temp;
                }
            } else {

                adLoaders[0] = bestLoader;
            }
        }

        if (!isLogging) {
            for (int j = 0; j < 2; j++) {
                AdLoader loader = adLoaders[j];
                if (loader != null) {
                    loader.oo0ooOO0();
                }
            }
        }

        return adLoaders;
    }

    /**
     * Returns AdConfigManager's isForceDisabled() unchanged. The empty-loader filters in
     * selectBest and pollLoader apply only when it is true, and hasMatchingLoader and hasLoader
     * pass its negation as allTest.
     */
    public boolean isSwitchEnabled() {
        return AdConfigManager.getInstance().isForceDisabled();
    }

    /**
     * Removes expired entries and reports them with state 1, discarding each with an alternate
     * taken from findAlternate. It removes oo0O0OoO-flagged entries and reports them with state 2.
     * onEmptied fires only when this call removed something and the set ends empty, and it
     * receives oO00o0() of the last entry looked at.
     */
    public void removeExpired(NavigableSet<AdPriorityHelper> adSet) {
        int retValue = -1;
        if (adSet == null) {
            return;
        }

        boolean isPurged = false;
        Iterator<AdPriorityHelper> it = adSet.iterator();
        while (it.hasNext()) {
            AdPriorityHelper adQueue = it.next();
            AdLoader loader = adQueue.loader;
            retValue = loader.oO00o0();
            if (adQueue.isExpired()) {

                boolean ok = adSet.remove(adQueue);
                AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + loader.oOOooOoo() + StringDecryptor.decrypt("")
                        + loader.o0Oo0O() + StringDecryptor.decrypt("") + loader.ooOOOoo0() + StringDecryptor.decrypt("") + ok);

                if (ok) {
                    // Called after the removal, so the removed entry cannot come back as its own
                    // alternate even when its pool is one of the keys searched.
                    AdPriorityHelper adQueue2 = findAlternate(adQueue);
                    AdLoader alternateLoader = adQueue2 != null ? adQueue2.loader : null;
                    onLoaderDiscarded(adQueue.loader, alternateLoader);
                    reportStatistics(loader, 1);
                    isPurged = true;
                }
            } else if (loader.oo0O0OoO()) {
                if (adSet.remove(adQueue)) {
                    reportStatistics(loader, 2);
                    isPurged = true;
                }
            }
        }

        if (isPurged) {
            if (adSet.size() == 0) {
                onEmptied(retValue);
            }
        }
    }

    /**
     * Purges the pool, then counts the entries that have a loader. Empty loaders are left out
     * unless allTest is true. A null or unknown key gives 0.
     */
    public int countLoaders(String position, boolean allTest) {

        if (position == null) {
            return 0;
        }

        if (adSetMap.containsKey(position)) {

            NavigableSet<AdPriorityHelper> adSet = adSetMap.get(position);
            if (adSet != null && !adSet.isEmpty()) {

                removeExpired(adSet);
            }

            List<AdPriorityHelper> adQueues = new ArrayList<>();
            if (adSet != null) {
                for (AdPriorityHelper adQueue : adSet) {
                    AdLoader loader = adQueue.loader;
                    if (loader != null) {
                        if (allTest) {

                            adQueues.add(adQueue);
                        } else {

                            if (!isEmptyLoader(loader)) {
                                adQueues.add(adQueue);
                            }

                        }
                    }
                }
            }

            return adQueues.size();
        }

        return 0;
    }

    /**
     * Returns the pool set stored in the map, without purging, so changes made by the caller
     * affect the pool; an unknown key gives null.
     */
    public Set<AdPriorityHelper> getLoaders(String loc) {
        Set<AdPriorityHelper> adQueueGroup = getLoaderSet(loc, false);
        return adQueueGroup;
    }

    /**
     * Adds one loader to the pool for loc. Null loaders, loaders with oO0OO0O0() false, and
     * oo0O0OoO-flagged loaders are ignored. Depending on flags of its handler, one of three loader
     * methods runs first, and two of those branches turn off trimming. The entry stored wraps
     * oOOO00o0() of the loader, not the loader itself. Afterwards every loader in the pool is
     * renumbered through assignPositions.
     */
    public void addLoader2(String loc, AdLoader loader) {

        if (loader == null) {

            return;
        }

        if (!loader.oO0OO0O0()) {
            if (SdkCore.isDebugEnabled()) {
                AdLogger.logPlain(logTag,
                        StringDecryptor.decrypt("")
                                + loc + StringDecryptor.decrypt("") + loader.o0Oo0O() + StringDecryptor.decrypt("") +
                                (loader.ooOO0O0o() == null ? "" : loader.ooOO0O0o().oOO000oo()) + StringDecryptor.decrypt(""));
            }

            return;
        }

        if (loader.oo0O0OoO()) {
            if (SdkCore.isDebugEnabled()) {
                AdLogger.logPlain(logTag,
                        StringDecryptor.decrypt("")
                                + loc + StringDecryptor.decrypt("") + loader.o0Oo0O() + StringDecryptor.decrypt("") +
                                (loader.ooOO0O0o() == null ? "" : loader.ooOO0O0o().oOO000oo()) + StringDecryptor.decrypt(""));
            }

            return;
        }

        // whether the pool should be trimmed to its limit after adding
        boolean isNeedCheck = true;

        XYAdHandler sourceParam = loader.ooOO0O0o();
        if ((sourceParam != null)) {
            // The first handler branch still trims; the ooOOo0 and o0O0oOO0 branches clear
            // isNeedCheck, so those adds can leave the pool above the retry count.
            if (sourceParam.ooOOOoo0() || sourceParam.oo000o00()) {

                loader.o0000O0O();
            } else if (sourceParam.ooOOo0()) {

                loader.OooooOO();

                isNeedCheck = false;
            } else if (sourceParam.o0O0oOO0()) {

                isNeedCheck = false;
                loader.oO0O00OO();
            }

        }

        AdLoader pool = loader.oOOO00o0();
        NavigableSet<AdPriorityHelper> adSet = null;

        if (adSetMap.containsKey(loc)) {
            adSet = adSetMap.get(loc);
            if (adSet == null) {

                adSet = new ConcurrentSkipListSet<>();
            }
        } else {

            adSet = new ConcurrentSkipListSet<>();
            adSetMap.put(loc, adSet);
        }

        // Set semantics apply: an entry equal to one already in the pool under the helper's
        // ordering is not added again.
        adSet.add(AdPriorityHelper.of(pool));

        if (SdkCore.isDebugEnabled()) {
            AdLogger.logPlain(logTag, StringDecryptor.decrypt("") +
                    loc + StringDecryptor.decrypt("") + pool.o0Oo0O() + StringDecryptor.decrypt("")
                    + (pool.ooOO0O0o() == null ? "" : pool.ooOO0O0o().oOO000oo()) + StringDecryptor.decrypt(""));
        }

        if (isNeedCheck) {

            trimToLimit(adSet, loader);
        }

        boolean isRecycled = false;

        if ((sourceParam != null)) {
            if (sourceParam.oooO0oo0()) {
                if (loader.oOooOOOo() != null) {
                    isRecycled = true;
                }
            }
        }

        // Numbering starts at 1 instead of 0 when the handler's oooO0oo0() is true and the loader
        // has a non-null oOooOOOo().
        assignPositions(adSet, isRecycled ? 1 : 0);

        if (SdkCore.isDebugEnabled()) {
            AdLogger.logPlain(logTag, StringDecryptor.decrypt("") +
                    loc + StringDecryptor.decrypt("") + pool.o0Oo0O() + StringDecryptor.decrypt("") + pool.ooOOOoo0() +
                    StringDecryptor.decrypt("") + (pool.ooOO0O0o() == null ? "" : pool.ooOO0O0o().oOO000oo()) + StringDecryptor.decrypt(""));
        }

        // Puts the set back under loc; when the key was already present, this stores the same set
        // object again.
        adSetMap.put(loc, adSet);

        if (SdkCore.isDebugEnabled()) {

            AdLogger.logPlain(logTag, StringDecryptor.decrypt("") +
                    loc + StringDecryptor.decrypt("") + adSet.toString());
        }
    }

    /**
     * First tries removal by equality, using a fresh AdPriorityHelper wrapping the loader. If that
     * fails, removeEntry searches by loader identity and replaces the pool in the map with a
     * rebuilt set. An empty pool is left untouched.
     */
    public void removeLoader(String position, AdLoader loader) {
        AdLogger.logPlain(logTag, StringDecryptor.decrypt("") +
                position);
        if (position == null) {
            return;
        }

        if (adSetMap.containsKey(position)) {

            NavigableSet<AdPriorityHelper> adSet = adSetMap.get(position);
            if (SdkCore.isDebugEnabled()) {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt("") +
                        position + StringDecryptor.decrypt("") + adSet.toString());
            }

            if (!adSet.isEmpty()) {
                AdPriorityHelper adQueue = AdPriorityHelper.of(loader);
                boolean ok = adSet.remove(adQueue);

                AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + ok);

                if (ok) {
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt("") +
                            position + StringDecryptor.decrypt("") + loader.o0Oo0O() + StringDecryptor.decrypt("")
                            + (loader.ooOO0O0o() == null ? "" : loader.ooOO0O0o().oOO000oo()) + StringDecryptor.decrypt(""));
                    if (SdkCore.isDebugEnabled()) {
                        AdLogger.logPlain(logTag, StringDecryptor.decrypt("") +
                                position + StringDecryptor.decrypt("") + adSet.toString());
                    }

                } else {

                    removeEntry(position, adSet, adQueue);
                    if (SdkCore.isDebugEnabled()) {
                        AdLogger.logPlain(logTag, StringDecryptor.decrypt("") +
                                position + StringDecryptor.decrypt("") +
                                adSetMap.get(position).toString());
                    }
                }
            }
        }
    }

    /**
     * Text dump of every pool whose key lacks the prefix string; dumpPrefixedCache covers the keys
     * that have it, so the two together list every pool.
     */
    public String dumpCache() {
        StringBuffer sb = new StringBuffer(StringDecryptor.decrypt(""));
        for (String key : adSetMap.keySet()) {
            if (key.startsWith(StringDecryptor.decrypt(""))) {
                continue;
            }

            NavigableSet<AdPriorityHelper> adSet = adSetMap.get(key);
            if (adSet != null) {
                sb.append(key);
                sb.append(StringDecryptor.decrypt(""));
                sb.append(adSet.toString());
                sb.append("\n");
                sb.append("\n");
            }

        }

        return sb.toString();
    }

    /**
     * Lists o0Oo0O() of each loader in the pool for loc, after a header. An unknown key yields
     * only the opening text.
     */
    public String resolveKey(String loc) {
        StringBuilder sb = new StringBuilder(StringDecryptor.decrypt(""));
        NavigableSet<AdPriorityHelper> adSet = adSetMap.get(loc);
        if (adSet != null) {
            sb.append(StringDecryptor.decrypt(""));
            sb.append(loc);
            sb.append(StringDecryptor.decrypt(""));
            for (AdPriorityHelper adQueue : adSet) {
                sb.append(adQueue.loader.o0Oo0O());
                sb.append(StringDecryptor.decrypt(""));
            }
        }

        return sb.toString();
    }

    /**
     * Purges the pool first. For keys with the prefix where AdConfigManager blocks placementId,
     * the result is true only if some entry matches by oOOooOoo() against placementId or by
     * oo0O00O() against thirdPartyId, with empty loaders skipped unless allTest is true. Otherwise
     * allTest returns true for any non-empty pool, and false allTest needs a loader with o000O00()
     * above 0.
     */
    public boolean matchesLoader(String loc, String placementId, String thirdPartyId, boolean allTest) {

        if (loc == null) {

            return false;
        }

        if (adSetMap.containsKey(loc)) {

            NavigableSet<AdPriorityHelper> adSet = adSetMap.get(loc);
            if (adSet != null && !adSet.isEmpty()) {

                removeExpired(adSet);
            }

            if ((adSet == null) || adSet.isEmpty()) {

                return false;
            }

            boolean isBlocked = false;
            if (loc.startsWith(StringDecryptor.decrypt(""))) {

                isBlocked = AdConfigManager.getInstance().isBlocked(placementId);
            }

            if (isBlocked) {
                for (AdPriorityHelper adQueue : adSet) {

                    AdLoader loader = adQueue.loader;
                    if (!allTest && isEmptyLoader(loader)) {

                        continue;
                    }

                    // hasLoader and hasLoaders pass null IDs; a non-empty string never equals
                    // null, so in the blocked case they find no match and return false.
                    if ((!TextUtils.isEmpty(loader.oOOooOoo())
                            && loader.oOOooOoo().equals(placementId)) || (!TextUtils.isEmpty(loader.oo0O00O())
                            && loader.oo0O00O().equals(thirdPartyId))) {
                        return true;
                    }
                }
            } else {

                if (allTest) {

                    return true;
                }

                for (AdPriorityHelper adQueue : adSet) {
                    if (adQueue.loader.o000O00() > 0) {

                        return true;
                    }
                }
            }
        }
        return false;
    }

    public String dumpPrefixedCache() {
        StringBuffer sb = new StringBuffer(StringDecryptor.decrypt(""));
        for (String key : adSetMap.keySet()) {
            if (key.startsWith(StringDecryptor.decrypt(""))) {

                NavigableSet<AdPriorityHelper> adSet = adSetMap.get(key);
                if (adSet != null) {
                    sb.append(key);
                    sb.append(StringDecryptor.decrypt(""));
                    sb.append(adSet.toString());
                    sb.append("\n");
                    sb.append("\n");
                }
            }
        }

        return sb.toString();
    }

    /**
     * Returns the stored set itself, optionally purging it first; null for a null or unknown key.
     */
    public Set<AdPriorityHelper> getLoaderSet(String loc, boolean clearExpired) {
        if (loc == null) {

            return null;
        }

        if (adSetMap.containsKey(loc)) {

            NavigableSet<AdPriorityHelper> adSet = adSetMap.get(loc);
            if (clearExpired && adSet != null && adSet.size() > 0) {

                removeExpired(adSet);
            }

            return adSet;
        } else {

            return null;

        }
    }

    /**
     * allTest is true when isForceDisabled() is false, so in that mode any non-empty pool for the
     * position counts.
     */
    public boolean hasMatchingLoader(final String position, final String placementId, final String thirdPartyId) {
        return matchesLoader(position, placementId, thirdPartyId, !isSwitchEnabled());
    }

    public boolean hasLoader(final String position) {
        return matchesLoader(position, null, null, !isSwitchEnabled());
    }

    /**
     * Null is never counted as empty; a loader is empty when o000O00() is 0 and O000OOO() is
     * false.
     */
    public boolean isEmptyLoader(final AdLoader loader) {

        return (loader != null) && (loader.o000O00() == 0) && !loader.O000OOO();
    }

    /**
     * Purges the pool, then walks it until a live entry qualifies. selectBest may swap that entry
     * for a tied peer that better matches the request IDs. The result is returned without being
     * removed from the pool, after its ecpm value is set to -1.0, and after oo0ooOO0() is called
     * on it unless the request is verbose. Returns null for an unknown or empty pool or when
     * nothing qualifies.
     */
    public AdLoader pollLoader(AdRequest adRequest) {
        String position = adRequest.getKey();
        boolean isLogging = adRequest.isVerbose();
        String placementId = adRequest.getPlacementId();
        String thirdPartyId = adRequest.getSourceId();
        AdLoader curLoader = adRequest.getPreferredLoader();
        boolean cacheCheck = adRequest.isSkipCacheValid();
        boolean ignoreEmpty = adRequest.isBypassCheck();

        if (!adSetMap.containsKey(position)) {

            return null;
        }

        NavigableSet<AdPriorityHelper> adSet = adSetMap.get(position);

        if ((adSet == null) || adSet.isEmpty()) {

            return null;
        }

        int size = adSet.size();
        removeExpired(adSet);

        if (adSet.isEmpty()) {

            return null;
        }

        boolean isBlocked = false;
        if (position.startsWith(StringDecryptor.decrypt(""))) {

            isBlocked = AdConfigManager.getInstance().isBlocked(placementId);
        }

        int n = adSet.size();
        Iterator<AdPriorityHelper> it = adSet.iterator();
        // Starts true when removeExpired already shrank the pool, so onEmptied can still fire if
        // the removals below empty it.
        boolean isPurged = n < size;
        boolean isExist = false;
        int retValue = -1;
        while (it.hasNext()) {
            AdPriorityHelper adQueue = it.next();
            AdLoader loader = adQueue.loader;

            // In blocked mode, entries that match neither ID are skipped outright; they are not
            // removed and do not count toward isPurged.
            if (isBlocked) {
                if ((TextUtils.isEmpty(loader.oOOooOoo()) ||
                        !loader.oOOooOoo().equals(placementId)) && (TextUtils.isEmpty(loader.oo0O00O()) ||
                        !loader.oo0O00O().equals(thirdPartyId))) {

                    continue;
                }
            }

            retValue = loader.oO00o0();
            if (adQueue.isExpired()) {
                if (SdkCore.isDebugEnabled()) {
                    if (isLogging) {
                        AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + position + StringDecryptor.decrypt("")
                                + loader.o0Oo0O() + StringDecryptor.decrypt("") + (loader.ooOO0O0o() == null
                                ? "" : loader.ooOO0O0o().oOO000oo()) + StringDecryptor.decrypt(""));
                    } else {
                        AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + position + StringDecryptor.decrypt("")
                                + loader.o0Oo0O() + StringDecryptor.decrypt("") + (loader.ooOO0O0o() == null
                                ? "" : loader.ooOO0O0o().oOO000oo()) + StringDecryptor.decrypt(""));
                    }
                }

                reportStatistics(loader, 1);
                it.remove();
                onLoaderDiscarded(loader, null);

            } else if (loader.oo0O0OoO()) {
                if (SdkCore.isDebugEnabled()) {
                    if (isLogging) {
                        AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + position + StringDecryptor.decrypt("")
                                + loader.o0Oo0O() + StringDecryptor.decrypt("") + (loader.ooOO0O0o() == null
                                ? "" : loader.ooOO0O0o().oOO000oo()) + StringDecryptor.decrypt(""));
                    } else {
                        AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + position + StringDecryptor.decrypt("")
                                + loader.o0Oo0O() + StringDecryptor.decrypt("") +
                                (loader.ooOO0O0o() == null ? "" : loader.ooOO0O0o().oOO000oo()) + StringDecryptor.decrypt(""));
                    }
                }
                reportStatistics(loader, 2);
                it.remove();

            } else {

                AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + placementId
                        + StringDecryptor.decrypt("") + thirdPartyId);
                if (!ignoreEmpty && isSwitchEnabled() && isEmptyLoader(loader)) {
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + position
                            + StringDecryptor.decrypt("") + loader.o0Oo0O() + StringDecryptor.decrypt("") + loader.ooOOOoo0() +
                            StringDecryptor.decrypt("") + (loader.ooOO0O0o() == null ? "" : loader.ooOO0O0o().oOO000oo()) +
                            StringDecryptor.decrypt(""));
                    continue;
                }

                AdPriorityHelper bestQueue = selectBest(adRequest, adQueue, adSet);
                AdLoader bestLoader = bestQueue.loader;

                // If the chosen loader is cache-valid, the walk moves on to the next entry.
                // isExist records that the skipped loader was the preferred one, so its report is
                // held back until a different loader wins.
                if (cacheCheck && AdCacheChecker.isCacheValid(bestLoader)) {

                    AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("")
                            + position + StringDecryptor.decrypt("") + bestLoader.o0Oo0O()
                            + StringDecryptor.decrypt("") + bestLoader.oO00o0()
                            + StringDecryptor.decrypt("") + bestLoader.oOO0ooo0() + StringDecryptor.decrypt(""));

                    if (curLoader != null && (bestLoader == curLoader)) {

                        isExist = true;
                    } else {
                        EventTracker3.reportIndexedEvent(bestLoader.getStatisticsAdBean(), 1);
                    }

                    continue;
                }

                // Example: preferred loader P is cache-valid and skipped, then Q is picked. P now
                // gets the same reportIndexedEvent that a non-preferred skipped loader gets at
                // once.
                if (isExist && bestLoader != curLoader) {
                    EventTracker3.reportIndexedEvent(curLoader.getStatisticsAdBean(), 1);
                }

                if (SdkCore.isDebugEnabled()) {
                    if (isLogging) {
                        AdLogger.logPlain(logTag, StringDecryptor.decrypt("") +
                                position + StringDecryptor.decrypt("") + bestLoader.o0Oo0O() +
                                StringDecryptor.decrypt("") + (bestLoader.ooOO0O0o() == null ? "" : bestLoader.ooOO0O0o().oOO000oo()) +
                                StringDecryptor.decrypt(""));
                    } else {
                        AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + position
                                + StringDecryptor.decrypt("") + bestLoader.o0Oo0O() + StringDecryptor.decrypt("")
                                + (bestLoader.ooOO0O0o() == null ? "" : bestLoader.ooOO0O0o().oOO000oo()) + StringDecryptor.decrypt(""));
                    }
                }

                if (SdkCore.isDebugEnabled()) {
                    AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + position + StringDecryptor.decrypt("") + adSet.toString());
                }

                if (!isLogging) {
                    bestLoader.oo0ooOO0();
                }

                bestLoader.getStatisticsAdBean().setEcpmValue(-1.0);
                return bestLoader;
            }

            // Reached only after an expired or flagged entry was removed, since every other branch
            // either continues or returns.
            isPurged = true;
        }

        if (isPurged) {
            if (adSet.size() == 0) {
                onEmptied(retValue);
            }
        }

        return null;
    }

    /**
     * Same check as hasLoader, but the caller chooses allTest instead of having it derived from
     * isSwitchEnabled().
     */
    public boolean hasLoaders(final String position, boolean allTest) {

        return matchesLoader(position, null, null, allTest);
    }

    /**
     * Returns the map's values view, which reflects later changes to adSetMap and holds the pool
     * sets themselves rather than copies.
     */
    public Collection<? extends SortedSet<AdPriorityHelper>> getAllSets() {

        return adSetMap.values();
    }
}
