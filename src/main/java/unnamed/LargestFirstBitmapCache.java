/*
 * Extends BitmapMemoryCache with a side map from each successfully stored bitmap to its byte size.
 * put, remove and clear keep that map in step with the base cache, so evictOldest can pick the
 * biggest entry and drop it from the map.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Size-limited bitmap cache that evicts the largest {@link Bitmap} first.
 */
public class LargestFirstBitmapCache extends BitmapMemoryCache {

    private final Map<Bitmap, Integer> sizeByBitmap = Collections.synchronizedMap(new HashMap<>());

    public LargestFirstBitmapCache(int sizeLimit) {
        super(sizeLimit);
    }

    /**
     * Returns size of {@link Bitmap} in bytes.
     */
    @Override
    public int sizeOf(Bitmap value) {
        // Bytes per row times row count; for example, 400 row bytes at 300 rows gives 120000.
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    public void clear() {
        sizeByBitmap.clear();
        super.clear();
    }

    @Override
    public Bitmap evictOldest() {
        Set<Map.Entry<Bitmap, Integer>> entries = sizeByBitmap.entrySet();

        Bitmap smallBitmap = null;
        // Iterating a synchronized map's entry set needs manual locking on the map. The strict
        // greater-than keeps the first of equally sized bitmaps, and smallBitmap ends up holding
        // the largest one found, or null when the map is empty.
        synchronized (sizeByBitmap) {
            Integer smallBitmapSize = null;
            for (Map.Entry<Bitmap, Integer> entry : entries) {
                if (smallBitmap == null) {
                    smallBitmap = entry.getKey();
                    smallBitmapSize = entry.getValue();
                } else {
                    Integer bitmapSize = entry.getValue();
                    if (bitmapSize > smallBitmapSize) {
                        smallBitmap = entry.getKey();
                        smallBitmapSize = bitmapSize;
                    }
                }
            }
        }
        sizeByBitmap.remove(smallBitmap);
        return smallBitmap;
    }

    @Override
    public boolean put(String key, Bitmap value) {
        boolean putSuccessfully = super.put(key, value);
        if (putSuccessfully) {
            int valueSize = sizeOf(value);
            sizeByBitmap.put(value, valueSize);
        }
        return putSuccessfully;
    }

    @Override
    public Reference<Bitmap> createReference(Bitmap value) {
        return new WeakReference<>(value);
    }

    @Override
    public Bitmap remove(String key) {
        // The value is read before the base removal so that its size entry can be dropped too.
        Bitmap value = super.get(key);
        if (value != null) {
            sizeByBitmap.remove(value);
        }
        return super.remove(key);
    }
}
