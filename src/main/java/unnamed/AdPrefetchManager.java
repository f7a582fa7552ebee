/*
 * Keeps a queue of high-eCPM ad pool configs and drives ad loading for each position type. Configs
 * come from fetchConfig, which uses the local cache while it is under 12 hours old, or from
 * fetchConfigRemote, which always asks the network. On every path that yields a config, the bottom
 * ad pool is updated before the list reaches the caller. refreshItems stores the list in
 * pendingItems and startLoading starts up to batchSize loads, and each load outcome in loadItem
 * starts the next queued item. loadPosition and refreshPosition instead pick the single item
 * matching a type and pass it to requestAd. Types with a load in flight are tracked under a
 * read-write lock, and each outcome calls schedule, which queues a delayed retry through
 * retryPosition with a logarithmic backoff.
 */
package unnamed;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告预取管理器
 * <p>
 * 管理：
 * 1. 高ECPM广告位配置的拉取和缓存
 * 2. 底部广告池的更新
 * 3. 广告预加载和刷新
 */
public final class AdPrefetchManager {

    /**
     * Shared tag for most log calls in this class.
     */
    private static final String logTag = StringDecryptor.decrypt("");

    /**
     * Position types with an ad load in flight, read and written only under lock. requestAd and
     * loadItem check it to avoid a second load for the same type, and both load callbacks remove
     * the type again.
     */
    private final Set<String> loadingPositions = new HashSet<>();
    /**
     * Failure count per position type, used as the input to calculateBackoffDelay. It is not
     * guarded by lock. retryPosition raises it by one on each retry.
     */
    private final Map<String, Integer> failCounts = new HashMap<>();
    /**
     * Types with a delayed retry already posted, so that schedule posts at most one pending retry
     * per type. It is a synchronized set because the delayed runnable removes entries itself.
     */
    private final Set<String> scheduledPositions = Collections.synchronizedSet(new HashSet<>());

    /**
     * Guards loadingPositions only; the other collections here do not use it.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Queue of items waiting for loadItem. The head is always taken with get(0) and then removed.
     * refreshItems and setPendingItems replace the whole list.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> pendingItems = new ArrayList<>();
    /**
     * Receivers of one AdSortItem per loaded ad. Duplicates are kept, so a listener added twice is
     * called twice.
     */
    private final List<AdEventListener<AdSortItem>> listeners = new ArrayList<>();
    
    /**
     * Set at the start of every config fetch, cached or remote, and handed to loadWithConfig with
     * each ad load.
     */
    private long lastFetchTime;
    /**
     * Set only by a successful remote fetch or by setConfigLoadTime, and used as the start of the
     * 12-hour cache window. It starts at 0, so the first expiry check finds the cache expired.
     */
    private long lastConfigLoadTime;
    /**
     * Set whenever a config request resolves: remote success, remote failure or cache hit. It is
     * passed to loadWithConfig.
     */
    private long lastRequestTime;

    /**
     * Returns the one instance held by Holder. The JVM initializes Holder once, on first use, even
     * when calls arrive concurrently.
     */
    public static AdPrefetchManager getInstance() {
        return Holder.getInstance();
    }

    public static class Holder {
        private static final AdPrefetchManager INSTANCE = new AdPrefetchManager();

        public static AdPrefetchManager getInstance() {
            return INSTANCE;
        }
    }

    /** 检查配置是否过期 */
    public boolean isConfigExpired(HighEcpmPositionConfigBean bean) {
        // 默认过期时长：12h
        return (System.currentTimeMillis() - lastConfigLoadTime) > (12 * 60 * 60 * 1000L) || bean == null;
    }

    /** 从远端获取配置 */
    public void fetchConfigRemote(ResultCallback2<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        // Always goes to the network, whatever the age of the cache. The caller still gets
        // onSuccess when the fetch fails but a cached config exists. onFailure reaches the caller
        // only when both the fetch and the cache come up empty.
        lastFetchTime = System.currentTimeMillis();
        // The cache is read before the request is sent so that the failure callback can fall back
        // on it.
        final HighEcpmPositionConfigBean cachedConfig = ConfigRegistry.loadHighEcpmConfig();

        AdPositionConfigManager.getInstance(SdkCore.getApplication()).fetchHighEcpmConfig(new ResultCallback2<HighEcpmPositionConfigBean>() {
            @Override
            public void onSuccess(HighEcpmPositionConfigBean result) {
                // Restarting lastConfigLoadTime here opens a new 43,200,000 ms window in which
                // fetchConfig serves the cache.
                lastConfigLoadTime = System.currentTimeMillis();
                lastRequestTime = System.currentTimeMillis();

                // The bottom pool is updated before the caller sees the list. The result is saved
                // last, so later loadHighEcpmConfig calls return this config.
                BottomAdPoolManager.getInstance().updateFromHighEcpm(result);
                callback.onSuccess(convertBean(result));
                ConfigRegistry.saveHighEcpmConfig(result);
            }

            @Override
            public void onFailure(String msg) {
                // lastConfigLoadTime is left unchanged on failure, so the cache stays expired and
                // the next fetchConfig tries the network again.
                lastRequestTime = System.currentTimeMillis();

                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.tag = StringDecryptor.decrypt("");
                errorInfo.message = msg;
                ErrorTracker.report(errorInfo);

                // The fallback feeds the pool and the caller the same way a fresh result would,
                // but it does not save or restart the cache window.
                if (cachedConfig != null) {
                    AdLogger.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    BottomAdPoolManager.getInstance().updateFromHighEcpm(cachedConfig);
                    callback.onSuccess(convertBean(cachedConfig));
                } else {
                    AdLogger.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    callback.onFailure(msg);
                }
            }
        });
    }

    /** 获取配置（优先缓存） */
    private void fetchConfig(ResultCallback2<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        // Cache-first version of fetchConfigRemote, used by refreshItems and loadPosition; its
        // fallback rules on a failed fetch are the same.
        lastFetchTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean cachedConfig = ConfigRegistry.loadHighEcpmConfig();

        // Expired means no cache at all, or more than 12 hours since the last remote success. For
        // example, with lastConfigLoadTime 40,000,000 ms in the past, the cached config is used
        // without a request.
        if (isConfigExpired(cachedConfig)) {
            AdPositionConfigManager.getInstance(SdkCore.getApplication()).fetchHighEcpmConfig(new ResultCallback2<HighEcpmPositionConfigBean>() {
                @Override
                public void onSuccess(HighEcpmPositionConfigBean result) {
                    lastConfigLoadTime = System.currentTimeMillis();
                    lastRequestTime = System.currentTimeMillis();

                    BottomAdPoolManager.getInstance().updateFromHighEcpm(result);
                    callback.onSuccess(convertBean(result));
                    ConfigRegistry.saveHighEcpmConfig(result);
                }

                @Override
                public void onFailure(String msg) {
                    lastRequestTime = System.currentTimeMillis();

                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.tag = StringDecryptor.decrypt("");
                    errorInfo.message = msg;
                    ErrorTracker.report(errorInfo);

                    if (cachedConfig != null) {
                        BottomAdPoolManager.getInstance().updateFromHighEcpm(cachedConfig);
                        callback.onSuccess(convertBean(cachedConfig));
                    } else {
                        callback.onFailure(msg);
                    }
                }
            });
        } else {
            // On this branch cachedConfig is non-null, because isConfigExpired returns true for
            // null. lastConfigLoadTime is not touched, so the 12 hours still count from the last
            // remote success.
            lastRequestTime = System.currentTimeMillis();

            BottomAdPoolManager.getInstance().updateFromHighEcpm(cachedConfig);
            callback.onSuccess(convertBean(cachedConfig));
        }
    }

    /** 转换配置Bean */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> convertBean(HighEcpmPositionConfigBean result) {
        // Builds a new list holding the success pool configs followed by the error pool configs,
        // skipping either if null or empty. A bean with neither yields an empty list. The list is
        // fresh, so startLoading can remove from it without touching the bean.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list = new ArrayList<>();
        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successList = result.poolConfigs;
        if (successList != null && !successList.isEmpty()) {
            list.addAll(successList);
        }

        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorList = result.errorPoolConfigs;
        if (errorList != null && !errorList.isEmpty()) {
            list.addAll(errorList);
        }

        return list;
    }

    /** 刷新广告 */
    public void refreshItems(final int batchSize) {
        AdLogger.logInfo(logTag, StringDecryptor.decrypt(""));

        fetchConfig(new ResultCallback2<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                // Replaces the queue outright; items still waiting from an earlier refresh are
                // dropped.
                pendingItems = items;
                startLoading(batchSize);
            }

            @Override
            public void onFailure(String msg) {
                AdLogger.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + msg);
            }
        });
    }

    /** 同 refreshItems: 取配置后加载 batchSize 个广告 */
    public void requestConfig(int batchSize) {
        refreshItems(batchSize);
    }

    /** 刷新远端配置 */
    public void refreshPosition(String type) {
        // Forces a remote fetch, then loads only the first config item whose type matches the
        // given type. It does not check whether the preloader has started.
        AdLogger.logInfo(logTag, StringDecryptor.decrypt("") + type);

        fetchConfigRemote(new ResultCallback2<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result) {

                if (result == null || result.isEmpty()) {
                    AdLogger.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + type + StringDecryptor.decrypt(""));
                    return;
                }

                HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = null;
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem temp : result) {
                    // Types are compared as decimal strings of the int position type. For example,
                    // "3" matches type 3, but "03" or " 3" never match.
                    if (type.equals(String.valueOf(temp.getAdPositionType()))) {
                        item = temp;
                        break;
                    }
                }

                if (item == null) {
                    AdLogger.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + type + StringDecryptor.decrypt(""));
                    return;
                }

                requestAd(item);
            }

            @Override
            public void onFailure(String msg) {
                AdLogger.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + msg);
            }
        });
    }

    /** 加载广告 */
    public void loadPosition(final String type) {
        // Exits before any config fetch if the preloader has not started. This is also the path
        // that retryPosition takes for every retry.
        if (!AdPreloader.getInstance().isStarted()) {
            AdLogger.reportError(logTag, StringDecryptor.decrypt("") + type + StringDecryptor.decrypt(""));
            return;
        }

        AdLogger.logInfo(logTag, StringDecryptor.decrypt("") + type);

        fetchConfig(new ResultCallback2<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result) {
                if (result == null || result.isEmpty()) {
                    AdLogger.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + type + StringDecryptor.decrypt(""));
                    return;
                }

                HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = null;
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem temp : result) {
                    if (type.equals(String.valueOf(temp.getAdPositionType()))) {
                        item = temp;
                        break;
                    }
                }

                if (item == null) {
                    AdLogger.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + type + StringDecryptor.decrypt(""));
                    return;
                }

                requestAd(item);
            }

            @Override
            public void onFailure(String msg) {
                AdLogger.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + msg);
            }
        });
    }

    /** 请求广告 */
    private void requestAd(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // The type string is the key for the loading flag and for schedule; posId names the ad
        // pool that gets loaded.
        final String type = String.valueOf(item.getAdPositionType());
        final String posId = item.getAdPoolId();

        final XYAdRequest request = new XYAdRequest(posId);
        // If a load for this type is already in flight, the call returns without loading anything.
        if (isLoading(type)) {
            AdLogger.logInfo(logTag, StringDecryptor.decrypt("") + type + StringDecryptor.decrypt("") + posId);
            return;
        }

        // Unlike loadItem, no container is passed to the handler here, and the outcome does not
        // advance pendingItems.
        final XYAdHandler handler = new XYAdHandler(SdkCore.getApplication(), request, null);
        handler.setAdListener(new EmptyAdListener() {
            @Override
            public void onAdFailed(String msg) {
                // The flag is cleared before schedule. Otherwise the retry, which reaches
                // requestAd again through loadPosition, would find the type still loading and be
                // skipped.
                AdLogger.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + posId);
                clearLoading(type);
                schedule(type);
            }

            @Override
            public void onAdLoaded() {
                AdLogger.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + posId);
                clearLoading(type);
                // Listeners get the handler's ooO000O0() value tagged with the item's position
                // type, before the next refresh is scheduled.
                dispatchListeners(handler.ooO000O0(), item.getAdPositionType());
                schedule(type);
            }
        });

        AdLogger.logInfo(logTag, StringDecryptor.decrypt("") + posId);

        handler.loadWithConfig(item, lastFetchTime, lastRequestTime);
        addLoading(type);
    }

    /** 开始加载广告 */
    private void startLoading(final int batchSize) {

        // With nothing queued, the preloader is cleared and no loads start.
        if (pendingItems == null || pendingItems.isEmpty()) {
            AdLogger.logInfo(logTag, StringDecryptor.decrypt(""));
            AdPreloader.getInstance().clear();
            return;
        }

        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> itemsToRemove = new ArrayList<>();
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : pendingItems) {
            String type = String.valueOf(item.getAdPositionType());
            // Items whose type the listener factory already contains are dropped, so only types it
            // lacks are loaded.
            if (AdPoolRegistry.getListenerFactory().contains(type)) {
                // 缓存未过期，移除
                itemsToRemove.add(item);
            }
        }

        // Removal runs after the loop, because removing inside the for-each would break the
        // iteration.
        pendingItems.removeAll(itemsToRemove);

        if (pendingItems.isEmpty()) {
            AdLogger.logInfo(logTag, StringDecryptor.decrypt(""));
            // 重置
            AdPreloader.getInstance().clear();
            return;
        }

        // Loads min(queue size, batchSize) items; batchSize 0 or less loads none. Example: with
        // queue [A, B, C, D], batchSize 2 and A's type already loading, pass one skips A and
        // loadNextItem loads B, and pass two loads C. D waits for a completion callback. The
        // isEmpty check stops the loop once those chains drain the queue.
        int size = pendingItems.size() < batchSize ? pendingItems.size() : batchSize;
        for (int i = 0; i < size; i++) {
            if (pendingItems.isEmpty()) {
                break;
            }
            loadItem(pendingItems.get(0));
        }
    }

    /** 加载指定广告项 */
    private void loadItem(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        final String type = String.valueOf(item.getAdPositionType());
        final String posId = item.getAdPoolId();

        // The item is discarded rather than retried later, and the chain moves on to the next
        // queued item.
        if (isLoading(type)) {
            AdLogger.logInfo(logTag, StringDecryptor.decrypt("") + type + StringDecryptor.decrypt("") + posId);
            pendingItems.remove(item);
            loadNextItem();
            return;
        }

        final XYAdRequest request = new XYAdRequest(posId);
        // Unlike requestAd, a fresh AdContainer2 is passed to the handler.
        final XYAdHandler handler = new XYAdHandler(SdkCore.getApplication(), request, new AdContainer2());

        handler.setAdListener(new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                AdLogger.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + type + StringDecryptor.decrypt("") + posId);
                // The next item starts before this type's flag is cleared. A next item of the same
                // type therefore still finds it loading and is dropped.
                loadNextItem();
                clearLoading(type);
                dispatchListeners(handler.ooO000O0(), item.getAdPositionType());
                schedule(type);
            }

            @Override
            public void onAdFailed(String msg) {
                AdLogger.reportError(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + type + StringDecryptor.decrypt("") + posId);
                loadNextItem();
                clearLoading(type);

                // After a failure, a retry is scheduled only if the item has at least one ad
                // config or one bid config. An item with neither is not retried.
                List<PositionConfigBean.PositionConfigItem> adItems = item.getAdConfig();
                List<PositionConfigBean.PositionConfigItem> bidItems = item.getBidConfigs();
                // 任意一个非空
                boolean isNotEmpty = (adItems != null && !adItems.isEmpty())
                        || (bidItems != null && !bidItems.isEmpty());
                if (isNotEmpty) {
                    schedule(type);
                }
            }
        });

        AdLogger.logInfo(logTag, StringDecryptor.decrypt("") + type + StringDecryptor.decrypt("") + posId);
        // The request tag combines a fixed prefix with the pool id.
        handler.setRequestTag(StringDecryptor.decrypt("") + posId);
        handler.loadWithConfig(item, lastFetchTime, lastRequestTime);

        // The item leaves the queue only after its load has started, and its type is then marked
        // as loading.
        pendingItems.remove(item);
        addLoading(type);
    }

    /** 加载下一个广告 */
    private void loadNextItem() {
        // Each finished or skipped load pulls the next head item, so loads continue one after
        // another. Once the queue is empty, every further call clears the preloader again.
        if (!pendingItems.isEmpty()) {
            loadItem(pendingItems.get(0));
        } else {
            AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
            AdPreloader.getInstance().clear();
        }
    }

    /** 添加加载中标记 */
    private void addLoading(String position) {
        // The write lock excludes isLoading readers while the set changes; unlock sits in finally
        // so an exception cannot leave it held.
        lock.writeLock().lock();
        try {
            loadingPositions.add(position);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /** 清除加载中标记 */
    private void clearLoading(String position) {
        lock.writeLock().lock();
        try {
            loadingPositions.remove(position);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /** 判断是否加载中 */
    private boolean isLoading(String position) {
        // Checks share the read lock, so several can run at once while no add or clear is in
        // progress.
        try {
            lock.readLock().lock();
            return loadingPositions.contains(position);
        } finally {
            lock.readLock().unlock();
        }
    }

    /** 获取失败次数 */
    private int getFailCount(String position) {
        // Missing or null entries are seeded with 0 before the read, so the Integer never unboxes
        // from null. A new type returns 0.
        if (!failCounts.containsKey(position)) {
            failCounts.put(position, 0);
        } else if (failCounts.get(position) == null) {
            failCounts.put(position, 0);
        }
        return failCounts.get(position);
    }

    /** 设置失败次数 */
    private void setFailCount(String position, int count) {
        // Overwrites the stored count; retryPosition is its only caller here.
        failCounts.put(position, count);
    }

    /** 调度refresh/load */
    private void schedule(final String type) {
        // No retry is posted for a type the listener factory already contains. A type that already
        // has a posted retry is reported and also skipped.
        if (AdPoolRegistry.getListenerFactory().contains(type)) {
            // 缓存未过期，忽略refresh
            return;
        } else if (scheduledPositions.contains(type)) {
            AdLogger.reportError(logTag, StringDecryptor.decrypt("") + type + StringDecryptor.decrypt(""));
            return;
        }

        if (!failCounts.containsKey(type)) {
            failCounts.put(type, 0);
        } else if (failCounts.get(type) == null) {
            failCounts.put(type, 0);
        }

        final int failCount = getFailCount(type);
        // The delay comes from the current count: 0 gives about 30,700 ms, 1 about 32,800 ms and
        // 10 about 49,200 ms.
        final int timeout = calculateBackoffDelay(failCount);
        AdLogger.logInfo(logTag, StringDecryptor.decrypt("") + type + StringDecryptor.decrypt("") + timeout);

        // The runnable captures failCount as it was when scheduled, and retryPosition stores that
        // value plus one.
        ThreadUtils2.runDelayed(new Runnable() {
            @Override
            public void run() {
                retryPosition(type, failCount);
            }
        }, timeout);

        // The type is marked only after the runnable is posted; the mark is removed when the
        // runnable runs.
        scheduledPositions.add(type);
    }

    /** 重试位置 */
    private void retryPosition(String position, int failCount) {
        // Clearing the mark first lets the load started below schedule a new retry for this type.
        scheduledPositions.remove(position);
        boolean cached = AdPoolRegistry.getListenerFactory().contains(position);
        // A type now held by the listener factory stops the retry chain without raising its count.
        if (cached) {
            // 缓存未过期，忽略refresh
            return;
        } else {
            // Both outcomes of a load call schedule, so the count and the delay rise on every
            // retry, whether the last load succeeded or failed.
            setFailCount(position, failCount + 1);
            loadPosition(position);
        }
    }

    /** 分发监听器 */
    private void dispatchListeners(BaseAdSource adExtra, int type) {
        // Every listener gets its own new AdSortItem built from the same source and type.
        for (AdEventListener<AdSortItem> adEventListener : listeners) {
            adEventListener.onAdEvent(new AdSortItem(adExtra, 2, type));
        }
    }

    /** 检查广告位是否允许加载 */
    public boolean isAllowedForPosition(String position, PositionConfigBean adPosition) {
        // Allows loading by default when the position, the plan config or its rule list is missing
        // or empty. Otherwise the first rule whose positionType equals the position's type
        // decides. With a non-empty blocked list, the position is allowed only if it is not
        // listed. For example, with a rule for type 5 blocking ["a", "b"], position "a" gives
        // false and "c" gives true.
        AdConfig2 aiAdConfig = ConfigRegistry.loadPlanConfig();
        if (adPosition == null || aiAdConfig == null || aiAdConfig.positionRules == null
                || aiAdConfig.positionRules.size() == 0) {
            AdLogger.reportError(logTag, StringDecryptor.decrypt(""));
            return true;
        }

        // The full rule dump is built only in debug mode and has no effect on the result.
        if (SdkCore.isDebugEnabled()) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecryptor.decrypt(""));
            for (AdConfig2.PositionRule rule : aiAdConfig.positionRules) {
                builder.append(StringDecryptor.decrypt(""));
                builder.append(rule.positionType);
                builder.append(StringDecryptor.decrypt(""));
                if (rule.blockedPositions != null) {
                    for (String ignore : rule.blockedPositions) {
                        builder.append(ignore);
                        builder.append(StringDecryptor.decrypt(""));
                    }
                }
                builder.append(StringDecryptor.decrypt(""));
            }
            AdLogger.logChunkedWarning(logTag, builder.toString());
        }


        // Rules for other types are ignored; only the first rule with a matching type is used.
        int id = adPosition.getAdPositionType();
        for (AdConfig2.PositionRule filter : aiAdConfig.positionRules) {
            if (id == filter.positionType) {
                if (filter.blockedPositions != null && !filter.blockedPositions.isEmpty()) {
                    boolean result = !filter.blockedPositions.contains(position);
                    AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + position + StringDecryptor.decrypt("") + id + StringDecryptor.decrypt("") + result);
                    return result;
                }
                AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + id + StringDecryptor.decrypt(""));
                // A matching rule with no blocked positions allows every position.
                return true;
            }
        }

        // 对应主广告位，没有配置，默认返回true
        AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + id + StringDecryptor.decrypt(""));
        return true;
    }

    /** 添加监听器 */
    public void addListener(AdEventListener<AdSortItem> listener) {
        // No duplicate check is made.
        listeners.add(listener);
    }

    /** 移除监听器 */
    public boolean removeListener(AdEventListener<AdSortItem> listener) {
        // Removes only the first occurrence and returns whether one was found.
        return listeners.remove(listener);
    }

    /** 对数退避延迟计算（毫秒） */
    public static int calculateBackoffDelay(int failCount) {
        // 退避时间（秒） = ln(0.5615468709932208 * (34 + failCount)) * 71.45003445257866 - 179.9974132387273
        double baseTime = 0.5615468709932208;
        double multiplier = 71.45003445257866;
        double offset = 179.9974132387273;

        // The delay rises with the logarithm of the count, so each extra failure adds less time
        // than the one before.
        double retryInterval = multiplier * Math.log(baseTime * (34 + failCount)) - offset;
        // The cast to int drops any fractional milliseconds.
        return (int) (retryInterval * 1000);
    }

    /** 开始加载 static */
    public static void startLoading(AdPrefetchManager adPrefetchManager, int batchSize) {
        // These static forwarders give code that holds an instance access to its private members.
        adPrefetchManager.startLoading(batchSize);
    }

    /** 调度 static */
    public static void schedule(AdPrefetchManager adPrefetchManager, String position) {
        adPrefetchManager.schedule(position);
    }

    /** 分发监听器 static */
    public static void dispatchListeners(AdPrefetchManager adPrefetchManager, BaseAdSource adExtra, int type) {
        adPrefetchManager.dispatchListeners(adExtra, type);
    }

    /** 清除加载 static */
    public static void clearLoading(AdPrefetchManager adPrefetchManager, String position) {
        adPrefetchManager.clearLoading(position);
    }

    /** 请求广告 static */
    public static void requestAd(AdPrefetchManager adPrefetchManager, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        adPrefetchManager.requestAd(item);
    }

    /** 转换Bean static */
    public static List convertBean(AdPrefetchManager adPrefetchManager, HighEcpmPositionConfigBean result) {
        return adPrefetchManager.convertBean(result);
    }

    /** 加载下一个 static */
    public static void loadNextItemFor(AdPrefetchManager adPrefetchManager) {
        adPrefetchManager.loadNextItem();
    }

    /** 设置配置加载时间 static */
    public static long setConfigLoadTime(AdPrefetchManager adPrefetchManager, long time) {
        // Writing this moves the start of the 12-hour window that isConfigExpired measures; the
        // given value is returned unchanged.
        adPrefetchManager.lastConfigLoadTime = time;
        return time;
    }

    /** 设置请求时间 static */
    public static long setLastRequestTime(AdPrefetchManager adPrefetchManager, long time) {
        // Only the timestamp passed to later ad loads changes here; cache expiry does not depend
        // on it.
        adPrefetchManager.lastRequestTime = time;
        return time;
    }

    /** 设置待处理项 static */
    public static List setPendingItems(AdPrefetchManager adPrefetchManager, List items) {
        // Replaces the queue in the same way refreshItems does, but without starting any loads.
        adPrefetchManager.pendingItems = items;
        return items;
    }
}
