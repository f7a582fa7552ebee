/*
 * Coordinates ad preloading for a singleton: requestPreload fetches a preload plan,
 * handlePreLoadBean starts up to a queue-size number of requests, and each success or failure
 * callback pulls the next config from the same list, so the plan is drained a few requests at a
 * time. A lock-guarded set of cache keys stops one key from being requested twice at once, and the
 * in-flight list adConfigs decides when the one-time start in startOnce runs. loadTask and
 * bidFromCache take single slots: the first refills one slot, the second replays an already cached
 * loader's statistics through a copied handler.
 */
package unnamed;

import android.text.TextUtils;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PreLoadBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告预加载器
 */
public class AdPreloader {

    private static final String           TAG              = StringDecryptor.decrypt("");
    // 保存正在请求的广告ID
    // 保证相同广告ID不会在同一时间请求两次
    private final        Set<String>      loadingPosIds    = new HashSet<String>();
    // 正在预加载的广告配置信息
    private final        List<PreLoadBean.AdConfigBean> adConfigs        = new CopyOnWriteArrayList<PreLoadBean.AdConfigBean>();
    /**
     * Guards only loadingPosIds; adConfigs is a copy-on-write list and needs no lock.
     */
    private final        ReadWriteLock    lock             = new ReentrantReadWriteLock();
    /**
     * The three flags are each set once with compareAndSet so start, requestPreload and clear do
     * their work a single time; only loading is reset, in the fetch failure path.
     */
    private final        AtomicBoolean    started          = new AtomicBoolean(false);
    private final        AtomicBoolean    loading          = new AtomicBoolean(false);
    private final        AtomicBoolean    cleared          = new AtomicBoolean(false);

    // 默认加载的广告个数
    private int queueSize = 3;

    /**
     * The compareAndSet makes later calls do nothing, so the config request with the current
     * queueSize is sent at most once per process.
     */
    private void startOnce() {
        if (started.compareAndSet(false, true)) {
            // 启动
            AdLogger.logPlain(TAG, StringDecryptor.decrypt(""));
            AdPrefetchManager.getInstance().requestConfig(queueSize);
        }
    }

    public static AdPreloader getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Starts the first batch of the plan. Each pass takes the list head, and loadAdConfig always
     * removes it, so the head moves forward. A cache hit or duplicate key makes loadAdConfig
     * recurse into the next entry within the same pass, so one pass can use up several entries.
     */
    private void handlePreLoadBean(PreLoadBean preLoadBean, boolean auto) {

        // Leaves loading set to true, so a later requestPreload does not fetch again.
        if (!SdkCore.isFullyInitialized()) {
            // SDK未初始化，不能进行请求广告
            AdLogger.logInfo(null, StringDecryptor.decrypt("") +
                                   AdPreloader.class.getCanonicalName() +
                                   StringDecryptor.decrypt(""));
            return;
        }

        int adLoadQueueSize = preLoadBean.adLoadQueueSize;
        // Stores the server value so that a later startOnce requests config with it instead of the
        // default 3.
        queueSize = adLoadQueueSize;
        AdLogger.logPlain(TAG, StringDecryptor.decrypt("") + queueSize);

        List<PreLoadBean.AdConfigBean> adConfigs = preLoadBean.positionList;

        AdLogger.logPlain(TAG, StringDecryptor.decrypt("") + adConfigs.toString());

        // With nothing to preload, startIfEmpty may trigger the one-time start directly.
        if (adConfigs.isEmpty()) {
            AdLogger.logPlain(TAG, StringDecryptor.decrypt(""));
            startIfEmpty(auto);
            return;
        }

        // Caps the loop at the list length, e.g. a queue size of 3 with 2 positions gives 2
        // passes.
        if (adConfigs.size() < queueSize) {
            adLoadQueueSize = adConfigs.size();
        }

        for (int i = 0; i < adLoadQueueSize; i++) {

            // Needed because recursion through loadNextAd can empty the list before the pass count
            // is reached.
            if (adConfigs.isEmpty()) {
                return;
            }

            PreLoadBean.AdConfigBean adConfig = adConfigs.get(0);

            loadAdConfig(adConfigs, adConfig, auto);
        }
    }

    /**
     * Only an automatic run with no requests in flight calls startOnce; the other two cases only
     * log warnings.
     */
    private void startIfEmpty(boolean auto) {
        if (auto && adConfigs.isEmpty()) {
            startOnce();
        } else if (!auto) {
            AdLogger.logChunkedWarning(TAG, StringDecryptor.decrypt(""));
        } else {
            AdLogger.logChunkedWarning(TAG, StringDecryptor.decrypt(""));
        }
    }

    /**
     * The adConfigs parameter is the plan list being drained, and this.adConfigs is the in-flight
     * list.
     */
    private void loadAdConfig(final List<PreLoadBean.AdConfigBean> adConfigs, final PreLoadBean.AdConfigBean adConfig, final boolean auto) {

        final String adPosId = adConfig.adPosId;
        final String vAdPosId = adConfig.vAdPosId;
        // A virtual position id takes precedence as the key for the cache check and for duplicate
        // tracking, e.g. ids "A" and "V" give key "V", and "A" with an empty virtual id gives "A".
        final String cacheKey = TextUtils.isEmpty(vAdPosId) ? adPosId : vAdPosId;

        // 判断缓存中，是否有广告
        if (AdPoolRegistry.getTaskFactory().hasCachedAd(cacheKey)) {
            AdLogger.logPlain(TAG, StringDecryptor.decrypt("") + adPosId + StringDecryptor.decrypt("") + vAdPosId);
            // Skipped configs are dropped from the plan and the next one is tried right away, so
            // the batch still starts its share of requests.
            adConfigs.remove(adConfig);
            // 缓存中已有,请求下一条预加载广告
            loadNextAd(adConfigs, auto);
            return;
        }

        if (isLoadingPosId(cacheKey)) {
            AdLogger.logPlain(TAG, StringDecryptor.decrypt("") +
                                   adPosId + StringDecryptor.decrypt("") + vAdPosId);
            adConfigs.remove(adConfig);
            // 正在请求当中
            loadNextAd(adConfigs, auto);
            return;
        }
        // Marked before the load call, so a second request for the same key is skipped while this
        // one is pending.
        addLoadingPosId(cacheKey);

        XYAdRequest adRequest = new XYAdRequest(adPosId);
        // Both callbacks free the key, drop the config from the in-flight list, continue with the
        // next plan entry, and then test for an empty in-flight list; this chain keeps the batch
        // running until the plan is used up.
        XYAdHandler adHandler = new XYAdHandler(SdkCore.getApplication(), adRequest, new AdContainer2(),
                                                new EmptyAdListener() {

                                                    @Override
                                                    public void onAdFailed(String message) {
                                                        super.onAdFailed(message);

                                                        removeLoadingPosId(cacheKey);
                                                        AdPreloader.this.adConfigs.remove(adConfig);

                                                        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + adPosId + StringDecryptor.decrypt("") + vAdPosId);
                                                        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + AdPreloader.this.adConfigs.size() + StringDecryptor.decrypt("") + AdPreloader.this.adConfigs.toString());

                                                        // 加载下一条广告
                                                        loadNextAd(adConfigs, auto);

                                                        // Runs after loadNextAd, so startOnce only fires
                                                        // when the plan produced no new request that is
                                                        // still pending.
                                                        startIfEmpty(auto);

                                                    }

                                                    @Override
                                                    public void onAdLoaded() {
                                                        super.onAdLoaded();
                                                        removeLoadingPosId(cacheKey);
                                                        AdPreloader.this.adConfigs.remove(adConfig);

                                                        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + adPosId + StringDecryptor.decrypt("") + vAdPosId);
                                                        AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + AdPreloader.this.adConfigs.size() + StringDecryptor.decrypt("") + AdPreloader.this.adConfigs.toString());
                                                        // 加载下一条广告
                                                        loadNextAd(adConfigs, auto);

                                                        startIfEmpty(auto);


                                                    }
                                                });

        // 有虚拟广告位ID时按虚拟广告位加载
        if (!TextUtils.isEmpty(vAdPosId)) {
            adHandler.loadVirtualAd();
        } else {
            adHandler.loadAd();
        }

        // Moves the config from the plan to the in-flight list after the load call, so the loop in
        // handlePreLoadBean sees the next entry at index 0.
        adConfigs.remove(adConfig);
        this.adConfigs.add(adConfig);
        AdLogger.logPlain(TAG, StringDecryptor.decrypt("") + adPosId + StringDecryptor.decrypt("") + vAdPosId);
        AdLogger.logPlain(TAG, StringDecryptor.decrypt("") + this.adConfigs.size() + StringDecryptor.decrypt("") + this.adConfigs.toString());
    }

    /**
     * Returns quietly when the plan is empty, which ends the callback chain.
     */
    private void loadNextAd(List<PreLoadBean.AdConfigBean> adConfigs, boolean auto) {
        if (adConfigs.isEmpty()) {
            return;
        }

        // 加载下一条广告
        loadAdConfig(adConfigs, adConfigs.get(0), auto);
    }

    /**
     * A write lock is taken because the set is a plain HashSet shared by callbacks and callers.
     */
    private void removeLoadingPosId(String loadingPosId) {

        lock.writeLock().lock();

        try {
            loadingPosIds.remove(loadingPosId);
        } finally {

            lock.writeLock().unlock();
        }

    }

    /**
     * The read lock lets several checks run at the same time while excluding add and remove.
     */
    private boolean isLoadingPosId(String loadingPosId) {
        try {
            lock.readLock().lock();
            return loadingPosIds.contains(loadingPosId);
        } finally {
            lock.readLock().unlock();
        }
    }

    private void addLoadingPosId(String loadingPosId) {

        lock.writeLock().lock();

        try {
            loadingPosIds.add(loadingPosId);
        } finally {
            lock.writeLock().unlock();
        }

    }

    /**
     * Starts through the same one-time path as startIfEmpty.
     */
    public void start() {
        startOnce();
    }

    /**
     * Fills the bottom ad pool once; later calls only find cleared already set.
     */
    public void clear() {
        if (cleared.compareAndSet(false, true)) {
            AdLogger.logPlain(TAG, StringDecryptor.decrypt(""));
            BottomAdPoolManager.getInstance().fillCache();
        }
    }

    /**
     * 是否启动了
     */
    public boolean isStarted() {
        return started.get();
    }

    /**
     * 是否已请求预加载
     */
    public boolean isLoading() {
        return loading.get();
    }

    /**
     * 请求预加载广告
     */
    public void requestPreload(final boolean auto) {
        // Only the first caller fetches; the failure callback resets the flag so a later call can
        // retry.
        if (loading.compareAndSet(false, true)) {

            // Reported only when a fetch is really started, not when the call is rejected as a
            // repeat.
            AdStatsLogger.reportLaunch();
            AdPositionConfigManager.getInstance(SdkCore.getApplication()).fetchPreLoad(new ResultCallback2<PreLoadBean>() {
                @Override
                public void onFailure(String msg) {
                    loading.set(false);
                }

                @Override
                public void onSuccess(PreLoadBean preLoadBean) {
                    handlePreLoadBean(preLoadBean, auto);
                }
            });

        } else {
            AdLogger.logInfo(TAG, StringDecryptor.decrypt(""));
        }
    }

    public void preload() {
        requestPreload(true);
    }

    /**
     * Entry point that always applies the position rules.
     */
    public void loadTask(final AdSlotChain item) {
        loadTaskInternal(item, true);
    }

    /**
     * With checkRules on, a slot whose position config turns off auto push on empty cache is
     * skipped, and with auto push on it is skipped when it has no valid chain. A slot with no
     * config, or a call with checkRules off, goes on to loading.
     */
    public void loadTaskInternal(final AdSlotChain item, boolean checkRules) {
        if (item == null) {
            AdLogger.logInfo(TAG, StringDecryptor.decrypt(""));
            return;
        }
        String adPosId = item.getAdType();
        String vAdPosId = item.cacheKey;
        if (checkRules) {
            AdLogger.logPlain(StringDecryptor.decrypt("") + vAdPosId, item.logPrefix + StringDecryptor.decrypt(""));
            PositionConfigBean positionConfig = ConfigRegistry.getPositionConfig(adPosId);
            if (positionConfig != null) {
                if (positionConfig.isCacheEmptyAutoPush()) {
                    AdLogger.logPlain(StringDecryptor.decrypt("") + vAdPosId, item.logPrefix + StringDecryptor.decrypt(""));
                    if (!item.hasValidChain()) {
                        AdLogger.logPlain(StringDecryptor.decrypt("") + vAdPosId, item.logPrefix + StringDecryptor.decrypt(""));
                        return;
                    }
                } else {
                    AdLogger.logPlain(StringDecryptor.decrypt("") + vAdPosId, item.logPrefix + StringDecryptor.decrypt(""));
                    return;
                }
            } else {
                AdLogger.logPlain(StringDecryptor.decrypt("") + vAdPosId, item.logPrefix + StringDecryptor.decrypt(""));
            }
        } else {
            AdLogger.logPlain(StringDecryptor.decrypt("") + vAdPosId, item.logPrefix + StringDecryptor.decrypt(""));
        }

        // Uses the slot's cacheKey as the in-flight key, the same set that preloading uses, so the
        // two paths never load one key at once.
        if (isLoadingPosId(vAdPosId)) {

            AdLogger.logPlain(StringDecryptor.decrypt("") + vAdPosId, item.logPrefix +

                                                                     StringDecryptor.decrypt(""));
            return;
        }
        addLoadingPosId(vAdPosId);

        AdLogger.logPlain(StringDecryptor.decrypt("") + vAdPosId, item.logPrefix + StringDecryptor.decrypt(""));

        XYAdHandler adHandler = item.getAdHandler();

        // Loads through a copy with its own listener that frees the key on either outcome, leaving
        // the slot's own handler and listener as they were.
        XYAdHandler realHandler = XYAdHandler.copy(adHandler);

        realHandler.setAdListener(new EmptyAdListener() {
            @Override
            public void onAdFailed(String error) {
                super.onAdFailed(error);
                removeLoadingPosId(vAdPosId);

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removeLoadingPosId(vAdPosId);
            }
        });

        // The virtual choice is read from the original handler; checkRules then picks the
        // with-rules or without-rules variant.
        if (adHandler.isVirtualAd()) {

            if (checkRules) {
                realHandler.loadVirtualAdWithRules();
            } else {
                realHandler.loadVirtualAdWithoutRules();
            }

        } else {
            if (checkRules) {
                realHandler.loadAdWithRules();
            } else {
                realHandler.loadAdWithoutRules();
            }
        }

    }

    /**
     * Acts only when the position config turns on bidding with a non-empty cache. The ad factory
     * is asked first and the task factory's peeked loader second. If neither has a loader, nothing
     * is loaded.
     */
    public void bidFromCache(XYAdHandler xyAdHandler) {
        if (xyAdHandler == null) {
            return;
        }

        final String compatVerAdId = xyAdHandler.getPositionId();
        PositionConfigBean positionConfig = ConfigRegistry.getPositionConfig(compatVerAdId);
        if (positionConfig != null && positionConfig.isCacheNotEmptyAutoBidding()) {

            AdLoader adLoader = null;

            // 先从广告缓存中查找，找不到再从任务缓存中查找
            AdLoader adCache = AdPoolRegistry.getAdFactory().createLoader(xyAdHandler.getAdSource(), xyAdHandler.getPositionId(), xyAdHandler.getSubPositionId(), false);

            if (adCache != null) {
                AdLogger.logChunkedWarning(TAG, StringDecryptor.decrypt(""));
                adLoader = adCache;
            } else {
                AdLogger.logChunkedWarning(TAG, StringDecryptor.decrypt(""));
                AdLoader adCaches = AdPoolRegistry.getTaskFactory().peekLoader(xyAdHandler.getTaskKey());
                if (adCaches != null) {
                    AdLogger.logChunkedWarning(TAG, StringDecryptor.decrypt(""));
                    adLoader = adCaches;
                } else {
                    AdLogger.logChunkedWarning(TAG, StringDecryptor.decrypt(""));
                }
            }

            if (adLoader == null) {
                return;
            }

            AdLogger.logPlain(StringDecryptor.decrypt("") + compatVerAdId, StringDecryptor.decrypt("") + adLoader.getSource().getSourceType() + StringDecryptor.decrypt("") + adLoader.getPositionId() + StringDecryptor.decrypt("") + adLoader.getEcpm());

            // The found loader is not handed over; only its position, source type, eCPM, request
            // id and load mode go, as statistics, to a copy of the caller's handler.
            XYAdHandler realHandler = XYAdHandler.copy(xyAdHandler);

            AdStatisticsBuilder adStatics = new AdStatisticsBuilder();

            adStatics.setPositionId(adLoader.getPositionId());
            adStatics.setSourceType(adLoader.getSource().getSourceType());
            adStatics.setEcpm(adLoader.getEcpm());
            adStatics.setRequestId(adLoader.getStatisticsAdBean().getRequestId());
            adStatics.setLoadMode(adLoader.getLoadMode());

            AdLogger.logChunkedWarning(AdPreloader.TAG, StringDecryptor.decrypt("") + adLoader.getEcpm());
            // 把缓存中的广告交给广告处理器，并传入统计数据
            realHandler.loadWithStatistics(adStatics);
        }
    }

    /**
     * The instance is built when this holder class is first initialized, which the JVM does once
     * and thread-safely on the first getInstance call.
     */
    public static class SingletonHolder {
        private static final AdPreloader instance = new AdPreloader();

        private SingletonHolder() {
        }

        public static AdPreloader getInstance() {
            return instance;
        }
    }
}
