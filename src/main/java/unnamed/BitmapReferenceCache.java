/*
 * Keeps a read count for each bitmap beside the memory cache, so that eviction drops the
 * least-read one. A bitmap's count starts at zero when the parent cache accepts it. Each
 * successful get adds one. Remove, clear and eviction drop the counts together with the entries.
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
 * A bitmap cache that counts how often each bitmap is read and, when making room for new items,
 * evicts the least frequently used one.
 */
public class BitmapReferenceCache extends BitmapMemoryCache {

    /**
     * Keyed by the bitmap object, not by the cache key, so a bitmap stored under two keys shares
     * one count.
     */
    private final Map<Bitmap, Integer> usageCounts;

    public BitmapReferenceCache(int maxCacheSizeBytes) {
        super(maxCacheSizeBytes);
        usageCounts = Collections.synchronizedMap(new HashMap<Bitmap, Integer>());
    }

    @Override
    public int sizeOf(Bitmap bitmap) {
        // Bytes per row times rows; for example, 400 row bytes by 300 rows gives 120000 bytes.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    public void clear() {
        usageCounts.clear();
        super.clear();
    }

    @Override
    public Bitmap get(String key) {
        Bitmap bitmap = super.get(key);
        // A hit on a bitmap that has no tracked count is returned without being counted.
        if (bitmap != null) {
            Integer count = usageCounts.get(bitmap);
            if (count != null) {
                usageCounts.put(bitmap, count + 1);
            }
        }
        return bitmap;
    }

    @Override
    public Bitmap evictOldest() {
        Set<Map.Entry<Bitmap, Integer>> entries = usageCounts.entrySet();
        Bitmap oldest = null;
        int minCount = 0;
        // Iterating a synchronizedMap needs a lock on the map itself, so that a concurrent put
        // cannot change it during the scan.
        synchronized (usageCounts) {
            for (Map.Entry<Bitmap, Integer> entry : entries) {
                if (oldest == null) {
                    oldest = entry.getKey();
                    minCount = entry.getValue();
                } else {
                    int entryCount = entry.getValue();
                    // Strict less-than keeps the first lowest count seen, so a tie goes to
                    // whichever entry the HashMap iterates first: counts 3, 1, 1 pick the first 1.
                    if (entryCount < minCount) {
                        oldest = entry.getKey();
                        minCount = entryCount;
                    }
                }
            }
        }
        // With no tracked counts, oldest stays null and null is returned.
        usageCounts.remove(oldest);
        return oldest;
    }

    @Override
    public boolean put(String key, Bitmap value) {
        // The count is set to 0 only when the parent accepted the value, and putting the same
        // bitmap again resets it.
        if (super.put(key, value)) {
            usageCounts.put(value, 0);
            return true;
        }
        return false;
    }

    @Override
    public Reference<Bitmap> createReference(Bitmap value) {
        // A WeakReference lets the garbage collector reclaim the bitmap once nothing else holds it
        // strongly.
        return new WeakReference<>(value);
    }

    @Override
    public Bitmap remove(String key) {
        // Uses super.get so that the lookup before removal is not counted as a read.
        Bitmap bitmap = super.get(key);
        if (bitmap != null) {
            usageCounts.remove(bitmap);
        }
        return super.remove(key);
    }
}
