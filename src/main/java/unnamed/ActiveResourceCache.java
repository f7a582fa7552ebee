/*
 * Tracks resources that are currently in use through weak references keyed by Key, and hands their
 * underlying Resource to a listener once the garbage collector has dropped the wrapper. activate
 * stores a reference and releases any earlier one for the same key, deactivate removes and
 * releases it, and getActiveResource looks one up. A background task started by the constructor
 * blocks on the reference queue and runs cleanupRef for each enqueued reference. cleanupRef
 * removes the map entry and, when the reference still holds a Resource, wraps it in a new
 * CachedResource for the resource listener. setResourceListener has to run before any cleanup
 * reaches that listener call, since it is made without a null check.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ActiveResourceCache {
    // 是否在弱引用中保留底层资源
    private final boolean activeCacheEnabled;

    /**
     * Holds at most one reference per key; every read and write of it is under the lock on this.
     */
    @VisibleForTesting
    // 活动缓存Map （Key为缓存ID，Value为资源弱引用）
    public final Map<Key, ResourceWeakReference> resourceMap = new HashMap<>();

    // 弱引用队列 （ActiveResourceCache中，只需调用 remove()方法，阻塞收集 ）
    private final ReferenceQueue<CachedResource<?>> resourceQueue = new ReferenceQueue<>();

    // 异步线程池 cleanReferenceQueue()
    private final Executor executor;

    /**
     * Volatile so that the loop on the executor thread sees the flag that shutdown sets on another
     * thread.
     */
    private volatile boolean isShutdown;

    /**
     * Read once per loop iteration into a local, so a concurrent setListener(null) cannot cause a
     * null call.
     */
    @Nullable
    private volatile ResourceReleaseListener releaseListener;
    private CachedResource.ResourceListener resourceListener;

    @VisibleForTesting
    public interface ResourceReleaseListener {
        // 资源被释放时执行
        void onResourceReleased();
    }

    public ActiveResourceCache(boolean isActiveResourceRetentionAllowed) {
        // The single-thread executor gives the draining loop its own thread; that thread stays
        // busy until shutdown.
        this(isActiveResourceRetentionAllowed, Executors.newSingleThreadExecutor(new ActiveResourceThreadFactory()));
    }

    public void setResourceListener(CachedResource.ResourceListener listener) {
        // Takes the listener's lock first and then this cache's lock before storing the listener.
        synchronized (listener) {
            synchronized (this) {
                this.resourceListener = listener;
            }
        }
    }

    @VisibleForTesting
    public ActiveResourceCache(boolean isActiveResourceRetentionAllowed, Executor executor) {
        this.activeCacheEnabled = isActiveResourceRetentionAllowed;
        this.executor = executor;

        // Submitted at construction, so queue draining starts before any resource is activated.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // 循环遍历isShutdown 可优雅结束
                // 阻塞执行cleanupRef()和releaseListener.onResourceReleased()
                cleanReferenceQueue();
            }
        });
    }

    // 缓存到resourceMap
    public synchronized void activate(Key key, CachedResource<?> resource) {
        // put returns the reference that was previously stored for this key, if any.
        ResourceWeakReference removed =
                resourceMap.put(
                        key, new ResourceWeakReference(key, resource, resourceQueue, activeCacheEnabled));
        // The replaced reference is released so that it no longer pins its Resource.
        if (removed != null) {
            removed.release();
        }
    }

    // 从resourceMap中移除
    public synchronized void deactivate(Key key) {
        ResourceWeakReference removed = resourceMap.remove(key);
        if (removed != null) {
            removed.release();
        }
    }

    // 从缓存中，查找缓存
    @Nullable
    public synchronized CachedResource<?> getActiveResource(Key key) {
        // 直接从Map中拿出ResourceWeakReference
        ResourceWeakReference activeRef = resourceMap.get(key);
        if (activeRef == null) {
            return null;
        }
        // get()拿到ResourceWeakReference引用的资源
        CachedResource<?> active = activeRef.get();
        // The referent was collected but the queue has not been drained yet; cleaning up here, on
        // the caller's thread, removes the stale entry now.
        if (active == null) {
            cleanupRef(activeRef);
        }
        return active;
    }

    // 阻塞调用 cleanupRef
    public void cleanReferenceQueue() {
        // The flag is checked only between iterations, so the loop exits after a blocking remove
        // returns or is interrupted.
        while (!isShutdown) {
            try {
                // 阻塞清理Ref
                ResourceWeakReference ref = (ResourceWeakReference) resourceQueue.remove();
                cleanupRef(ref);

                // This section for testing only.
                ResourceReleaseListener current = releaseListener;
                if (current != null) {
                    current.onResourceReleased();
                }
                // End for testing only.
            } catch (InterruptedException e) {
                // Restores the interrupt status, after which the loop re-checks isShutdown.
                Thread.currentThread().interrupt();
            }
        }
    }

    public void cleanupRef(@NonNull ResourceWeakReference ref) {
        Resource<?> resource;
        // Only the map update and the read of the retained Resource happen under the lock; the
        // listener is called after the lock is released.
        synchronized (this) {
            // 移除缓存
            resourceMap.remove(ref.key);
            resource = ref.resource;
            // 如果ref不可缓存或资源为空，直接返回
            if (!ref.isCacheable || resource == null) {
                return;
            }
        }
        // The wrapper built here has the same key and Resource, so the listener gets a usable
        // object even though the original CachedResource is gone.
        CachedResource<?> newResource = new CachedResource<>(resource, true, false, ref.key, resourceListener);

        resourceListener.onResourceReleased(ref.key, newResource);
    }

    // 只用于testing
    @VisibleForTesting
    public void setListener(ResourceReleaseListener listener) {
        this.releaseListener = listener;
    }

    @VisibleForTesting
    public void shutdown() {
        // Set before the executor is stopped so that the woken loop ends instead of waiting on the
        // queue again.
        isShutdown = true;
        // Only an ExecutorService can be shut down; a plain Executor passed to the test
        // constructor is left as it is.
        if (executor instanceof ExecutorService) {
            com.bumptech.glide.util.Executors.shutdownAndAwaitTermination(((ExecutorService) executor));
        }
    }


    @VisibleForTesting
    public static final class ResourceWeakReference extends WeakReference<CachedResource<?>> {
        @Nullable
        public Resource<?> resource;
        @NonNull
        public final Key key;
        public final boolean isCacheable;

        public ResourceWeakReference(
                @NonNull Key key,
                @NonNull CachedResource<?> referent,
                @NonNull ReferenceQueue<? super CachedResource<?>> queue,
                boolean isActiveResourceRetentionAllowed) {
            super(referent, queue);
            this.key = Preconditions.checkNotNull(key);
            // A strong reference is kept only when the referent is cacheable and retention is
            // allowed; for example cacheable with retention off gives null, so cleanupRef only
            // removes the map entry.
            this.resource =
                    referent.isCacheable() && isActiveResourceRetentionAllowed
                            ? Preconditions.checkNotNull(referent.getResource()) : null;
            // Captured now because the referent is already gone when the queue hands this
            // reference back.
            this.isCacheable = referent.isCacheable();
        }

        /**
         * Drops the strong Resource and clears the weak referent; clear() does not enqueue the
         * reference.
         */
        public void release() {
            resource = null;
            clear();
        }
    }
}
