/*
 * Puts the AdLoaderCache interface on top of AdPoolRegistry's keyed loader pools. Every position
 * id or key is given the same decrypted prefix before it is passed to the registry. Each lookup
 * method builds an AdRequest with its own preload, reuse and auto-load flags, then hands it to
 * pollLoader, or to pollTwoLoaders for the array variant. When a pool empties, a warning is logged
 * and BottomAdPoolManager is asked to refresh its config.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

public final class AdLoaderCache3 extends AdPoolRegistry implements AdLoaderCache {
    public AdLoaderCache3() {
        // Only the no-argument constructor adds a suffix to the inherited log tag; the tag
        // constructor leaves naming to the superclass.
        this.logTag += StringDecryptor.decrypt("");
    }

    public AdLoaderCache3(String tag) {
        super(tag);
    }

    @Override
    public void clearCache(String positionId) {
        super.clearKey(StringDecryptor.decrypt("") + positionId);
    }

    @Override
    public AdLoader getLoader(String positionId) {
        // Plain fetch: preload is off, no existing loader is passed, reuse is on and auto-load is
        // on.
        return super.pollLoader(AdRequest.BUILDER.newRequest(StringDecryptor.decrypt("") + positionId)
                .setPreload(false)
                .setLoader(null)
                .setReuse(true)
                .setAutoLoad(true)
                .build());
    }

    @Override
    public AdLoader loadAdLoader(String positionId, boolean autoLoad) {
        // Preload fetch that never reuses; whether it auto-loads is left to the caller.
        return super.pollLoader(AdRequest.BUILDER.newRequest(StringDecryptor.decrypt("") + positionId)
                .setPreload(true)
                .setLoader(null)
                .setReuse(false)
                .setAutoLoad(autoLoad)
                .build());
    }

    @Override
    public int getCacheCount(String positionId, boolean isValid) {
        return super.countLoaders(StringDecryptor.decrypt("") + positionId, isValid);
    }

    @Override
    public boolean isSwitchEnabled() {
        return false;
    }

    @Override
    public AdLoader getOrCreateLoader(String positionId, @Nullable AdLoader existingLoader, boolean reuse, boolean autoLoad) {
        // The caller's existing loader and reuse flag are passed through to the request as given,
        // with preload on.
        return super.pollLoader(AdRequest.BUILDER.newRequest(StringDecryptor.decrypt("") + positionId)
                .setPreload(true)
                .setLoader(existingLoader)
                .setReuse(reuse)
                .setAutoLoad(autoLoad)
                .build());
    }

    @Override
    public AdLoader[] getLoaders(String positionId, @Nullable AdLoader existingLoader, boolean reuse) {
        // Same request shape as getOrCreateLoader, but with auto-load fixed on and the two-loader
        // poll used, which returns an array.
        return super.pollTwoLoaders(AdRequest.BUILDER.newRequest(StringDecryptor.decrypt("") + positionId)
                .setPreload(true)
                .setLoader(existingLoader)
                .setReuse(reuse)
                .setAutoLoad(true)
                .build());
    }

    @Override
    public void putLoader(String positionId, AdLoader loader) {
        // The loader is flagged as cached before it is stored under the prefixed key.
        loader.markCached();
        super.addLoader2(StringDecryptor.decrypt("") + positionId, loader);
    }

    @Override
    public void removePositionLoader(String positionId, AdLoader loader) {
        super.removeLoader(StringDecryptor.decrypt("") + positionId, loader);
    }

    @Override
    public AdLoader getAd(String positionId, String cacheKey, int count) {
        return super.peekLoader(StringDecryptor.decrypt("") + positionId, cacheKey, count);
    }

    @Override
    public void onEmptied(int position) {
        AdLogger.logChunkedWarning(this.logTag,
                StringDecryptor.decrypt(""));
        BottomAdPoolManager.getInstance().refreshConfig();
    }

    @Override
    public void putAd(String tag, AdLoader adItem) {
        // The tag is treated as a position id, so it gets the same prefix through putLoader.
        putLoader(tag, adItem);
    }

    @Override
    public Collection<? extends SortedSet<AdPriorityHelper>> getAllSortedAds() {
        return super.getAllSets();
    }

    @Override
    public String resolveKey(String positionId) {
        // Builds a readable dump of one position's pool; when no set exists for the key, only the
        // opening text is returned.
        String fullKey = StringDecryptor.decrypt("") + positionId;
        final StringBuilder builder = new StringBuilder(
                StringDecryptor.decrypt(""));
        final NavigableSet<AdPriorityHelper> set = this.adSetMap.get(fullKey);
        if (set != null) {
            builder.append(StringDecryptor.decrypt(""));
            builder.append(fullKey);
            builder.append(StringDecryptor.decrypt(""));
            // Entries appear in the set's iteration order, and a separator follows each loader
            // description.
            for (AdPriorityHelper entry : set) {
                builder.append(entry.loader.describe());
                builder.append(StringDecryptor.decrypt(""));
            }
        }
        return builder.toString();
    }

    @Override
    public Set<AdPriorityHelper> getAdsForPosition(String adPositionId, boolean isDraw) {
        return super.getLoaderSet(StringDecryptor.decrypt("") + adPositionId, isDraw);
    }

    @Override
    public void mergeFrom(String key, AdPositionCache innerCache) {
        // The inner cache is read with the bare key, and its loaders are stored here under the
        // prefixed key.
        super.addLoaders(StringDecryptor.decrypt("") + key, innerCache.getAdsOf(key));
    }

    @Override
    public boolean isCached(String key, boolean include) {
        return super.hasLoaders(StringDecryptor.decrypt("") + key, include);
    }

    @Override
    public Set<AdPriorityHelper> getAdsOf(String key) {
        return super.getLoaders(StringDecryptor.decrypt("") + key);
    }

}
