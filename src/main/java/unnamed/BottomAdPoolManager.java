/*
 * Keeps a fallback ad pool topped up for each configured position type. setPoolConfig or
 * updateFromHighEcpm installs the pool config and registers the success-pool position types.
 * refreshConfig may first fetch remote config, and in every case it reaches fillCache, which walks
 * the success and error pool items one at a time through loadItems and fillFirstItem. Each item
 * either starts an ad request whose callback moves on to the next item, or is skipped at once.
 * When the list runs out, retryIfNeeded may schedule a delayed refresh, up to cacheCountThreshold
 * rounds. In-flight request counts are shared under a read-write lock.
 */
package unnamed;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.BottomAdPoolConfig;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class BottomAdPoolManager {
    private static final int DEFAULT_POOL_SIZE = 2;
    /**
     * Starting value of cacheCountThreshold, and the margin updateFromHighEcpm adds to each
     * position's minimum.
     */
    public static final int DEFAULT_CACHE_COUNT = 2;

    private static final String LOG_TAG = StringDecryptor.decrypt("");
    /**
     * Eagerly created singleton that getInstance returns.
     */
    private static final BottomAdPoolManager INSTANCE = new BottomAdPoolManager();
    private BottomAdPoolConfig poolConfig;
    /**
     * Set by scheduleRetry and cleared when the delayed task runs; while it is true, fillCache
     * returns at once.
     */
    private boolean isWaitingRetry = false;
    private static final int RETRY_DELAY_MS = 30000;
    /**
     * Counts retry rounds in a row that still found an underfilled position; reset to zero when
     * every position is filled or the threshold is reached.
     */
    private final AtomicInteger failureCount = new AtomicInteger(0);

    private final ReadWriteLock cacheLock = new ReentrantReadWriteLock();
    /**
     * Holds only success-pool position types, rebuilt by registerPositions; retryIfNeeded checks
     * each of them.
     */
    private final Set<Integer> positionTypes = new HashSet<>();
    /**
     * Only ever raised, by updateFromHighEcpm; nothing in this class lowers it.
     */
    private int cacheCountThreshold = DEFAULT_CACHE_COUNT;
    /**
     * In-flight request count per position type, keyed by the type as a string, so items sharing a
     * type share one counter.
     */
    private final Map<String, Integer> pendingCounts = new HashMap<>();
    /**
     * True from the start of a walk over config items until loadItems sees an empty list; it stops
     * a second walk from starting in fillCache.
     */
    private final AtomicBoolean isPreloading = new AtomicBoolean(false);


    private BottomAdPoolManager() {
    }

    /**
     * Marks the manager as waiting, then posts onRetryDelayElapsed to run after delayMs; the log
     * shows whole seconds, for example 30000 ms gives 30.
     */
    private void scheduleRetry(long delayMs) {
        isWaitingRetry = true;
        ThreadUtils2.runDelayed(this::onRetryDelayElapsed, delayMs);
        AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt("") + delayMs / 1000 + StringDecryptor.decrypt(""));
    }

    /**
     * An absent key starts at 1; the write lock makes the read-modify-write atomic against other
     * updates.
     */
    private void incrementPendingCount(String positionKey) {
        cacheLock.writeLock().lock();
        try {
            Integer current = pendingCounts.get(positionKey);
            int newCount = (current != null ? current + 1 : 1);
            pendingCounts.put(positionKey, newCount);
        } finally {
            cacheLock.writeLock().unlock();
        }
    }

    /**
     * The loop does not stop at the first hit, so every registered type is checked and logged
     * before deciding.
     */
    private void retryIfNeeded() {
        AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt(""));
        boolean needsMoreLoading = false;
        for (Integer type : positionTypes) {
            if (shouldFillPosition(type)) {
                needsMoreLoading = true;
            }
        }

        if (needsMoreLoading) {
            scheduleFillRetry();
        } else {
            AdLogger.logPlain(LOG_TAG, StringDecryptor.decrypt(""));
            failureCount.set(0);
        }
    }

    /**
     * Floors at zero. fillFirstItem calls this only after incrementPendingCount for the same key,
     * so the entry already exists.
     */
    private void decrementPendingCount(String positionKey) {
        cacheLock.writeLock().lock();
        try {
            Integer current = pendingCounts.get(positionKey);
            int newCount = Math.max(0, current - 1);
            pendingCounts.put(positionKey, newCount);
        } finally {
            cacheLock.writeLock().unlock();
        }
    }

    /**
     * Success items come first, so they are requested before error items; the returned list is a
     * fresh mutable list that fillFirstItem consumes from the head.
     */
    private List<BottomAdPoolConfig.BottomAdPoolConfigItem> collectConfigItems(BottomAdPoolConfig config) {
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> configItems = new LinkedList<>();
        if (config.poolConfigs != null && !config.poolConfigs.isEmpty()) {
            configItems.addAll(config.poolConfigs);
        }
        if (config.errorPoolConfigs != null && !config.errorPoolConfigs.isEmpty()) {
            configItems.addAll(config.errorPoolConfigs);
        }
        return configItems;
    }

    private void onRetryDelayElapsed() {
        // Cleared before refreshConfig so that fillCache is not turned away by its own retry flag.
        isWaitingRetry = false;
        AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt(""));
        refreshConfig();
    }

    private boolean isWaitingRetry() {
        return isWaitingRetry;
    }

    /**
     * An empty list ends the walk: isPreloading is cleared, then retryIfNeeded decides on another
     * round. A non-empty list keeps the flag set and handles the head item.
     */
    private void loadItems(final List<BottomAdPoolConfig.BottomAdPoolConfigItem> configItems) {
        if (configItems == null || configItems.isEmpty()) {
            isPreloading.set(false);
            AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt(""));
            retryIfNeeded();
            return;
        }
        isPreloading.set(true);
        fillFirstItem(configItems);
    }

    private boolean shouldFillPosition(int positionType) {
        int currentCount = getConfiguredCount(positionType);
        final int minCacheCount = getMinCacheAdCount(positionType);
        // For example, a count of 1 against a minimum of 2 gives true, while a count of 2 gives
        // false.
        final boolean decision = currentCount < minCacheCount;
        AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt("") + positionType + StringDecryptor.decrypt("") + currentCount + StringDecryptor.decrypt("")
                + minCacheCount + StringDecryptor.decrypt("") + decision);
        return decision;
    }

    private void scheduleFillRetry() {
        // With the default threshold of 2, the first round gets 1 and schedules a 30 second retry;
        // the second round gets 2, stops and resets to 0. So a run makes at most threshold minus
        // one delayed retries.
        int execCount = failureCount.incrementAndGet();

        if (execCount >= cacheCountThreshold) {
            AdLogger.logInfo(LOG_TAG, StringDecryptor.decrypt("") + cacheCountThreshold + StringDecryptor.decrypt(""));
            failureCount.set(0);
        } else {
            scheduleRetry(RETRY_DELAY_MS);
            AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt("") + execCount + StringDecryptor.decrypt("") + cacheCountThreshold);
        }
    }

    /**
     * Requests already in flight count toward the minimum. For example, with a minimum of 2 and
     * two pending requests, no new request is made. An absent key counts as zero.
     */
    private boolean isPendingEnough(String positionKey, int positionType) {
        try {
            cacheLock.readLock().lock();
            Integer pending = pendingCounts.get(positionKey);
            int pendingCount = pending != null ? pending : 0;
            final int minCacheCount = getMinCacheAdCount(positionType);
            return pendingCount >= minCacheCount;
        } finally {
            cacheLock.readLock().unlock();
        }
    }

    private boolean isHighEcpmEnabled() {
        // Returns whatever AdPrefetchManager reports as expired for the stored high-eCPM config;
        // refreshConfig fetches remote config only when this is true.
        HighEcpmPositionConfigBean highEcpmConfig = ConfigRegistry.loadHighEcpmConfig();
        return AdPrefetchManager.getInstance().isConfigExpired(highEcpmConfig);
    }

    private int getConfiguredCount(int positionType) {
        // Reads the currently cached count for the position from the listener factory, keyed by
        // the type as a string.
        return AdPoolRegistry.getListenerFactory().getCount(String.valueOf(positionType), false);
    }

    /**
     * The first matching success item supplies the minimum. A type found only in the error pool,
     * or not found at all, gets 0.
     */
    private int getMinCacheAdCount(int positionType) {
        //检查成功请求的池子里有没有该广告位
        if (poolConfig != null && poolConfig.poolConfigs != null) {
            for (BottomAdPoolConfig.SuccessPositionConfigItem item : poolConfig.poolConfigs) {
                if (positionType == item.getAdPositionType()) {
                    int minCacheAdCount = item.minCacheAdCount;
                    AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt("") + positionType + StringDecryptor.decrypt("") + minCacheAdCount);
                    return minCacheAdCount;
                }
            }
        }
        if (poolConfig != null && poolConfig.errorPoolConfigs != null) {
            //请求失败的池子里检查
            for (BottomAdPoolConfig.ErrorPositionConfigItem item : poolConfig.errorPoolConfigs) {
                if (positionType == item.getAdPositionType()) {
                    AdLogger.logInfo(LOG_TAG, StringDecryptor.decrypt("") + item.getAdPoolId() + StringDecryptor.decrypt("") + item.errorMsg + StringDecryptor.decrypt(""));
                    return 0;
                }
            }
        }

        AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt("") + positionType + StringDecryptor.decrypt(""));
        return 0;
    }

    private void fillFirstItem(List<BottomAdPoolConfig.BottomAdPoolConfigItem> configItems) {
        // Always handles the head of the list; every path below removes that head so the walk
        // moves forward.
        BottomAdPoolConfig.BottomAdPoolConfigItem firstItem = configItems.get(0);
        int positionType = firstItem.getAdPositionType();
        String adPoolId = firstItem.getAdPoolId();
        AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt("") + adPoolId + StringDecryptor.decrypt("") + positionType);

        String positionKey = String.valueOf(positionType);
        boolean shouldFill = shouldFillPosition(positionType);
        //池子低于最小缓存且请求中的数量未达到最小缓存时才发起请求
        if (shouldFill && !isPendingEnough(positionKey, positionType)) {
            // Incremented before the load starts, so the decrement in either callback balances it.
            incrementPendingCount(positionKey);
            XYAdRequest request = new XYAdRequest(adPoolId);

            // Both callbacks release the pending slot and continue with the same list, so the next
            // item starts only after this request finishes.
            XYAdHandler adImpl = new XYAdHandler(SdkCore.getApplication(), request, new AdContainer2(), new EmptyAdListener() {
                @Override
                public void onAdFailed(String s) {
                    super.onAdFailed(s);
                    decrementPendingCount(positionKey);
                    AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + adPoolId + StringDecryptor.decrypt("") + positionType);
                    loadItems(configItems);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    decrementPendingCount(positionKey);
                    AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + adPoolId + StringDecryptor.decrypt("") + positionType);
                    loadItems(configItems);
                }
            });
            AdPoolItemWrapper poolItem = new AdPoolItemWrapper(firstItem);
            adImpl.load(poolItem);
            // The head is removed here, after the load has started, so the callback's loadItems
            // sees the next item.
            configItems.remove(firstItem);
            AdLogger.logPlain(LOG_TAG, StringDecryptor.decrypt("") + adPoolId + StringDecryptor.decrypt("") + positionType);
        } else {
            // The reason depends on whether the position is already filled or already has enough
            // requests in flight.
            String logReason = StringDecryptor.decrypt(!shouldFill ? "" : "");
            AdLogger.logPlain(LOG_TAG, StringDecryptor.decrypt("") + logReason + StringDecryptor.decrypt("") + adPoolId + StringDecryptor.decrypt("") + positionType);
            //既然已经请求过或不需要预加载了，开始请求下一个池子
            configItems.remove(firstItem);
            loadItems(configItems);
        }
    }

    public static BottomAdPoolManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only success-pool items are registered, so error-pool positions never trigger a retry round.
     */
    private void registerPositions(BottomAdPoolConfig config) {
        List<BottomAdPoolConfig.SuccessPositionConfigItem> positions = config.poolConfigs;
        positionTypes.clear();
        if (positions != null) {
            for (PositionConfigBean position : positions) {
                int positionType = position.getAdPositionType();
                positionTypes.add(positionType);
                AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt("") + positionType);
            }
        }
    }

    private boolean isLoading() {
        return isPreloading.get();
    }

    /**
     * A null config is ignored and the previous one stays in place; the retry threshold is not
     * changed here.
     */
    public void setPoolConfig(BottomAdPoolConfig config) {
        if (config == null) {
            return;
        }

        this.poolConfig = config;
        AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt(""));
        registerPositions(config);
    }

    public void updateFromHighEcpm(HighEcpmPositionConfigBean config) {
        if (config == null) {
            return;
        }
        // poolConfig must be assigned before the loop, because getMinCacheAdCount reads it. For
        // example, with a threshold of 2 and minimums of 1 and 3, the threshold becomes max(2, 3,
        // 5) = 5.
        poolConfig = new BottomAdPoolConfig(config.bottomAdPoolConfigs, config.errorBottomAdPoolConfigs);
        AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt(""));
        registerPositions(poolConfig);
        for (Integer type : positionTypes) {
            int minCacheAdCount = getMinCacheAdCount(type) + DEFAULT_CACHE_COUNT;
            cacheCountThreshold = Math.max(cacheCountThreshold, minCacheAdCount);
        }
    }

    /**
     * Main entry point. It returns without loading if there is no config, a walk is already
     * running, a retry is pending, or there are no items.
     */
    public void fillCache() {
        if (poolConfig == null) {
            AdLogger.logInfo(LOG_TAG, StringDecryptor.decrypt(""));
            return;
        }

        if (isLoading()) {
            AdLogger.logInfo(LOG_TAG, StringDecryptor.decrypt(""));
            return;
        }

        if (isWaitingRetry()) {
            AdLogger.logInfo(LOG_TAG, StringDecryptor.decrypt(""));
            return;
        }

        List<BottomAdPoolConfig.BottomAdPoolConfigItem> configItems = collectConfigItems(poolConfig);
        if (configItems.isEmpty()) {
            AdLogger.logInfo(LOG_TAG, StringDecryptor.decrypt(""));
            return;
        } else {
            loadItems(configItems);
        }
    }

    /**
     * Returns false only when the first rule matching the bean's position type has a non-empty
     * keyword list containing the keyword. A null bean or config, or no rules, allows the
     * position. The rule dump is built only in debug mode.
     */
    public boolean isPositionAllowed(String keyword, PositionConfigBean bean) {
        final AdConfig2 adConfig = ConfigRegistry.loadPlanConfig();
        if (bean == null || adConfig == null || adConfig.positionRules == null || adConfig.positionRules.size() == 0) {
            AdLogger.logInfo(LOG_TAG, StringDecryptor.decrypt(""));
            return true;
        } else {
            if (SdkCore.isDebugEnabled()) {
                StringBuilder debugConfig = new StringBuilder();
                debugConfig.append(StringDecryptor.decrypt(""));
                for (AdConfig2.PositionRule cfg : adConfig.positionRules) {
                    debugConfig.append(StringDecryptor.decrypt(""));
                    debugConfig.append(cfg.positionType);
                    debugConfig.append(StringDecryptor.decrypt(""));
                    if (cfg.keywords != null) {
                        for (String s : cfg.keywords) {
                            debugConfig.append(s);
                            debugConfig.append(StringDecryptor.decrypt(""));
                        }
                    }
                    debugConfig.append(StringDecryptor.decrypt(""));
                }
                AdLogger.logChunkedWarning(LOG_TAG, debugConfig.toString());
            }

            int positionType = bean.getAdPositionType();
            for (AdConfig2.PositionRule cfg : adConfig.positionRules) {
                if (positionType == cfg.positionType) {
                    if ((cfg.keywords != null && !cfg.keywords.isEmpty())) {
                        boolean allowed = !cfg.keywords.contains(keyword);
                        AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt("") + keyword + StringDecryptor.decrypt("") + positionType + StringDecryptor.decrypt("") + allowed);
                        return allowed;
                    } else {
                        AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt("") + positionType + StringDecryptor.decrypt(""));
                        return true;
                    }
                }
            }
            AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt("") + positionType + StringDecryptor.decrypt(""));
            return true;
        }
    }

    public void refreshConfig() {
        // Both outcomes of the remote fetch go on to fillCache, so filling still happens when the
        // fetch fails. The fetched list is not read here.
        if (isHighEcpmEnabled()) {
            AdLogger.logInfo(LOG_TAG, StringDecryptor.decrypt(""));
            AdPrefetchManager.getInstance().fetchConfigRemote(new ResultCallback2<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
                @Override
                public void onFailure(String msg) {
                    fillCache();
                }

                @Override
                public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> data) {
                    fillCache();

                }
            });
        } else {
            fillCache();
        }
    }
}
