/*
 * Adapts Glide's size-limited disk LRU cache to the app's DiskCache interface. create builds the
 * Glide cache for a directory and a byte limit. get, delete and clear forward unchanged. put wraps
 * the app's CacheWriter in Glide's Writer, so the writer fills the file Glide hands it and its
 * boolean result decides whether Glide keeps the entry.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;

/**
 * 目录下限定总大小的磁盘缓存（Glide 的 DiskLruCacheWrapper：按键的 SHA-256 存文件，超出大小时按 LRU 淘汰）
 */
public final class DiskCacheWrapper implements DiskCache {

    private final com.bumptech.glide.load.engine.cache.DiskCache delegate;

    private DiskCacheWrapper(com.bumptech.glide.load.engine.cache.DiskCache delegate) {
        this.delegate = delegate;
    }

    public static DiskCache create(File directory, long maxSize) {
        return new DiskCacheWrapper(DiskLruCacheWrapper.create(directory, maxSize));
    }

    @Nullable
    @Override
    public File get(Key key) {
        return delegate.get(key);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public void put(Key key, final CacheWriter cacheWriter) {
        delegate.put(key, new com.bumptech.glide.load.engine.cache.DiskCache.Writer() {
            @Override
            public boolean write(@NonNull File file) {
                return cacheWriter.write(file);
            }
        });
    }

    @Override
    public void delete(Key key) {
        delegate.delete(key);
    }
}
