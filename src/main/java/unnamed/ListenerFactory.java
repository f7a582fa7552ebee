package unnamed;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/**
 * The pool of loaded ads kept per ad position for the positions' own listeners (AdPoolRegistry's listener factory).
 */
public interface ListenerFactory {
    AdLoader buildLoader(String posId);

    AdLoader createLoader(String zoneTag, String posId, int requestType);

    void cacheLoader(String stranId, AdLoader adLoader);

    void removeCachedLoader(String stranId, AdLoader adLoader);

    void storeLoader(String stranId, AdLoader adLoader);

    int getCount(String strandId, boolean usePartLoaderSize);

    AdLoader createTimedLoader(String strandId, boolean persistent);

    AdLoader createDefaultLoader(String strandId, @Nullable AdLoader adLoader, boolean async, boolean persistent);

    void addLoaders(String zoneId, AdPositionCache adFactory);

    AdLoader[] findOrCreateLoaders(String strandId, @Nullable AdLoader nativeWraper, boolean blockOthers);

    String resolveKey(String channel);

    Set<AdPriorityHelper> getSet(String strandId, boolean usePartLoaderSize);

    Collection<? extends SortedSet<AdPriorityHelper>> getAllSets2();

    void remove(String zoneTag);

    boolean contains(String zoneTag);

    Set<AdPriorityHelper> getSetForKey(String loadKey);
}
