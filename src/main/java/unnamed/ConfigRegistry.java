/*
 * Persists ad configuration and display statistics as JSON strings in named key-value stores, and
 * keeps two small in-memory tables beside them. Plan, filter-state, source-ID, high-eCPM and
 * show-count records share one main store, position configs sit in their own store keyed by
 * position ID, and a string map sits in a third store. Loaders return null or a fresh default when
 * a record is missing or fails to parse, and parse failures are mostly reported as an
 * AdErrorResponse carrying the raw text. Saving a plan also writes the CachedConfig snapshot that
 * the filter-state methods read back, so savePlanConfig must run before isFilterStateExpired can
 * return false.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigRegistry {

    /**
     * Used as the tag for AdLogger in loadFilterState.
     */
    public static final String cacheNameDefault = StringDecryptor.decrypt("");
    private static final transient String positionCacheId = StringDecryptor.decrypt("");
    private static final String mainStoreId = StringDecryptor.decrypt("");
    private static final String keyPlanConfig = StringDecryptor.decrypt("");
    private static final String keyFilterState = StringDecryptor.decrypt("");
    private static final String mapStoreId = StringDecryptor.decrypt("");
    private static final String keySourceIdConfigs = StringDecryptor.decrypt("");
    private static final String keyHighEcpmConfig = StringDecryptor.decrypt("");
    private static final String keyPositionShowStats = StringDecryptor.decrypt("");
    private static final String keyTypeShowStats = StringDecryptor.decrypt("");
    private static final String keySourceShowStats = StringDecryptor.decrypt("");
    public static final String defaultCacheId = StringDecryptor.decrypt("");
    /**
     * In-memory only and never persisted, so blocked positions reset on process restart; nothing
     * here removes an entry, and the set is not synchronized.
     */
    private static final Set<String> blockedPositionIds = new HashSet();
    /**
     * Fallback for getPositionConfig when the persistent store has no entry; a plain HashMap, so
     * concurrent writers need outside coordination.
     */
    private static final Map<String, PositionConfigBean> memoryPositionCache = new HashMap();


    public static void registerCallback(AdConfigGroup adConfigGroup) {
        CallbackRegistry.register(adConfigGroup);
    }

    public static void addAdCallback(AdConfigGroup.ConfigGroup configGroup) {
        CallbackRegistry.addCallback(configGroup);
    }

    public static void removeAdCallback(AdConfigGroup.ConfigGroup configGroup) {
        CallbackRegistry.removeCallback(configGroup);
    }

    public static AdConfigGroup getCallback() {
        return CallbackRegistry.getCallback();
    }

    public static boolean isEnabled() {
        return CallbackRegistry.isEnabled();
    }

    /**
     * Returns null both when no plan is stored and when parsing throws; only the throwing case is
     * reported, with the raw stored string attached.
     */
    public static AdConfig2 loadPlanConfig() {
        String decodeString = null;
        AdConfig2 parseObject = null;
        try {
            decodeString = KvStore.getStore(mainStoreId).decodeString(keyPlanConfig, null);
            parseObject = JSON.parseObject(decodeString, AdConfig2.class);
        } catch (Exception e) {
            AdErrorResponse adErrorResponse = new AdErrorResponse();
            adErrorResponse.resultInfo = decodeString;
            adErrorResponse.errorType = StringDecryptor.decrypt("");
            EventTracker3.reportObject(adErrorResponse);
        }
        return parseObject;
    }

    public static void savePlanConfig(AdConfig2 adConfig2) {
        // A plan with a null or empty positionItems list is dropped without touching storage, so
        // an earlier stored plan stays in place.
        if (adConfig2 != null && !(adConfig2.positionItems == null || adConfig2.positionItems.isEmpty())) {
            try {
                KvStore.getStore(mainStoreId).encode(keyPlanConfig, JSON.toJSONString(adConfig2));
            } catch (Exception e) {
            }
            // Runs even if the encode above threw, because that exception is swallowed, so the
            // filter snapshot can be newer than the stored plan.
            cacheFilterStateFromPlan(adConfig2);
        }
    }

    private static void cacheFilterStateFromPlan(AdConfig2 adConfig2) {
        // Repeats the caller's check so this method stays safe if called from elsewhere.
        if (adConfig2 != null && !(adConfig2.positionItems == null || adConfig2.positionItems.isEmpty())) {
            CachedConfig cachedConfig = new CachedConfig(adConfig2);
            try {
                KvStore.getStore(mainStoreId).encode(keyFilterState, JSON.toJSONString(cachedConfig));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Parse failures are only logged, not reported, and yield null.
     */
    public static CachedConfig loadFilterState() {
        CachedConfig cachedConfig = null;
        Exception e;
        try {
            cachedConfig = JSON.parseObject(KvStore.getStore(mainStoreId).decodeString(keyFilterState), CachedConfig.class);
        } catch (Exception e2) {
            e = e2;
            AdLogger.logThrowable(cacheNameDefault, e);
        }
        return cachedConfig;
    }

    /**
     * A missing snapshot counts as expired, so callers treat "never saved" the same as "stale".
     */
    public static boolean isFilterStateExpired() {
        CachedConfig loadFilterState = loadFilterState();
        if (loadFilterState == null || loadFilterState.isExpired()) {
            return true;
        }
        return false;
    }

    /**
     * Builds a map keyed by the upper-cased platform name; entries with a null platform are
     * skipped, and a later entry with the same platform overwrites an earlier one. Any exception
     * is swallowed and the partly filled map is returned, so the result is never null but may be
     * empty.
     */
    public static Map<String, AdSourceIDConfig> loadSourceIdConfigs() {
        Map<String, AdSourceIDConfig> hashMap = new HashMap();
        try {
            List<AdSourceIDConfig> parseArray = JSON.parseArray(KvStore.getStore(mainStoreId).decodeString(keySourceIdConfigs), AdSourceIDConfig.class);
            if (parseArray != null) {
                for (AdSourceIDConfig adSourceIDConfig : parseArray) {
                    if (adSourceIDConfig.platform != null) {
                        // toUpperCase() uses the default locale, so keys depend on the device
                        // locale for characters whose casing differs between locales.
                        hashMap.put(adSourceIDConfig.platform.toUpperCase(), adSourceIDConfig);
                    }
                }
            }
        } catch (Exception e) {
        }
        return hashMap;
    }

    public static boolean isPositionBlocked(String str) {
        return blockedPositionIds.contains(str);
    }

    public static void addBlockedPosition(String str) {
        blockedPositionIds.add(str);
    }

    /**
     * Empty or null input is ignored; otherwise the text is passed through
     * EncryptedConfigParser.decryptValue before storing, and loadSourceIdConfigs later parses that
     * stored result as a JSON array.
     */
    public static void saveSourceIdConfigs(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                KvStore.getStore(mainStoreId).encode(keySourceIdConfigs, EncryptedConfigParser.decryptValue(str));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Looks up the position ID as a key in the position store; an absent key returns null without
     * any report, while a parse failure is reported with the position ID and raw text.
     */
    public static PositionConfigBean loadPositionConfig(String str) {
        String decodeString = null;
        PositionConfigBean positionConfigBean = null;
        try {
            decodeString = KvStore.getStore(positionCacheId).decodeString(str, null);
            if (decodeString == null) {
                return null;
            }
            positionConfigBean = JSON.parseObject(decodeString, PositionConfigBean.class);
        } catch (Exception e) {
            AdErrorResponse adErrorResponse = new AdErrorResponse();
            adErrorResponse.adposId = str;
            adErrorResponse.resultInfo = decodeString;
            adErrorResponse.errorType = StringDecryptor.decrypt("");
            EventTracker3.reportObject(adErrorResponse);
        }
        if (positionConfigBean != null) {
            // Flags the bean so callers can tell it came from storage rather than from a fresh
            // response.
            positionConfigBean.setConfigFromCache(true);
        }
        return positionConfigBean;
    }

    public static void savePositionConfig(String str, PositionConfigBean positionConfigBean) {
        try {
            KvStore.getStore(positionCacheId).encode(str, JSON.toJSONString(positionConfigBean));
        } catch (Exception e) {
        }
    }

    /**
     * Writes on a background thread and then hands the callback to ThreadUtils2.runCallback; the
     * finally block makes the callback run even when serialization or encoding fails.
     */
    public static void savePositionConfig(String str, PositionConfigBean positionConfigBean, Runnable runnable) {
        final String str2 = str;
        final PositionConfigBean positionConfigBean2 = positionConfigBean;
        final Runnable runnable2 = runnable;
        ThreadUtils2.executeAsync(new Runnable() {
            public void run() {
                try {
                    KvStore.getStore(positionCacheId).encode(str2, JSON.toJSONString(positionConfigBean2));
                } catch (Exception e) {
                } finally {
                    ThreadUtils2.runCallback(runnable2);
                }
            }
        });
    }

    public static void cachePositionConfig(String str, PositionConfigBean positionConfigBean) {
        memoryPositionCache.put(str, positionConfigBean);
    }

    /**
     * Stored configs take priority, so a bean put in memoryPositionCache is only seen while no
     * stored entry exists for that ID.
     */
    public static PositionConfigBean getPositionConfig(String str) {
        PositionConfigBean loadPositionConfig = loadPositionConfig(str);
        if (loadPositionConfig != null) {
            return loadPositionConfig;
        }
        return memoryPositionCache.get(str);
    }

    /**
     * Returns the strategy ID only when the stored config has an empty limit strategy; for example
     * a config with limitStg "x" yields null even if its stgId is set.
     */
    public static String getStrategyId(String str) {
        PositionConfigBean loadPositionConfig = loadPositionConfig(str);
        if (loadPositionConfig == null || !TextUtils.isEmpty(loadPositionConfig.getLimitStg())) {
            return null;
        }
        return loadPositionConfig.getStgId();
    }

    /**
     * Never returns null: a missing or unparsable record becomes a fresh object stamped with the
     * current time, and any map left null by an older or partial record is replaced with an empty
     * one while the stored creationTime is kept.
     */
    public static TypeShowStats loadTypeShowStats() {
        TypeShowStats typeShowStats = null;
        String decodeString = null;
        try {
            decodeString = KvStore.getStore(mainStoreId).decodeString(keyTypeShowStats);
            typeShowStats = JSON.parseObject(decodeString, TypeShowStats.class);
        } catch (Exception e) {
            AdErrorResponse adErrorResponse = new AdErrorResponse();
            adErrorResponse.resultInfo = decodeString;
            adErrorResponse.errorType = StringDecryptor.decrypt("");
            EventTracker3.reportObject(adErrorResponse);
        }
        if (typeShowStats == null) {
            typeShowStats = new TypeShowStats();
            typeShowStats.creationTime = System.currentTimeMillis();
            typeShowStats.todayTypeShowCounts = new ConcurrentHashMap();
            typeShowStats.todayTypeShowCountsExcludeBingomobi = new ConcurrentHashMap();
            typeShowStats.totalTypeShowCounts = new ConcurrentHashMap();
        }
        if (typeShowStats.todayTypeShowCounts == null) {
            typeShowStats.todayTypeShowCounts = new ConcurrentHashMap();
        }
        if (typeShowStats.totalTypeShowCounts == null) {
            typeShowStats.totalTypeShowCounts = new ConcurrentHashMap();
        }
        if (typeShowStats.todayTypeShowCountsExcludeBingomobi == null) {
            typeShowStats.todayTypeShowCountsExcludeBingomobi = new ConcurrentHashMap();
        }
        return typeShowStats;
    }

    /**
     * Same fallback as loadTypeShowStats, but an empty stored string skips parsing entirely, so it
     * yields a fresh object without an error report.
     */
    @NonNull
    public static PositionShowStats loadPositionShowStats() {
        PositionShowStats positionShowStats = null;
        String decodeString = null;
        try {
            decodeString = KvStore.getStore(mainStoreId).decodeString(keyPositionShowStats);
            if (!TextUtils.isEmpty(decodeString)) {
                positionShowStats = JSON.parseObject(decodeString, PositionShowStats.class);
            }
        } catch (Exception e) {
            AdErrorResponse adErrorResponse = new AdErrorResponse();
            adErrorResponse.resultInfo = decodeString;
            adErrorResponse.errorType = StringDecryptor.decrypt("");
            EventTracker3.reportObject(adErrorResponse);
        }
        if (positionShowStats == null) {
            positionShowStats = new PositionShowStats();
            positionShowStats.creationTime = System.currentTimeMillis();
            positionShowStats.adPositionShowCounts = new ConcurrentHashMap();
        }
        if (positionShowStats.adPositionShowCounts == null) {
            positionShowStats.adPositionShowCounts = new ConcurrentHashMap();
        }
        return positionShowStats;
    }

    /**
     * Same fallback as loadTypeShowStats, with a single map to repair.
     */
    public static SourceShowStats loadSourceShowStats() {
        SourceShowStats sourceShowStats = null;
        String decodeString = null;
        try {
            decodeString = KvStore.getStore(mainStoreId).decodeString(keySourceShowStats);
            sourceShowStats = JSON.parseObject(decodeString, SourceShowStats.class);
        } catch (Exception e) {
            AdErrorResponse adErrorResponse = new AdErrorResponse();
            adErrorResponse.resultInfo = decodeString;
            adErrorResponse.errorType = StringDecryptor.decrypt("");
            EventTracker3.reportObject(adErrorResponse);
        }
        if (sourceShowStats == null) {
            sourceShowStats = new SourceShowStats();
            sourceShowStats.creationTime = System.currentTimeMillis();
            sourceShowStats.todaySourceShowCounts = new ConcurrentHashMap();
        }
        if (sourceShowStats.todaySourceShowCounts == null) {
            sourceShowStats.todaySourceShowCounts = new ConcurrentHashMap();
        }
        return sourceShowStats;
    }

    /**
     * Fire-and-forget: the object reference is serialized when the task runs, so changes made to
     * it before then are included, and any failure is silently dropped.
     */
    public static void saveTypeShowStatsAsync(TypeShowStats typeShowStats) {
        final TypeShowStats typeShowStats2 = typeShowStats;
        AsyncExecutor.execute(new Runnable() {
            public void run() {
                try {
                    KvStore.getStore(mainStoreId).encode(keyTypeShowStats, JSON.toJSONString(typeShowStats2));
                } catch (Exception e) {
                }
            }
        });
    }

    public static void savePositionShowStatsAsync(PositionShowStats positionShowStats) {
        final PositionShowStats positionShowStats2 = positionShowStats;
        AsyncExecutor.execute(new Runnable() {
            public void run() {
                try {
                    KvStore.getStore(mainStoreId).encode(keyPositionShowStats, JSON.toJSONString(positionShowStats2));
                } catch (Exception e) {
                }
            }
        });
    }

    public static void saveSourceShowStatsAsync(SourceShowStats sourceShowStats) {
        final SourceShowStats sourceShowStats2 = sourceShowStats;
        AsyncExecutor.execute(new Runnable() {
            public void run() {
                try {
                    KvStore.getStore(mainStoreId).encode(keySourceShowStats, JSON.toJSONString(sourceShowStats2));
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Returns null when nothing is stored or parsing fails; only failures are reported.
     */
    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        String decodeString = null;
        HighEcpmPositionConfigBean parseObject = null;
        try {
            decodeString = KvStore.getStore(mainStoreId).decodeString(keyHighEcpmConfig, null);
            parseObject = JSON.parseObject(decodeString, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            AdErrorResponse adErrorResponse = new AdErrorResponse();
            adErrorResponse.resultInfo = decodeString;
            adErrorResponse.errorType = StringDecryptor.decrypt("");
            EventTracker3.reportObject(adErrorResponse);
        }
        return parseObject;
    }

    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
        try {
            KvStore.getStore(mainStoreId).encode(keyHighEcpmConfig, JSON.toJSONString(highEcpmPositionConfigBean));
        } catch (Exception e) {
        }
    }

    /**
     * The store name is also used as the key inside that store, and loadStringMap and
     * saveStringMap must keep using the same pair; returns null when nothing is stored or parsing
     * fails.
     */
    public static Map<String, String> loadStringMap() {
        String decodeString = null;
        Map<String, String> hashMap = null;
        try {
            decodeString = KvStore.getStore(mapStoreId).decodeString(mapStoreId, null);
            hashMap = JSON.parseObject(decodeString, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            AdErrorResponse adErrorResponse = new AdErrorResponse();
            adErrorResponse.resultInfo = decodeString;
            adErrorResponse.errorType = StringDecryptor.decrypt("");
            EventTracker3.reportObject(adErrorResponse);
        }
        return hashMap;
    }

    public static void saveStringMap(Map<String, String> map) {
        try {
            KvStore.getStore(mapStoreId).encode(mapStoreId, JSON.toJSONString(map));
        } catch (Exception e) {
        }
    }

    /**
     * The JSONField names fix the stored JSON keys, so renaming a Java field is harmless but
     * changing a name value stops older stored records from loading into that field.
     */
    public static class SourceShowStats {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourceShowCounts;
    }

    /**
     * Maps are keyed by integer type; loadTypeShowStats guarantees all three are non-null after
     * loading.
     */
    public static class TypeShowStats {
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCounts;
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountsExcludeBingomobi;
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCounts;
    }

    /**
     * Counts per position ID; loadPositionShowStats guarantees the map is non-null.
     */
    public static class PositionShowStats {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionShowCounts;
    }
}
