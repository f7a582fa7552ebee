/*
 * Decides whether a loaded ad is still fresh enough to reuse, using two static maps shared by
 * every caller: load times keyed by ad unit id, and per-source settings keyed by position id.
 * updateConfig rebuilds the settings map from an AdConfig2, and recordLoadTime stamps a load.
 * isCacheValid then asks findCacheTimeout for that loader's timeout and compares it with the time
 * since the stamp. Until recordLoadTime has run for an ad unit, its cache is reported invalid.
 * Until updateConfig has filled the map, every timeout lookup yields null.
 */
package unnamed;

import android.os.SystemClock;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdCacheChecker {

    private static final String logTag = StringDecryptor.decrypt("");

    // 广告加载时间记录：按 adUnitId 记录最后一次记录加载的时间
    private static final Map<String, Long> lastLoadTimes = new HashMap<>();

    // 缓存配置信息：缓存 AdConfig 中的配置
    // 用于根据 placementId 和 sourceType 获取缓存时效
    private static final Map<String, Map<String, AdConfig2.AdConfigSource>> configsByPlacement = new HashMap<>();
    /**
     * 判断是否有配置
     */
    public static boolean hasConfig(AdLoader adLoader) {
        Integer cacheTimeout = findCacheTimeout(adLoader, false);
        // Passes false so this check logs nothing; any null outcome of the lookup counts as no
        // config.
        return cacheTimeout != null;
    }

    /**
     * 判断缓存是否有效
     */
    public static boolean isCacheValid(AdLoader adLoader) {
        String placementId = adLoader.getAdUnitId();
        Long lastLoadTime = lastLoadTimes.get(placementId);
        if (lastLoadTime == null) {
            String logText = StringDecryptor.decrypt("") + adLoader.getLoaderName() + StringDecryptor.decrypt("") + adLoader.getAdUnitId() + StringDecryptor.decrypt("") + adLoader.getPositionId() + StringDecryptor.decrypt("");
            AdLogger.logChunkedWarning(logTag, logText);
            // 未加载，缓存无效
            return false;
        }
        Integer cacheTimeout = findCacheTimeout(adLoader, true);
        // A missing timeout becomes 0 ms, so the cache then stays valid only while elapsed is
        // zero. Example: a timeout of 30 gives 30000 ms.
        long timeoutMillis = cacheTimeout != null ? cacheTimeout * 1000L : 0;
        // elapsedRealtime counts from boot and ignores wall-clock changes, which matches how
        // recordLoadTime stamps entries.
        long currentTime = SystemClock.elapsedRealtime();
        long elapsed = currentTime - lastLoadTime;
        // The bound is inclusive. With 30000 ms, an elapsed time of 30000 is valid and 30001 is
        // not.
        boolean isValid = elapsed <= timeoutMillis;
        String logText = StringDecryptor.decrypt("") + adLoader.getLoaderName() + StringDecryptor.decrypt("") + adLoader.getAdUnitId() + StringDecryptor.decrypt("") + adLoader.getPositionId() + StringDecryptor.decrypt("") + elapsed + StringDecryptor.decrypt("") + timeoutMillis + StringDecryptor.decrypt("") + isValid;
        AdLogger.logChunkedWarning(logTag, logText);
        return isValid;
    }

    /**
     * 判断是否加载配置为空
     */
    private static boolean isConfigEmpty() {
        return configsByPlacement.size() == 0;
    }

    /**
     * 查询缓存有效时长（秒）
     */
    public static Integer findCacheTimeout(AdLoader adLoader, boolean isPrintLog) {
        // With nothing loaded by updateConfig, no position can match, so this returns null before
        // reading the loader's source.
        if (isConfigEmpty()) {
            if (isPrintLog) {
                String logText = StringDecryptor.decrypt("") + adLoader.getLoaderName() + StringDecryptor.decrypt("") + adLoader.getAdUnitId();
                AdLogger.logChunkedWarning(logTag, logText);
            }
            return null;
        }
        // The settings map is keyed by each group's positionId as a String, so the loader's
        // position id is converted to match.
        String placementId = String.valueOf(adLoader.getPositionId()); // 转成 String
        String sourceType = adLoader.getSource().getSourceType();

        // 把 useS2SBidding() 和 useC2STemplateBid() 用一个布尔变量保存
        boolean isTemplate = adLoader.useS2SBidding() || adLoader.useC2STemplateBid();

        // 获取 placementId 对应的配置 map
        Map<String, AdConfig2.AdConfigSource> configMap = configsByPlacement.get(placementId);
        // Each branch below returns null at the first missing level: position, then source type,
        // then bidding support.
        if (configMap == null || configMap.size() == 0) {
            if (isPrintLog) {
                String logText = StringDecryptor.decrypt("") + placementId + StringDecryptor.decrypt("") + adLoader.getLoaderName() + StringDecryptor.decrypt("") + adLoader.getAdUnitId();
                AdLogger.logChunkedWarning(logTag, logText);
            }
            return null;
        }

        // 根据 sourceType 获取 AdConfigSource
        AdConfig2.AdConfigSource source = configMap.get(sourceType);
        if (source == null) {
            if (isPrintLog) {
                String logText = StringDecryptor.decrypt("") + placementId + StringDecryptor.decrypt("") + sourceType + StringDecryptor.decrypt("") + adLoader.getLoaderName() + StringDecryptor.decrypt("") + adLoader.getAdUnitId();
                AdLogger.logChunkedWarning(logTag, logText);
            }
            return null;
        }

        // 竞价加载时，配置必须支持竞价
        if (!source.supportsBidding && isTemplate) { // isTemplate 为真时，supportsBidding 必须为真
            // A loader using S2S bidding or C2S template bidding is rejected when its source entry
            // does not allow bidding.
            if (isPrintLog) {
                String logText = StringDecryptor.decrypt("") + placementId + StringDecryptor.decrypt("") + sourceType + StringDecryptor.decrypt("") + adLoader.getLoaderName() + StringDecryptor.decrypt("") + adLoader.getAdUnitId();
                AdLogger.logChunkedWarning(logTag, logText);
            }
            return null;
        }
        if (isPrintLog) {
            String logText = StringDecryptor.decrypt("") + placementId + StringDecryptor.decrypt("") + sourceType + StringDecryptor.decrypt("") + source.cacheTimeout + StringDecryptor.decrypt("") + adLoader.getLoaderName();
            AdLogger.logChunkedWarning(logTag, logText);
        }
        return source.cacheTimeout;
    }

    public static void recordLoadTime(AdLoader adLoader) {
        String placementId = adLoader.getAdUnitId();
        // Overwrites any earlier stamp, so validity is measured from the most recent load of this
        // ad unit.
        long currentTime = SystemClock.elapsedRealtime();
        lastLoadTimes.put(placementId, currentTime);
    }

    /**
     * 初始化或更新缓存配置
     *
     * @param config 广告配置对象
     */
    public static void updateConfig(AdConfig2 config) {
        AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt(""));
        // Clearing first drops positions that the new config no longer lists. A null config leaves
        // the map empty, and lookups then return null.
        configsByPlacement.clear();
        if (config != null) {
            List<AdConfig2.AdConfigGroup> groupList = config.groups;
            if (groupList != null) {
                for (AdConfig2.AdConfigGroup group : groupList) {
                    Map<String, AdConfig2.AdConfigSource> sourceMap = new HashMap<>();
                    for (AdConfig2.AdConfigSource source : group.sources) {
                        // If a group repeats a sourceType, the later entry replaces the earlier
                        // one.
                        sourceMap.put(source.sourceType, source);
                    }
                    AdLogger.logChunkedWarning(logTag, StringDecryptor.decrypt("") + group.positionId);
                    // If two groups share a positionId, the later group's source map replaces the
                    // earlier one.
                    configsByPlacement.put(group.positionId, sourceMap);
                }
            }
        }
    }
}
