package unnamed;

import com.nostra13.universalimageloader.cache.memory.BaseMemoryCache;
import android.graphics.Bitmap;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Bitmap cache limited by the total size of the bitmaps it keeps.
 */
public abstract class BitmapMemoryCache extends BaseMemoryCache {

    private static final int MAX_SIZE_MB = 16;
    private static final int BYTES_LIMIT = MAX_SIZE_MB * 1024 * 1024;

    private final List<Bitmap> bitmaps = Collections.synchronizedList(new LinkedList<Bitmap>());
    private final int maxSize;
    private final AtomicInteger currentSize;

    public BitmapMemoryCache(int maxSize) {
        this.maxSize = maxSize;
        currentSize = new AtomicInteger();
        if (maxSize > BYTES_LIMIT) {
            ErrorLogger.logWarning("You set too large memory cache size (more than %1$d Mb)", MAX_SIZE_MB);
        }
    }

    @Override
    public void clear() {
        bitmaps.clear();
        currentSize.set(0);
        super.clear();
    }

    @Override
    public boolean put(String key, Bitmap value) {
        int valueSize = sizeOf(value);
        int sizeLimit = getMaxSize();
        int curCacheSize = currentSize.get();
        boolean putSuccessfully = false;
        if (valueSize < sizeLimit) {
            while (curCacheSize + valueSize > sizeLimit) {
                Bitmap removedValue = evictOldest();
                if (bitmaps.remove(removedValue)) {
                    curCacheSize = currentSize.addAndGet(-sizeOf(removedValue));
                }
            }
            bitmaps.add(value);
            currentSize.addAndGet(valueSize);

            putSuccessfully = true;
        }
        super.put(key, value);
        return putSuccessfully;
    }

    public int getMaxSize() {
        return maxSize;
    }

    @Override
    public Bitmap remove(String key) {
        Bitmap bitmap = super.get(key);
        if (bitmap != null) {
            if (bitmaps.remove(bitmap)) {
                currentSize.addAndGet(-sizeOf(bitmap));
            }
        }
        return super.remove(key);
    }

    public abstract int sizeOf(Bitmap value);

    /** Returns the {@link Bitmap} to be evicted next */
    public abstract Bitmap evictOldest();
}
