/*
 * Wraps another MemoryCache and expires bitmaps by age. put records a timestamp only when the
 * delegate accepts the bitmap, and get evicts an entry from both the delegate and the timestamp
 * map once it is older than maxAgeMillis; clear and remove keep the two in step.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import android.graphics.Bitmap;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TimedBitmapCache implements MemoryCache {
    private final MemoryCache delegate;
    private final Map<String, Long> timestamps = Collections.synchronizedMap(new HashMap<>());
    private final long maxAgeMillis;

    public TimedBitmapCache(MemoryCache delegate, long maxAgeSeconds) {
        this.delegate = delegate;
        // With maxAgeSeconds 60 this is 60000; a bitmap put at t is still returned at t+60000 and
        // evicted at t+60001.
        this.maxAgeMillis = maxAgeSeconds * 1000L;
    }

    @Override
    public void clear() {
        delegate.clear();
        timestamps.clear();
    }

    @Override
    public Bitmap get(String key) {
        // A key with no recorded timestamp is never expired here and is answered straight from the
        // delegate.
        Long cachedTime = timestamps.get(key);
        if (cachedTime != null && System.currentTimeMillis() - cachedTime > maxAgeMillis) {
            delegate.remove(key); // 移除过期的Bitmap
            timestamps.remove(key);
        }
        return delegate.get(key);
    }

    @Override
    public Collection<String> keys() {
        return delegate.keys();
    }

    @Override
    public boolean put(String key, Bitmap value) {
        boolean putResult = delegate.put(key, value);
        if (putResult) {
            timestamps.put(key, System.currentTimeMillis()); // 存储Bitmap的缓存时间戳
        }
        return putResult;
    }

    @Override
    public Bitmap remove(String key) {
        timestamps.remove(key); // 移除Bitmap的时间戳信息
        return delegate.remove(key);
    }
}
