/*
 * Looks up each cache key, combined with the load's signature, in the disk cache and, on a hit,
 * starts a fetch of the cached file with the first model loader whose output type can be decoded.
 * startNext keeps its place across calls in sourceIdIndex and modelLoaderIndex, so calling it
 * again tries the next loader for the same file and then later keys. Fetch results come back to
 * this object and are forwarded to the SourceCallback marked as disk-cache data, with the matching
 * cache key.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.util.List;

/**
 * Generates {@link DataFetcher DataFetchers} for files found in the disk cache
 * by passing them to the {@link ModelLoader ModelLoaders} for those files.
 */
public class MultiFileFetcher implements DataFetcherGenerator, DataFetcher.FetcherCallback<Object> {
    private final LoadContext<?> helper;
    private final DataFetcherGenerator.SourceCallback callback;
    /**
     * Starts at -1 so the first increment in startNext selects key 0.
     */
    private int sourceIdIndex = -1;
    private Digestible sourceKey;
    private List<ModelLoader<File, ?>> modelLoaders;
    private int modelLoaderIndex;
    /**
     * Volatile so cancel() reads the latest load started, even from another thread.
     */
    private volatile ModelLoader.LoadData<?> loadData;
    private File cacheFile;

    private final List<Digestible> cacheKeys;

    public MultiFileFetcher(LoadContext<?> helper, DataFetcherGenerator.SourceCallback callback) {
        this(helper.getCacheKeys(), helper, callback);
    }

    public MultiFileFetcher(List<Digestible> cacheKeys, LoadContext<?> helper,
                     DataFetcherGenerator.SourceCallback callback) {
        this.cacheKeys = cacheKeys;
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public boolean startNext() {
        // Moves to the next key while there is no file or its loaders are used up; a miss leaves
        // the previous, already exhausted loader list in place, so the loop goes on. With keys [a,
        // b] and only b cached, the first call skips a and settles on b; false is returned once
        // every key is passed.
        while (modelLoaders == null || !hasNextModelLoader()) {
            sourceIdIndex++;
            if (sourceIdIndex >= cacheKeys.size()) {
                return false;
            }

            Digestible sourceId = cacheKeys.get(sourceIdIndex);
            SourceCacheKey originalKey = new SourceCacheKey(sourceId, helper.getSignature());
            cacheFile = helper.getDiskCache().get(originalKey);
            if (cacheFile != null) {
                this.sourceKey = sourceId;
                modelLoaders = helper.getModelLoaders(cacheFile);
                modelLoaderIndex = 0;
            }
        }

        // Cleared so cancel() and the callbacks never act on the fetcher of an earlier attempt.
        loadData = null;
        boolean started = false;
        while (!started && hasNextModelLoader()) {
            ModelLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
            loadData =
                    modelLoader.buildLoadData(
                            cacheFile, helper.getWidth(), helper.getHeight(), helper.getOptions());
            // A loader is skipped if it builds no load data or no load path handles its data
            // class; started ends the loop after the first fetch begun.
            if (loadData != null && helper.hasLoadPath(loadData.fetcher.getDataClass())) {
                started = true;
                loadData.fetcher.loadData(helper.getPriority(), this);
            }
        }
        return started;
    }

    private boolean hasNextModelLoader() {
        return modelLoaderIndex < modelLoaders.size();
    }

    @Override
    public void cancel() {
        // Read once into a local so the null check and the cancel act on the same value.
        ModelLoader.LoadData<?> local = loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

    @Override
    public void onDataReady(Object data) {
        // The source key fills both key arguments of the callback.
        callback.onDataFetcherReady(sourceKey, data, loadData.fetcher, DataSource.DATA_DISK_CACHE, sourceKey);
    }

    @Override
    public void onLoadFailed(@NonNull Exception e) {
        callback.onDataFetcherFailed(sourceKey, e, loadData.fetcher, DataSource.DATA_DISK_CACHE);
    }
}
