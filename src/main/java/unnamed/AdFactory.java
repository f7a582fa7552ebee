/*
 * Declares the loader pool keyed by slot. Its methods create loaders with or without the cache,
 * take loaders out, put or add them back, remove them, merge a position cache in and report what
 * is held. Placement and model may be null wherever they are marked @Nullable.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/**
 * The pool of loaded ads kept per ad position and placement for reuse (AdPoolRegistry's ad factory).
 */
public interface AdFactory {
    AdLoader createLoader(String slot, @Nullable String placement, @Nullable String model, boolean asyncLoad);

    AdLoader createLoaderWithParams(String slot, @Nullable String placement, @Nullable String model, @Nullable AdLoader old, boolean immediate, boolean asyncLoad);

    AdLoader getAd(String slot, String placement, int home);

    AdLoader[] pollLoaders(String slot, @Nullable String placement, @Nullable String model, @Nullable AdLoader old, boolean immediate);

    void removeAdLoader(String slot, AdLoader loader);

    void putLoader(String slot, AdLoader loader);

    void addLoader(String slot, AdLoader loader);

    boolean hasLoader(String slot, @Nullable String placement, @Nullable String model);

    /**
     * Each inner set holds AdPriorityHelper entries; under their natural order the highest eCPM
     * comes first.
     */
    Collection<? extends SortedSet<AdPriorityHelper>> getAllAdSets();

    String dumpLoaders(String key);

    Set<AdPriorityHelper> getAdsForPosition(String slot, boolean snapshot);

    AdLoader createLoaderWithoutCache(String slot, @Nullable String placement, @Nullable String model);

    void mergeFrom(String slot, AdPositionCache pos);

    void removeKey(String slot);

    boolean containsSource(String source, String key);

    Set<AdPriorityHelper> getAdsOf(String slot);
}
