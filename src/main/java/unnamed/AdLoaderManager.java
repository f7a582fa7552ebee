/*
 * Adapts AdPoolRegistry to the AdFactory interface. Almost every method prepends the same
 * decrypted prefix to the slot and forwards to a registry operation, so keys stored in adSetMap
 * carry that prefix. The loader-creating methods build an AdRequest through AdRequest.BUILDER with
 * the slot, placement and model, then pass it to pollLoader or pollTwoLoaders. containsSource and
 * dumpLoaders read adSetMap directly.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.Collection;
import java.util.HashSet;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

/**
 * 广告缓存
 */

public final class AdLoaderManager extends AdPoolRegistry implements AdFactory {

    public AdLoaderManager() {
        // Appends a decrypted suffix to the inherited logTag. The String constructor below passes
        // its tag to super and adds no suffix.
        this.logTag = logTag + StringDecryptor.decrypt("");
    }

    @Override
    public AdLoader createLoader(String slot, @Nullable String placement, @Nullable String model, boolean asyncLoad) {
        // Caching is on. Unlike createLoaderWithParams, no previous loader or silent flag is set.
        AdRequest ad = AdRequest.BUILDER.newBuilder(StringDecryptor.decrypt("") + slot)
                .setCache(true)
                .setSourceTag(placement)
                .setExtra(model)
                .setAsync(asyncLoad)
                .build();
        return pollLoader(ad);
    }

    @Override
    public AdLoader createLoaderWithParams(String slot, @Nullable String placement, @Nullable String model,
                                           @Nullable AdLoader old, boolean immediate, boolean asyncLoad) {
        // Passes the old loader into the request, and passes immediate as the silent flag.
        AdRequest ad = AdRequest.BUILDER.newBuilder(StringDecryptor.decrypt("") + slot)
                .setCache(true)
                .setSourceTag(placement)
                .setExtra(model)
                .setLoader(old)
                .setSilent(immediate)
                .setAsync(asyncLoad)
                .build();
        return pollLoader(ad);
    }

    @Override
    public AdLoader getAd(String slot, String placement, int home) {
        // Looks up an existing loader through peekLoader without building a request.
        return peekLoader(StringDecryptor.decrypt("") + slot, placement, home);
    }

    @Override
    public AdLoader[] pollLoaders(String slot, @Nullable String placement, @Nullable String model,
                                  @Nullable AdLoader old, boolean immediate) {
        // Always requests asynchronous loading and returns the array that pollTwoLoaders gives
        // back.
        AdRequest ad = AdRequest.BUILDER.newBuilder(StringDecryptor.decrypt("") + slot)
                .setCache(true)
                .setSourceTag(placement)
                .setExtra(model)
                .setLoader(old)
                .setSilent(immediate)
                .setAsync(true)
                .build();
        return pollTwoLoaders(ad);
    }

    @Override
    public void removeAdLoader(String slot, AdLoader loader) {
        removeLoader(StringDecryptor.decrypt("") + slot, loader);
    }

    @Override
    public void putLoader(String slot, AdLoader loader) {
        // Goes through addLoader, so the slot gets the prefix and the loader is marked as cached.
        addLoader(slot, loader);
    }

    @Override
    public void addLoader(String slot, AdLoader loader) {
        // The loader is marked as cached before it enters the pool under the prefixed key.
        loader.markCached();
        addLoader2(StringDecryptor.decrypt("") + slot, loader);
    }

    @Override
    public boolean hasLoader(String slot, @Nullable String placement, @Nullable String model) {
        return hasMatchingLoader(StringDecryptor.decrypt("") + slot, placement, model);
    }

    @Override
    public Collection<? extends SortedSet<AdPriorityHelper>> getAllAdSets() {
        return getAllSets();
    }

    @Override
    public String dumpLoaders(String key) {
        // If no set exists for the prefixed key, only this opening text is returned. Otherwise
        // each loader's summary is appended in the set's own iteration order.
        StringBuilder sb = new StringBuilder(StringDecryptor.decrypt(""));
        key = StringDecryptor.decrypt("") + key;
        NavigableSet<AdPriorityHelper> boss = adSetMap.get(key);
        if (boss != null) {
            sb.append(StringDecryptor.decrypt(""));
            sb.append(key);
            sb.append(StringDecryptor.decrypt(""));
            for (AdPriorityHelper ag : boss) {
                sb.append(ag.loader.getSummary());
                sb.append(StringDecryptor.decrypt(""));
            }
        }
        return sb.toString();
    }

    @Override
    public Set<AdPriorityHelper> getAdsForPosition(String slot, boolean snapshot) {
        // The snapshot flag is passed straight to getLoaderSet.
        return getLoaderSet(StringDecryptor.decrypt("") + slot, snapshot);
    }

    @Override
    public AdLoader createLoaderWithoutCache(String slot, @Nullable String placement, @Nullable String model) {
        // Caching is off, and no loader, silent flag or async flag is set, so the builder's
        // defaults apply.
        AdRequest ad = AdRequest.BUILDER.newBuilder(StringDecryptor.decrypt("") + slot)
                .setCache(false)
                .setSourceTag(placement)
                .setExtra(model)
                .build();
        return pollLoader(ad);
    }

    @Override
    public void mergeFrom(String slot, AdPositionCache pos) {
        // Reads from pos using the slot without the prefix, since the other cache adds its own key
        // handling in getAdsOf. The result is stored here under the prefixed key.
        addLoaders(StringDecryptor.decrypt("") + slot, pos.getAdsOf(slot));
    }

    @Override
    public void removeKey(String slot) {
        clearKey(StringDecryptor.decrypt("") + slot);
    }

    @Override
    public boolean containsSource(String source, String key) {
        // A null key returns false before any prefix is added.
        if (key == null) {
            return false;
        }
        key = StringDecryptor.decrypt("") + key;
        if (adSetMap.containsKey(key)) {
            NavigableSet<AdPriorityHelper> boss = adSetMap.get(key);
            // manageStoreMap starts as the same set object as boss. It is replaced only in the
            // force-disabled branch below.
            Set<AdPriorityHelper> manageStoreMap = boss;
            if (manageStoreMap != null && !boss.isEmpty()) {
                // Prunes expired entries from the stored set before it is searched, but only when
                // the set is non-empty.
                removeExpired(boss);
            }
            if (SdkCore.isDebugEnabled()) {
                AdLogger.logPlain(logTag, StringDecryptor.decrypt("") + key
                        + StringDecryptor.decrypt("") + manageStoreMap.toString());
            }
            // When forced off, builds a separate HashSet that skips loaders isEmptyLoader reports.
            // The stored set itself stays unchanged.
            if (AdConfigManager.getInstance().isForceDisabled()) {
                manageStoreMap = new HashSet<>();
                for (AdPriorityHelper ag : boss) {
                    if (isEmptyLoader(ag.loader)) {
                        continue;
                    }
                    manageStoreMap.add(ag);
                }
            }
            // Returns true at the first loader whose handler reports an equal source. Loaders
            // without a handler are skipped.
            for (AdPriorityHelper ag : manageStoreMap) {
                XYAdHandler ads = ag.loader.getAdHandler();
                if (ads != null && ads.getSource().equals(source)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Set<AdPriorityHelper> getAdsOf(String slot) {
        return getLoaders(StringDecryptor.decrypt("") + slot);
    }

    public AdLoaderManager(String tag) {
        super(tag);
    }
}
