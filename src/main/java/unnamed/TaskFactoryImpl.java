/*
 * Implements the per-position ad cache on top of the pool inherited from AdPoolRegistry. Each
 * method turns a position id into a pool key, built as a prefix from StringDecryptor followed by
 * the id, and delegates to an inherited pool call. The two lookups build a cacheable AdRequest
 * that carries the candidate loader, the ignore-cache flag as its async setting, and a persistence
 * flag. They then poll one or two loaders. The queries and the peek pass the key straight to the
 * pool.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Set;

/**
 * The cache pool of the positions whose config turns the cache on: its ads are kept under the position's key.
 */
public final class TaskFactoryImpl extends AdPoolRegistry implements TaskFactory {

    /**
     * The no-argument form appends a suffix from StringDecryptor to the inherited log tag.
     */
    public TaskFactoryImpl() {
        logTag = logTag + StringDecryptor.decrypt("");
    }

    /**
     * named chooses whether the caller's tag or a default from StringDecryptor reaches the
     * registry's constructor.
     */
    public TaskFactoryImpl(String tag, boolean named) {
        super(named ? tag : StringDecryptor.decrypt(""));
    }

    @Override
    public AdLoader findTaskLoader(String positionId, @Nullable AdLoader candidate, boolean ignoreCache, boolean persistent) {
        // Every method builds its key the same way, so all calls about one position reach the same
        // pool entry.
        AdRequest adRequest = AdRequest.BUILDER.newRequest(StringDecryptor.decrypt("") + positionId)
                .setCacheable(true)
                .setLoader(candidate)
                .setAsync(ignoreCache)
                .setPersistent(persistent)
                .build();
        return pollLoader(adRequest);
    }

    @Override
    public AdLoader[] findTaskLoaders(String positionId, @Nullable AdLoader candidate, boolean ignoreCache) {
        AdRequest adRequest = AdRequest.BUILDER.newRequest(StringDecryptor.decrypt("") + positionId)
                .setCacheable(true)
                .setLoader(candidate)
                .setAsync(ignoreCache)
                .setPersistent(true)
                .build();
        // Unlike findTaskLoader, persistence is fixed to true here, and the request goes to the
        // two-loader poll.
        return pollTwoLoaders(adRequest);
    }

    @Override
    public Set<AdPriorityHelper> getTaskEntries(String positionId, boolean clearExpired) {
        return getLoaderSet(StringDecryptor.decrypt("") + positionId, clearExpired);
    }

    @Override
    public boolean hasCachedAd(String positionId) {
        return hasLoader(StringDecryptor.decrypt("") + positionId);
    }

    @Override
    public AdLoader peekLoader(String positionId) {
        // Passes no candidate and zero as the last argument of the inherited three-argument
        // peekLoader.
        return peekLoader(StringDecryptor.decrypt("") + positionId, null, 0);
    }
}
