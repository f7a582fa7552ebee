/*
 * Holds the SDK's ad configuration as a singleton. init loads a persisted or bundled
 * product-to-position id map and may schedule a remote id-map fetch. requestConfig and
 * refreshConfig get plan settings either remotely or from a persisted copy, and both pass them
 * through applyConfig. fetchAds loads the strategy file, with only one load running at a time.
 * Lookups in the id maps go through a read-write lock and prefer the remote map once it is
 * non-empty. Two elapsedRealtime stamps drive refresh: lastFetchTime for settings and
 * lastRequestTime for strategy files, where -1 means never tried and 0 means the last attempt
 * failed.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ResourceUtils;
import com.xiang.yun.major.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.xiang.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.greenrobot.eventbus.EventBus;

public class AdConfigManager {
    private static final long HALF_DAY_MILLIS = 43200000;
    private static final long FIVE_MINUTES_MILLIS = 300000;
    /**
     * Position ids already handed to requestAdsFor. The set is only ever added to, so each id can
     * trigger that method's fetch at most once per process.
     */
    private static final Set<String> pendingRequests = new HashSet<>();

    private boolean switchEnabled;
    private String sourceTag;
    private BigDecimal priceRatio;
    private BigDecimal bidRatio;
    private final ReadWriteLock cacheLock = new ReentrantReadWriteLock();
    private boolean forceDisabled;
    /**
     * Filled by fetchProductIds. Once it is non-empty, it replaces localIdMap for every lookup.
     */
    private final Map<String, String> remoteIdMap = new HashMap<>();
    /**
     * Filled from the persisted map or the bundled asset. It is cleared as soon as a non-empty
     * remote map arrives.
     */
    private final Map<String, String> localIdMap = new HashMap<>();
    /**
     * Built by applyConfig and keyed by positionId. Entries are overwritten on later applies but
     * never removed, so positions dropped from a newer config stay.
     */
    private final Map<Integer, AdConfig2.AdPositionItem> positionsById = new HashMap<>();
    private List<String> blockedIds;
    private Integer bidType;
    /**
     * Time of the last settings fetch on the elapsedRealtime clock; -1 means never fetched and 0
     * means the fetch failed.
     */
    private long lastFetchTime = -1L;
    /**
     * Time of the last strategy-file load on the same clock, with the same -1 and 0 meanings.
     */
    private long lastRequestTime = -1L;
    public List<String> whiteList;
    /**
     * Percentage gate for shouldShowAd. The default 100 lets every non-whitelisted call pass.
     */
    public int sampleThreshold = 100;
    public int maxRetry = 3;
    /**
     * Set only when remote settings arrive successfully. It stays false when a persisted copy is
     * applied instead.
     */
    private final AtomicBoolean configReady = new AtomicBoolean(false);
    private final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Gate for fetchAds. Both strategy callbacks clear it, which allows the next load.
     */
    private final AtomicBoolean requestInFlight = new AtomicBoolean(false);

    private AdConfigManager() {
    }

    /**
     * The order matters: default source configs come first, then the id map is loaded
     * (synchronously or in the background), and only then, 3 seconds later, the optional remote id
     * fetch whose result takes precedence.
     */
    public void init() {
        AdSourceConfigHolder.initDefault();
        loadCachedIdMap();
        if (SdkCore.getConfig().isPreloadEnabled()) {
            ThreadUtils2.runDelayed(this::fetchProductIds, 3000L);
        }
    }

    public void preload() {
    }

    public static AdConfigManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * When the registry flag is on, the load is skipped in the first ten minutes after midnight on
     * matching devices, or when the persisted fetch time is under 2 hours (7200000 ms) old. A skip
     * stamps lastRequestTime with the current time, so refreshIfExpired waits another 12 hours;
     * for example, a persisted fetch 1 hour ago means no load now.
     */
    public void tryFetchAds() {
        if (ConfigRegistry.isEnabled()) {
            Calendar cal = Calendar.getInstance();
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            if (DeviceInfo3.isManufacturerMatchSecond() && hour == 0 && minute >= 0 && minute <= 10) {
                AdLogger.logChunkedWarning(null, StringDecryptor.decrypt(""));
                lastRequestTime = SystemClock.elapsedRealtime();
                return;
            }

            // This local shadows the field. It holds a persisted wall-clock value, whereas the
            // field uses elapsedRealtime.
            long lastFetchTime = KvStore.open(StringDecryptor.decrypt(""))
                    .decodeLong(StringDecryptor.decrypt(""));
            if (lastFetchTime > 0 && System.currentTimeMillis() - lastFetchTime < 7200000L) {
                AdLogger.logChunkedWarning(null, StringDecryptor.decrypt(""));
                lastRequestTime = SystemClock.elapsedRealtime();
                return;
            }
        }
        fetchAds();
    }

    /**
     * On failure, the persisted plan config is applied and lastFetchTime becomes 0. shouldShowAd's
     * 12-hour check then re-requests once device uptime exceeds 12 hours. On success, the settings
     * are applied, persisted and time-stamped.
     */
    public void requestConfig() {
        loading.set(true);
        ConfigRepository.getInstance(SdkCore.getApplication()).fetchSettings(new ResultCallback2<AdConfig2>() {
            @Override
            public void onFailure(String message) {
                loading.set(false);
                AdConfig2 cached = ConfigRegistry.loadPlanConfig();
                applyConfig(cached);
                lastFetchTime = 0L;
            }

            @Override
            public void onSuccess(AdConfig2 settings) {
                AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                // Set before applyConfig, so ConfigEvent subscribers already see the flag as true.
                configReady.set(true);
                loading.set(false);
                applyConfig(settings);
                ConfigRegistry.savePlanConfig(settings);
                lastFetchTime = SystemClock.elapsedRealtime();
                if (settings.switches != null) {
                    StatsFacade.reportBatch(settings.switches.batchSize, settings.switches.batchDelay, settings.switches.batchRetry, settings.switches.batchItems);
                }
            }
        });
    }

    public static boolean isConfigEnabled() {
        AdConfig2 config = ConfigRegistry.loadPlanConfig();
        if (config != null && config.switches != null) {
            return config.switches.configEnabled;
        }
        return false;
    }

    public AdConfig2.AdPositionItem getPosition(int positionId) {
        if (positionsById.containsKey(positionId)) {
            return positionsById.get(positionId);
        }
        AdConfig2.AdPositionItem defaultItem = null;
        return defaultItem.getDefault();
    }

    /**
     * Falls back to 1 and caches it when no applied config has supplied a parsable ratio.
     */
    public BigDecimal getBidRatio() {
        if (bidRatio == null) {
            bidRatio = BigDecimal.valueOf(1L);
        }
        return bidRatio;
    }

    public boolean isBidEnabled() {
        AdConfig2 config = ConfigRegistry.loadPlanConfig();
        if (config != null && config.switches != null) {
            return config.switches.bidEnabled;
        }
        return false;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public static Double getEcpm() {
        AdConfig2 config = ConfigRegistry.loadPlanConfig();
        if (config != null && config.switches != null) {
            return config.switches.ecpm;
        }
        return null;
    }

    public String getAppKey() {
        AdConfig2 config = ConfigRegistry.loadPlanConfig();
        return config != null ? config.appKey : "";
    }

    public String getDisplayName() {
        AdConfig2 config = ConfigRegistry.loadPlanConfig();
        return config != null ? config.displayName : "";
    }

    /**
     * A found value is cached. If the lookup still yields nothing, 1 is returned without caching,
     * so later calls try the lookup again.
     */
    public int getBidType() {
        if (bidType == null) {
            loadBidType();
        }
        if (bidType == null) {
            return 1;
        }
        return bidType;
    }

    /**
     * Any value below 1, such as 0 from a config, maps to 3.
     */
    public int getRetryCount() {
        return maxRetry < 1 ? 3 : maxRetry;
    }

    private void loadBidType() {
        AdSourceIDConfig config = AdSourceConfigHolder.getInstance().getConfig(StringDecryptor.decrypt(""));
        if (config != null) {
            bidType = config.bidType;
        }
    }

    /**
     * Under the read lock, uses the remote map when it is non-empty and the local map otherwise.
     * The input id is returned unchanged when the key is absent or maps to an empty value. For
     * example, a remote entry "p1" mapped to "" returns "p1".
     */
    public String getMappedId(String positionId) {
        Map<String, String> map;
        try {
            cacheLock.readLock().lock();
            map = localIdMap;
            if (remoteIdMap != null && !remoteIdMap.isEmpty()) {
                map = remoteIdMap;
            }
            if (map == null || !map.containsKey(positionId)) {
                return positionId;
            }
            String value = map.get(positionId);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        } finally {
            cacheLock.readLock().unlock();
        }
        return positionId;
    }

    /**
     * Uses the same map choice as getMappedId. The result is true even when the mapped value is
     * empty.
     */
    public boolean hasLocalId(String positionId) {
        try {
            cacheLock.readLock().lock();
            Map<String, String> map = localIdMap;
            if (remoteIdMap != null && !remoteIdMap.isEmpty()) {
                map = remoteIdMap;
            }
            if (map != null) {
                return map.containsKey(positionId);
            }
            return false;
        } finally {
            cacheLock.readLock().unlock();
        }
    }

    /**
     * Synchronized, so the membership check and the add happen together. Returns early for one
     * fixed id constant, for ids already recorded, while a load is in flight, or when offline. An
     * id is recorded before fetchAds runs, so a failed load is not retried through this method.
     */
    public synchronized void requestAdsFor(String positionId) {
        if (StringDecryptor.decrypt("").equals(positionId)) {
            return;
        }
        if (pendingRequests.contains(positionId)) {
            return;
        }
        if (requestInFlight.get()) {
            return;
        }
        if (!DeviceInfo3.isNetworkConnected(SdkCore.getApplication())) {
            AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + positionId + StringDecryptor.decrypt(""));
            return;
        }
        AdLogger.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + positionId + StringDecryptor.decrypt(""));
        pendingRequests.add(positionId);
        fetchAds();
    }

    /**
     * Reads blockedIds from the last applied config. An empty id or an absent or empty list counts
     * as not blocked.
     */
    public boolean isBlocked(String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            return false;
        }
        if (blockedIds == null || blockedIds.size() <= 0) {
            return false;
        }
        boolean blocked = blockedIds.contains(positionId);
        AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + positionId + StringDecryptor.decrypt("") + blocked);
        return blocked;
    }

    /**
     * Times the remote mapping fetch in an AdPositionConfig event, with waterfallIndex 0 on
     * success and -1 on failure. An empty success result returns without reporting. Results are
     * merged into remoteIdMap under the write lock. The local map is then cleared and the remote
     * map persisted, so the next init's loadCachedIdMap starts from it.
     */
    private void fetchProductIds() {
        final AdPositionConfig event = new AdPositionConfig();
        event.setPreloadTime(SystemClock.uptimeMillis());
        AdPositionConfigManager.getInstance(SdkCore.getApplication()).fetchProdIdMappings(new ResultCallback2<List<AdProdID2PosAdIDBean>>() {
            @Override
            public void onSuccess(List<AdProdID2PosAdIDBean> idMaps) {
                if (idMaps.isEmpty()) {
                    return;
                }
                event.setShowTime(SystemClock.uptimeMillis());
                event.setWaterfallIndex(0);
                EventTracker3.noOp(event);
                try {
                    // The lock and maps are reached through the static accessors because this code
                    // runs in the anonymous callback.
                    AdConfigManager.getCacheLock(AdConfigManager.this).writeLock().lock();
                    for (int i = 0; i < idMaps.size(); i++) {
                        AdProdID2PosAdIDBean bean = idMaps.get(i);
                        AdConfigManager.getRemoteIdMap(AdConfigManager.this).put(bean.productID, bean.positionId);
                    }
                    if (!AdConfigManager.getRemoteIdMap(AdConfigManager.this).isEmpty()) {
                        AdConfigManager.getLocalIdMap(AdConfigManager.this).clear();
                        ConfigRegistry.saveStringMap(AdConfigManager.getRemoteIdMap(AdConfigManager.this));
                    }
                } finally {
                    AdConfigManager.getCacheLock(AdConfigManager.this).writeLock().unlock();
                }
            }

            @Override
            public void onFailure(String message) {
                event.setWaterfallIndex(-1);
                event.setShowTime(SystemClock.uptimeMillis());
                EventTracker3.noOp(event);
            }
        });
    }

    /**
     * The persisted map is preferred. When it is absent or empty, the bundled asset is parsed on a
     * background thread, so early getMappedId calls may see an empty map and return ids unchanged.
     */
    private void loadCachedIdMap() {
        Map<String, String> cached = ConfigRegistry.loadStringMap();
        if (cached == null || cached.isEmpty()) {
            AsyncExecutor.execute(this::loadLocalIds);
        } else {
            localIdMap.putAll(cached);
        }
    }

    /**
     * A parse failure is printed and leaves localIdMap untouched.
     */
    private void loadLocalIds() {
        String json = ResourceUtils.readAssets2String(StringDecryptor.decrypt(""));
        if (json != null) {
            List<AdProdID2PosAdIDBean> beans = null;
            try {
                beans = JSON.parseArray(json, AdProdID2PosAdIDBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (beans != null) {
                try {
                    cacheLock.writeLock().lock();
                    for (AdProdID2PosAdIDBean bean : beans) {
                        localIdMap.put(bean.productID, bean.positionId);
                    }
                } finally {
                    cacheLock.writeLock().unlock();
                }
            }
        }
    }

    /**
     * compareAndSet turns concurrent callers into no-ops until onAdsLoaded or onAdsLoadError
     * clears the flag.
     */
    public void fetchAds() {
        if (requestInFlight.compareAndSet(false, true)) {
            AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            AdStrategyManager.getInstance().fetchAdStrategyFile(
                    this::onAdsLoaded,
                    this::onAdsLoadError
            );
        }
    }

    public boolean isRequesting() {
        return loading.get();
    }

    /**
     * The current time is stamped, which restarts refreshIfExpired's 12-hour window.
     */
    private void onAdsLoaded(AdConfigGroup response) {
        if (AdLogger.isLoggingEnabled()) {
            AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + AutoStrategyFileCodec.serialize(response));
        }
        requestInFlight.set(false);
        ConfigRegistry.registerCallback(response);
        lastRequestTime = SystemClock.elapsedRealtime();
    }

    /**
     * Storing 0 makes the next refreshIfExpired call, reached through shouldShowAd, retry at once.
     */
    private void onAdsLoadError(VolleyError error) {
        AdLogger.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + error.getMessage());
        requestInFlight.set(false);
        lastRequestTime = 0L;
    }

    /**
     * One-way latch: nothing in this class resets it.
     */
    public void markForceDisabled() {
        forceDisabled = true;
    }

    /**
     * The latch wins. Otherwise the persisted plan's switch decides, and a missing plan or
     * switches means false.
     */
    public boolean isForceDisabled() {
        if (forceDisabled) {
            AdLogger.logPlain(EventTracker3.logTag, StringDecryptor.decrypt(""));
            return true;
        }
        AdConfig2 config = ConfigRegistry.loadPlanConfig();
        if (config != null && config.switches != null) {
            return config.switches.forceDisabled;
        }
        return false;
    }

    public BigDecimal getPriceRatio() {
        if (priceRatio == null) {
            priceRatio = BigDecimal.valueOf(1L);
        }
        return priceRatio;
    }

    /**
     * May first start an asynchronous settings request when the last fetch is over 12 hours
     * (43200000 ms) old, and may refresh the strategy file; this call still uses the current
     * values. Whitelisted ids always pass. Otherwise a random value in 0..98 must be below
     * sampleThreshold: 100 passes every call, 50 passes the 50 values 0..49, and 0 passes none.
     */
    public boolean shouldShowAd(String positionId) {
        if (lastFetchTime >= 0
                && SystemClock.elapsedRealtime() - lastFetchTime > HALF_DAY_MILLIS) {
            requestConfig();
        }
        refreshIfExpired();
        if (whiteList != null && whiteList.contains(positionId)) {
            AdLogger.logChunkedWarning(EventTracker3.logTag, positionId + StringDecryptor.decrypt(""));
            return true;
        } else {
            int rand = new Random().nextInt(99);
            System.out.println(rand);
            AdLogger.logChunkedWarning(EventTracker3.logTag, positionId + StringDecryptor.decrypt("") + sampleThreshold);
            if (rand < sampleThreshold) {
                AdLogger.logChunkedWarning(EventTracker3.logTag, positionId + StringDecryptor.decrypt(""));
                return true;
            } else {
                AdLogger.logChunkedWarning(EventTracker3.logTag, positionId + StringDecryptor.decrypt(""));
                return false;
            }
        }
    }

    /**
     * A persisted filter state saved less than 30 minutes (1800000 ms) ago and holding a config is
     * applied locally, with lastFetchTime stamped now; for example, one saved 20 minutes ago is
     * applied. Anything older, or without a config, falls back to requestConfig.
     */
    public void refreshConfig() {
        loading.set(true);
        CachedConfig cached = ConfigRegistry.loadFilterState();
        if (cached == null || System.currentTimeMillis() - cached.savedAt >= 1800000L || cached.config == null) {
            loading.set(false);
            requestConfig();
        } else {
            loading.set(false);
            applyConfig(cached.config);
            lastFetchTime = SystemClock.elapsedRealtime();
            AdLogger.logChunkedWarning(null, StringDecryptor.decrypt(""));
        }
    }

    /**
     * A value of 0 (failed) triggers a load at once. A value of -1 never triggers one here. A
     * positive stamp older than 12 hours does trigger one.
     */
    private void refreshIfExpired() {
        if (lastRequestTime == 0
                || (lastRequestTime > 0 && SystemClock.elapsedRealtime() - lastRequestTime > HALF_DAY_MILLIS)) {
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            fetchAds();
        }
    }

    /**
     * For null settings, the whitelist is reset to empty and the threshold to 100, but ratios,
     * blocked ids and positions are kept. ConfigEvent is posted in both cases, carrying null in
     * the null case.
     */
    private void applyConfig(AdConfig2 settings) {
        if (settings != null) {
            whiteList = settings.whiteList;
            sampleThreshold = settings.sampleThreshold != null ? settings.sampleThreshold : 100;
            if (settings.switches != null) {
                blockedIds = settings.switches.blockedIds;
                switchEnabled = settings.switches.switchEnabled;
            }
            // A parse exception is swallowed and keeps the earlier values. If priceRatio fails to
            // parse, bidRatio is not assigned either.
            try {
                priceRatio = new BigDecimal(settings.priceRatio);
                bidRatio = new BigDecimal(settings.bidRatio);
            } catch (Exception e) {
            }
            String sourceIdConfigs = settings.sourceIdConfigs;
            sourceTag = settings.sourceTag;
            // When present, source id configs are persisted, the holder is reset, sources are
            // re-registered and bidType is reloaded. An exception here is swallowed and can leave
            // bidType stale.
            if (!TextUtils.isEmpty(sourceIdConfigs)) {
                ConfigRegistry.saveSourceIdConfigs(sourceIdConfigs);
                AdSourceConfigHolder.reset();
                try {
                    AdSourceManager.requireInstance().registerConfiguredSources();
                    loadBidType();
                } catch (Exception e) {
                }
            }
            if (settings.positionItems != null && !settings.positionItems.isEmpty()) {
                for (AdConfig2.AdPositionItem item : settings.positionItems) {
                    positionsById.put(item.positionId, item);
                }
            }
            AdCacheChecker.updateConfig(settings);
            // Assigned without a check; getRetryCount maps values below 1 to 3.
            maxRetry = settings.maxRetry;
        } else {
            whiteList = new ArrayList<>();
            sampleThreshold = 100;
        }
        EventBus.getDefault().post(new ConfigEvent(settings));
    }

    public boolean isSwitchEnabled() {
        return switchEnabled;
    }

    public boolean isConfigReadyFlag() {
        return configReady.get();
    }

    /**
     * The instance is created when this holder class is first initialized, and JVM class
     * initialization makes that creation happen once.
     */
    public static class SingletonHolder {
        private static final AdConfigManager INSTANCE = new AdConfigManager();

        private SingletonHolder() {
        }

        public static AdConfigManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Exposes the map without the lock. Callers must hold cacheLock while touching it, as
     * fetchProductIds does.
     */
    public static Map getLocalIdMap(AdConfigManager instance) {
        return instance.localIdMap;
    }

    public static Map getRemoteIdMap(AdConfigManager instance) {
        return instance.remoteIdMap;
    }

    public static ReadWriteLock getCacheLock(AdConfigManager instance) {
        return instance.cacheLock;
    }

    public static long setLastFetchTime(AdConfigManager instance, long value) {
        return instance.lastFetchTime = value;
    }

    public static void applyConfigOn(AdConfigManager instance, AdConfig2 settings) {
        instance.applyConfig(settings);
    }

    public static AtomicBoolean getLoading(AdConfigManager instance) {
        return instance.loading;
    }

    public static AtomicBoolean getConfigReady(AdConfigManager instance) {
        return instance.configReady;
    }
}
