/*
 * Finds an already transformed resource in the disk cache and starts loading it. startNext goes
 * through every pair of source key and data class, builds a ResourceKey for each pair, and asks
 * the disk cache for a file. On the first hit it gets the model loaders for that file and tries
 * them in order, until one builds load data whose data class the context supports. It then starts
 * that fetcher with this object as the callback. The indices are kept between calls, so a later
 * startNext resumes where the last one stopped.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.util.List;

/**
 * 数据源加载器
 * 负责从磁盘缓存中加载数据，并通过回调返回结果
 */
public class SourceGenerator implements DataFetcherGenerator,
        DataFetcher.FetcherCallback<Object> {
    
    private final DataFetcherGenerator.SourceCallback callback; // 回调接口

    private int sourceKeyIndex; // 当前加载的资源键索引

    /**
     * Starts at -1 so that the first increment in startNext selects data class 0.
     */
    private int dataCacheIndex = -1; // 当前数据类索引

    private int modelLoaderIndex; // 当前加载的模型加载器索引

    private List<ModelLoader<File, ?>> modelLoaders; // 模型加载器列表

    private volatile ModelLoader.LoadData<?> loadData; // 加载数据

    private File cacheFile; // 缓存文件

    private final LoadContext<?> loadContext;  // 加载上下文

    private ResourceKey currentKey; // 当前数据源键

    private Digestible sourceKey; // 当前加载的资源键


    /**
     * 构造函数
     */
    public SourceGenerator(LoadContext<?> loadContext, DataFetcherGenerator.SourceCallback cb) {
        this.loadContext = loadContext;
        this.callback = cb;
    }

    @Override
    public boolean startNext() {
        // 1. 检查是否有资源
        List<Digestible> sourceKeys = loadContext.getKeys();
        if (sourceKeys.isEmpty()) {
            return false;
        }
        // 2. 获取数据类
        List<Class<?>> dataClasses = loadContext.getDataClasses();
        if (dataClasses.isEmpty()) {
            // With no data classes and a File resource class, the method returns false instead of
            // throwing.
            if (File.class.equals(loadContext.getResourceClass())) {
                return false;
            }
            throw new IllegalStateException(
                    "Failed to find any load path from " + loadContext.getModelClass() + " to " + loadContext.getResourceClass());
        }
        // 3. 遍历资源键和数据类，直到找到可用的模型加载器
        while (modelLoaders == null || !hasNextModelLoader()) {
            // The data class is the inner index and the source key the outer one. With 2 keys and
            // 3 classes, the pairs are visited as (0,0), (0,1), (0,2), (1,0), and so on. A cache
            // hit whose loader list is empty keeps the loop going.
            dataCacheIndex++;
            if (dataCacheIndex >= dataClasses.size()) {
                sourceKeyIndex++;
                if (sourceKeyIndex >= sourceKeys.size()) {
                    return false;
                }
                dataCacheIndex = 0;
            }
            Digestible sourceKey = sourceKeys.get(sourceKeyIndex);
            Class<?> dataClass = dataClasses.get(dataCacheIndex);
            Transformation<?> transformation = loadContext.getTransformation(dataClass);
            // 创建数据源键
            currentKey =
                    new ResourceKey(
                            loadContext.getArrayPool(),
                            sourceKey,
                            loadContext.getSignature(),
                            loadContext.getWidth(),
                            loadContext.getHeight(),
                            transformation,
                            dataClass,
                            loadContext.getOptions());
            // 从磁盘缓存中查找文件并获取模型加载器
            cacheFile = loadContext.getDiskCache().getFile(currentKey);
            if (cacheFile != null) {
                // The source key is stored only on a cache hit, so callbacks report the key that
                // actually matched the cache.
                this.sourceKey = sourceKey;
                modelLoaders = loadContext.getModelLoaders(cacheFile);
                modelLoaderIndex = 0;
            }
        }

        // 从模型加载器中获取数据
        boolean started = false;
        // Cleared before the attempts, so cancel and the callbacks refer only to load data built
        // during this call.
        loadData = null;
        while (!started && hasNextModelLoader()) {
            // The post-increment means a later call continues with the next loader for the same
            // file.
            ModelLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
            loadData =
                    modelLoader.buildLoadData(
                            cacheFile,
                            loadContext.getWidth(),
                            loadContext.getHeight(),
                            loadContext.getOptions());
            // Null load data, or a data class the context does not support, moves on to the next
            // loader.
            if (loadData != null && loadContext.isDataSourceSupported(loadData.fetcher.getDataClass())) {
                loadData.fetcher.loadData(loadContext.getPriority(), this);
                started = true;
            }
        }
        // Returns false when no loader for the current file could start. Because the indices are
        // kept, the next call resumes the search over the remaining key and class pairs.
        return started;
    }


    @Override
    public void cancel() {
        // The volatile field is read once into a local, so the null check and the cancel call use
        // the same value.
        ModelLoader.LoadData<?> local = loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

    @Override
    public void onDataFetcherReady(Object data) {
        // Reports the matched source key, the fetched data and this fetcher, marked as coming from
        // the resource disk cache, together with the ResourceKey used for the lookup.
        callback.onReady(sourceKey, data, loadData.fetcher, DataSource.RESOURCE_DISK_CACHE, currentKey);
    }

    @Override
    public void onDataFetcherFailed(@NonNull Exception e) {
        callback.onFailed(currentKey, e, loadData.fetcher, DataSource.RESOURCE_DISK_CACHE);
    }

    /**
     * 检查是否有下一个模型加载器
     */
    private boolean hasNextModelLoader() {
        // Valid only after modelLoaders has been set; the loop in startNext checks for null before
        // calling this.
        return modelLoaderIndex < modelLoaders.size();
    }
}
