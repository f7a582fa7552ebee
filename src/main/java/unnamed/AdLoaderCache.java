/*
 * Declares a cache of AdLoader objects keyed by slot ID, extending AdPositionCache.
 * Implementations look up, create, list, store, count and remove loaders for a slot, and clear a
 * slot's cache.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public interface AdLoaderCache extends AdPositionCache {

    String DEFAULT_KEY = StringDecryptor.decrypt("");

    AdLoader loadAdLoader(String slotId, boolean isOptimize);

    int getCacheCount(String slotId, boolean isOptimize);


    /**
     * adConfig is nullable, so an implementation must also handle a call that has only the slot ID
     * and the two flags.
     */
    AdLoader getOrCreateLoader(String slotId, @Nullable AdLoader adConfig, boolean isOptimize, boolean canCache);

    /**
     * 根据广告位ID清除缓存
     */
    void clearCache(String slotId);


    AdLoader[] getLoaders(String slotId, @Nullable AdLoader adConfig, boolean isOptimize);

    AdLoader getLoader(String slotId);

    void putLoader(String slotId, AdLoader adLoader);

    void removePositionLoader(String slotId, AdLoader adLoader);

    boolean isCached(String slotId, boolean isNew);
}
