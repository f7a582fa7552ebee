package unnamed;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Set;

/**
 * The pool of loaded ads kept per ad position for the positions whose config turns the cache on (AdPoolRegistry's
 * task factory).
 */
public interface TaskFactory {
    /** Takes the best cached ad of the position, or null; the candidate stays if it is the best. */
    AdLoader findTaskLoader(String positionId, @Nullable AdLoader candidate, boolean ignoreCache, boolean persistent);

    /** The best two cached ads of the position. */
    AdLoader[] findTaskLoaders(String positionId, @Nullable AdLoader candidate, boolean ignoreCache);

    /** The cached ads of the position, expired ones dropped first if asked. */
    Set<AdPriorityHelper> getTaskEntries(String positionId, boolean clearExpired);

    /** Whether the position has a cached ad. */
    boolean hasCachedAd(String positionId);

    /** The best cached ad of the position, left in the pool. */
    AdLoader peekLoader(String positionId);
}
