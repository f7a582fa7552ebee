/*
 * Reference-counts a wrapped Glide resource. acquire adds a reference, and release removes one,
 * telling the listener with the key once the count reaches zero. recycle is allowed only at count
 * zero and only once, and it recycles the inner resource only when marked recyclable.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * 包装一个资源，记录它被引用的次数；引用全部释放时通知监听者
 */
public class CachedResource<Z> implements Resource<Z> {
    private final boolean isCacheable;
    private final boolean isRecyclable;
    private final Resource<Z> resource;
    private final ResourceListener listener;
    private final Key key;

    private int acquired;
    private boolean isRecycled;

    public interface ResourceListener {
        void onResourceReleased(Key key, CachedResource<?> resource);
    }

    public CachedResource(Resource<Z> toWrap, boolean isCacheable, boolean isRecyclable, Key key,
                          ResourceListener listener) {
        // Null resources or listeners fail here at construction rather than on first use.
        this.resource = Preconditions.checkNotNull(toWrap);
        this.isCacheable = isCacheable;
        this.isRecyclable = isRecyclable;
        this.key = key;
        this.listener = Preconditions.checkNotNull(listener);
    }

    public Resource<Z> getResource() {
        return resource;
    }

    public boolean isCacheable() {
        return isCacheable;
    }

    @NonNull
    @Override
    public Class<Z> getResourceClass() {
        return resource.getResourceClass();
    }

    @NonNull
    @Override
    public Z get() {
        return resource.get();
    }

    @Override
    public int getSize() {
        return resource.getSize();
    }

    @Override
    public synchronized void recycle() {
        // The count is checked before the recycled flag, so an acquired resource always reports
        // that case first.
        if (acquired > 0) {
            throw new IllegalStateException("Cannot recycle a resource while it is still acquired");
        }
        if (isRecycled) {
            throw new IllegalStateException("Cannot recycle a resource that has already been recycled");
        }
        isRecycled = true;
        // A non-recyclable resource is still marked recycled, so later acquire calls fail, but its
        // inner resource is left untouched.
        if (isRecyclable) {
            resource.recycle();
        }
    }

    public synchronized void acquire() {
        if (isRecycled) {
            throw new IllegalStateException("Cannot acquire a recycled resource");
        }
        ++acquired;
    }

    public void release() {
        boolean release = false;
        synchronized (this) {
            // Releasing more times than acquired, or after the count is already zero, throws
            // instead of going negative.
            if (acquired <= 0) {
                throw new IllegalStateException("Cannot release a recycled or not yet acquired resource");
            }
            if (--acquired == 0) {
                release = true;
            }
        }
        // The listener is called after the lock is released, so it runs without holding this
        // object's monitor.
        if (release) {
            listener.onResourceReleased(key, this);
        }
    }
}
