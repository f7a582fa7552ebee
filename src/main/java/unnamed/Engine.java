/*
 * Resolves resource loads by key. Each `load` builds an `EngineKey` and checks the active
 * resources first, then the memory cache. On a miss it joins a running `EngineJob` for that key or
 * starts a new one with a pooled `DecodeJob`. The engine also listens for job results: success
 * activates a cacheable resource, and both success and failure drop the job from `jobs`. When a
 * resource is released, it moves back into the memory cache or goes to the recycler. The engine's
 * monitor guards the cache lookups and the job registry, while a memory hit is delivered to the
 * callback after the lock is released.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.util.Pools;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DecodeJob;

import java.util.Map;
import java.util.concurrent.Executor;

public class Engine implements LoadCallback, MemoryCache.ResourceRemovedListener,
        EngineResource.ResourceListener {
    private static final String TAG = "Engine";
    private static final int JOB_POOL_SIZE = 150;
    /**
     * Read once when the class loads, so changing the log level later has no effect on this flag.
     */
    private static final boolean loggable = Log.isLoggable(TAG, Log.VERBOSE);
    private final MemoryCache memoryCache;
    private final DiskCacheProvider diskCacheProvider;
    private final ActiveResourceCache activeResources;
    private final EngineKeyFactory keyFactory;
    private final EntryRegistry jobs;
    private final EngineJobFactory engineJobFactory;
    private final DecodeJobFactory decodeJobFactory;
    private final ResourceRecycler resourceRecycler;

    /**
     * Passes null for every collaborator so the full constructor creates its defaults.
     */
    public Engine(
            MemoryCache memoryCache,
            DiskCache.Factory diskCacheFactory,
            TaskExecutor diskCacheExecutor,
            TaskExecutor sourceExecutor,
            TaskExecutor sourceUnlimitedExecutor,
            TaskExecutor animationExecutor,
            boolean isActiveCacheEnabled) {
        this(
                memoryCache,
                diskCacheFactory,
                diskCacheExecutor,
                sourceExecutor,
                sourceUnlimitedExecutor,
                animationExecutor,
                null,
                null,
                null,
                null,
                null,
                null,
                isActiveCacheEnabled);
    }

    @VisibleForTesting
    public Engine(
            MemoryCache memoryCache,
            DiskCache.Factory diskCacheFactory,
            TaskExecutor diskCacheExecutor,
            TaskExecutor sourceExecutor,
            TaskExecutor sourceUnlimitedExecutor,
            TaskExecutor animationExecutor,
            EntryRegistry jobs,
            EngineKeyFactory keyFactory,
            ActiveResourceCache activeResources,
            EngineJobFactory engineJobFactory,
            DecodeJobFactory decodeJobFactory,
            ResourceRecycler resourceRecycler,
            boolean isActiveCacheEnabled) {
        this.memoryCache = memoryCache;
        // The disk cache itself is built lazily, on first use through the provider.
        this.diskCacheProvider = new DiskCacheProvider(diskCacheFactory);

        this.activeResources =
                activeResources == null
                        ? new ActiveResourceCache(isActiveCacheEnabled)
                        : activeResources;
        // Registers the engine as the listener for the active-resource cache.
        this.activeResources.setResourceListener(this);
        this.keyFactory = keyFactory == null ? new EngineKeyFactory() : keyFactory;
        this.jobs = jobs == null ? new EntryRegistry() : jobs;
        // The default factory receives the engine twice: once as the job listener and once as the
        // resource listener.
        this.engineJobFactory =
                engineJobFactory == null
                        ? new EngineJobFactory(
                        diskCacheExecutor, sourceExecutor, sourceUnlimitedExecutor, animationExecutor, this,
                        this)
                        : engineJobFactory;
        this.decodeJobFactory =
                decodeJobFactory == null ? new DecodeJobFactory(diskCacheProvider) : decodeJobFactory;
        this.resourceRecycler = resourceRecycler == null ? new ResourceRecycler() : resourceRecycler;

        // Registers the engine as the memory cache's removal listener.
        memoryCache.setResourceRemovedListener(this);
    }

    public <R> LoadStatus load(
            GlideContext glideContext,
            Object model,
            Digestible signature,
            int width,
            int height,
            Class<?> resourceClass,
            Class<R> transcodeClass,
            Priority priority,
            CacheStrategy diskCacheStrategy,
            Map<Class<?>, ImageTransformation<?>> transformations,
            boolean isTransformationRequired,
            boolean isScaleOnlyOrNoTransform,
            Options options,
            boolean isMemoryCacheable,
            boolean useUnlimitedSourceExecutorPool,
            boolean useAnimationPool,
            boolean onlyRetrieveFromCache,
            ResourceCallback cb,
            Executor callbackExecutor) {
        // The start time is read only when verbose logging is on; otherwise it is 0.
        long startTime = loggable ? LogTime.getLogTime() : 0;
        // Every input that affects the result goes into the key, so two requests with equal values
        // share cache entries and jobs.
        EngineKey key = keyFactory.buildKey(model, signature, width, height, transformations, resourceClass, transcodeClass, options);
        EngineResource<?> memoryResource;
        // Holding the engine lock keeps the cache lookups and job registration atomic with respect
        // to the synchronized job callbacks.
        synchronized (this) {
            memoryResource = loadFromActiveOrCache(key, isMemoryCacheable, startTime);
            if (memoryResource == null) {
                return createJob(glideContext, model, signature, width, height, resourceClass, transcodeClass, priority, diskCacheStrategy, transformations, isTransformationRequired, isScaleOnlyOrNoTransform, options, isMemoryCacheable, useUnlimitedSourceExecutorPool, useAnimationPool, onlyRetrieveFromCache, cb, callbackExecutor, key, startTime);
            }
        }
        // The callback runs outside the engine lock.
        cb.onResourceReady(memoryResource, DataSource.MEMORY_CACHE);
        // A memory hit returns null rather than a `LoadStatus`, so callers must handle a null
        // status.
        return null;
    }

    private <R> LoadStatus createJob(GlideContext glideContext, Object model, Digestible signature, int width, int height, Class<?> resourceClass, Class<R> transcodeClass, Priority priority, CacheStrategy diskCacheStrategy, Map<Class<?>, ImageTransformation<?>> transformations, boolean isTransformationRequired, boolean isScaleOnlyOrNoTransform, Options options, boolean isMemoryCacheable, boolean useUnlimitedSourceExecutorPool, boolean useAnimationPool, boolean onlyRetrieveFromCache, ResourceCallback cb, Executor callbackExecutor, EngineKey key, long startTime) {
        // If a job already exists for this key and `onlyRetrieveFromCache` value, the new callback
        // joins it instead of starting duplicate work.
        EngineJob<R> current = jobs.get3(key, onlyRetrieveFromCache);
        if (current != null) {
            current.addCallback(cb, callbackExecutor);
            if (loggable) {
                logWithTimeAndKey("Added to existing load", startTime, key);
            }
            return new LoadStatus(cb, current);
        }
        EngineJob<R> engineJob =
                engineJobFactory.obtainEngineJob(
                        key,
                        isMemoryCacheable,
                        useUnlimitedSourceExecutorPool,
                        useAnimationPool,
                        onlyRetrieveFromCache);
        DecodeJob<R> decodeJob =
                decodeJobFactory.obtainDecodeJob(
                        glideContext,
                        model,
                        key,
                        signature,
                        width,
                        height,
                        resourceClass,
                        transcodeClass,
                        priority,
                        diskCacheStrategy,
                        transformations,
                        isTransformationRequired,
                        isScaleOnlyOrNoTransform,
                        onlyRetrieveFromCache,
                        options,
                        engineJob);
        // The job is registered before it starts, so any later request for the same key finds and
        // joins it.
        jobs.put2(key, engineJob);
        engineJob.addCallback(cb, callbackExecutor);
        engineJob.start(decodeJob);
        if (loggable) {
            logWithTimeAndKey("Started new load", startTime, key);
        }
        return new LoadStatus(cb, engineJob);
    }

    /**
     * Taking the resource out of the memory cache and then activating it moves it into the active
     * set, so it is not held by both caches at once.
     */
    private EngineResource<?> loadFromCache(Digestible key) {
        EngineResource<?> cached = removeFromMemoryCache(key);
        if (cached != null) {
            cached.acquire();
            activeResources.activate(key, cached);
        }
        return cached;
    }

    private EngineResource<?> removeFromMemoryCache(Digestible key) {
        Resource<?> removed = memoryCache.remove(key);
        final EngineResource<?> result;
        if (removed == null) {
            result = null;
        } else if (removed instanceof EngineResource) {
            result = (EngineResource<?>) removed;
        } else {
            // A plain `Resource` is wrapped with both flags true and the engine as its listener,
            // so its later release also comes back to `onResourceReleased`.
            result = new EngineResource<>(removed, true, true, key, this);
        }
        return result;
    }

    @Nullable
    private EngineResource<?> getActiveResource(Digestible key) {
        EngineResource<?> active = activeResources.getActiveResource(key);
        if (active != null) {
            active.acquire();
        }
        return active;
    }

    /**
     * Builds a message such as "Started new load in 12ms, key: k".
     */
    private static void logWithTimeAndKey(String log, long startTime, Digestible key) {
        String message = log + " in " + LogTime.getElapsedMillis(startTime) + "ms" + ", key: " + key;
    }

    @Nullable
    private EngineResource<?> loadFromActiveOrCache(EngineKey key, boolean isMemoryCacheable, long startTime) {
        // Non-cacheable requests skip both memory tiers, so each one reaches `createJob`.
        if (!isMemoryCacheable) {
            return null;
        }
        // Active resources are checked before the memory cache; a hit in either tier ends the
        // lookup.
        EngineResource<?> cached = getActiveResource(key);
        if (cached != null) {
            if (loggable) {
                logWithTimeAndKey("Loaded resource from active resources", startTime, key);
            }
            return cached;
        }
        cached = loadFromCache(key);
        if (cached != null) {
            if (loggable) {
                logWithTimeAndKey("Loaded resource from cache", startTime, key);
            }
            return cached;
        }
        return null;
    }

    @Override
    public synchronized void onLoadFailed(EngineJob<?> engineJob, Digestible key) {
        jobs.remove(key, engineJob);
    }

    public void clearDiskCache() {
        diskCacheProvider.getDiskCache().clear();
    }

    @Override
    public void release(@NonNull Resource<?> resource) {
        resourceRecycler.recycle(resource, true);
    }

    @Override
    public synchronized void onLoadSucceeded(EngineJob<?> engineJob, Digestible key, EngineResource<?> resource) {
        // Only non-null, cacheable results are activated, but the job is removed from `jobs` in
        // every case.
        if (resource != null && resource.isCacheable()) {
            activeResources.activate(key, resource);
        }
        jobs.remove(key, engineJob);
    }

    @VisibleForTesting
    public void shutdown() {
        // Throws if any executor is null, clears the disk cache only if it was ever built, and
        // then shuts down the active resources.
        engineJobFactory.verifyFields();
        diskCacheProvider.clearDiskCache();
        activeResources.shutdown();
    }

    public void releaseResource(Resource<?> resource) {
        // Any other `Resource` type is rejected with `IllegalArgumentException`.
        if (!(resource instanceof EngineResource)) {
            throw new IllegalArgumentException("Cannot release anything but an EngineResource");
        }
        ((EngineResource<?>) resource).release();
    }

    @Override
    public void onResourceReleased(Digestible key, EngineResource<?> resource) {
        // The resource leaves the active set first. A cacheable one then goes into the memory
        // cache, where `loadFromCache` can reactivate it; any other is recycled.
        activeResources.deactivate(key);
        if (resource.isCacheable()) {
            memoryCache.put(key, resource);
        } else {
            resourceRecycler.recycle(resource, false);
        }
    }

    @VisibleForTesting
    public static class DecodeJobFactory {
        public final DecodeJob.DiskCacheProvider diskCacheProvider;
        /**
         * Pool of `DecodeJob`s sized `JOB_POOL_SIZE` (150). The factory creates a new job when the
         * pool is empty and hands each job this pool.
         */
        public final Pools.Pool<DecodeJob<?>> decodeJobPool = FactoryPools.simplePool(JOB_POOL_SIZE, new FactoryPools.Factory<DecodeJob<?>>() {
            @Override
            public DecodeJob<?> create() {
                return new DecodeJob<>(diskCacheProvider, decodeJobPool);
            }
        });
        /**
         * Each job gets the current value before the counter increments, so the first job gets 0,
         * the next 1, and so on.
         */
        private int idCounter;

        public DecodeJobFactory(DecodeJob.DiskCacheProvider diskCacheProvider) {
            this.diskCacheProvider = diskCacheProvider;
        }

        @SuppressWarnings("unchecked")
        public <R> DecodeJob<R> obtainDecodeJob(
                GlideContext glideContext,
                Object model,
                EngineKey loadKey,
                Digestible signature,
                int width,
                int height,
                Class<?> resourceClass,
                Class<R> transcodeClass,
                Priority priority,
                CacheStrategy diskCacheStrategy,
                Map<Class<?>, ImageTransformation<?>> transformations,
                boolean isTransformationRequired,
                boolean isScaleOnlyOrNoTransform,
                boolean onlyRetrieveFromCache,
                Options options,
                DecodeJob.Callback<R> callback) {
            // `checkNotNull` guards against the pool returning null; the job is then
            // re-initialized for this request.
            DecodeJob<R> result = (DecodeJob<R>) Checks2.checkNotNull(decodeJobPool.acquire());
            return result.init(glideContext, model, loadKey, signature, width, height, resourceClass, transcodeClass, priority, diskCacheStrategy, transformations, isTransformationRequired, isScaleOnlyOrNoTransform, onlyRetrieveFromCache, options, callback, idCounter++);
        }
    }

    @VisibleForTesting
    public static class EngineJobFactory {
        public final TaskExecutor diskCacheExecutor;
        public final TaskExecutor sourceExecutor;
        public final TaskExecutor sourceUnlimitedExecutor;
        public final TaskExecutor animationExecutor;
        public final LoadCallback engineJobListener;
        public final EngineResource.ResourceListener resourceListener;
        /**
         * Same pooling as `DecodeJobFactory`, sized `JOB_POOL_SIZE`; each new `EngineJob` gets all
         * four executors, both listeners and this pool.
         */
        public final Pools.Pool<EngineJob<?>> engineJobPool = FactoryPools.simplePool(JOB_POOL_SIZE, new FactoryPools.Factory<EngineJob<?>>() {
            @SuppressWarnings("rawtypes")
            @Override
            public EngineJob<?> create() {
                return new EngineJob(diskCacheExecutor, sourceExecutor, sourceUnlimitedExecutor, animationExecutor, engineJobListener, resourceListener, engineJobPool);
            }
        });

        public EngineJobFactory(
                TaskExecutor diskCacheExecutor,
                TaskExecutor sourceExecutor,
                TaskExecutor sourceUnlimitedExecutor,
                TaskExecutor animationExecutor,
                LoadCallback engineJobListener,
                EngineResource.ResourceListener resourceListener) {
            this.diskCacheExecutor = diskCacheExecutor;
            this.sourceExecutor = sourceExecutor;
            this.sourceUnlimitedExecutor = sourceUnlimitedExecutor;
            this.animationExecutor = animationExecutor;
            this.engineJobListener = engineJobListener;
            this.resourceListener = resourceListener;
        }

        @SuppressWarnings("unchecked")
        public <R> EngineJob<R> obtainEngineJob(Digestible key, boolean isMemoryCacheable, boolean useUnlimitedSourceGeneratorPool, boolean useAnimationPool, boolean onlyRetrieveFromCache) {
            EngineJob<R> result = (EngineJob<R>) Checks2.checkNotNull(engineJobPool.acquire());
            return result.init(key, isMemoryCacheable, useUnlimitedSourceGeneratorPool, useAnimationPool, onlyRetrieveFromCache);
        }

        @VisibleForTesting
        public void verifyFields() {
            // Used by `shutdown`, which throws on the first null executor.
            Preconditions.checkNotNull(diskCacheExecutor);
            Preconditions.checkNotNull(sourceExecutor);
            Preconditions.checkNotNull(sourceUnlimitedExecutor);
            Preconditions.checkNotNull(animationExecutor);
        }
    }

    /**
     * Handle returned to the caller so it can later detach its callback from the job.
     * `removeCallback` takes the same engine lock as `load`.
     */
    public class LoadStatus {
        private final ResourceCallback callback;
        private final EngineJob<?> engineJob;

        public LoadStatus(ResourceCallback cb, EngineJob<?> engineJob) {
            this.callback = cb;
            this.engineJob = engineJob;
        }

        public void removeCallback() {
            synchronized (Engine.this) {
                engineJob.removeCallback(callback);
            }
        }
    }

    public static class DiskCacheProvider implements DecodeJob.DiskCacheProvider {
        private final DiskCache.Factory diskCacheFactory;
        /**
         * `volatile`, so the unlocked null check in `getDiskCache` sees a fully built cache once
         * another thread has published it.
         */
        private volatile DiskCache diskCache;

        public DiskCacheProvider(DiskCache.Factory diskCacheFactory) {
            this.diskCacheFactory = diskCacheFactory;
        }

        @VisibleForTesting
        public synchronized void clearDiskCache() {
            // If the cache was never built, there is nothing to clear. Unlike
            // `Engine.clearDiskCache`, this does not build the cache just to clear it.
            if (diskCache == null) {
                return;
            }
            diskCache.clear();
        }

        @Override
        public DiskCache getDiskCache() {
            // Double-checked locking builds the cache at most once. If the factory returns null,
            // an `InternalDiskCache` is used instead, so this method never returns null.
            if (diskCache == null) {
                synchronized (this) {
                    if (diskCache == null) {
                        diskCache = diskCacheFactory.build();
                    }
                    if (diskCache == null) {
                        diskCache = new InternalDiskCache();
                    }
                }
            }
            return diskCache;
        }
    }
}
