/*
 * Adds least-recently-used eviction to BitmapMemoryCache by mirroring its keys in an
 * access-ordered map. put, get and remove update that map alongside the base cache, and
 * evictOldest pops its first entry.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class BitmapLruCache extends BitmapMemoryCache {

    private final Map<String, Bitmap> orderedBitmaps;

    private static final int INITIAL_CAPACITY = 10;
    private static final float LOAD_FACTOR = 1.1f;

    public BitmapLruCache(int sizeLimit) {
        super(sizeLimit);
        // The true flag orders entries by access, so each get moves its key to the end and the
        // first entry is the least recently used.
        orderedBitmaps = Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>(INITIAL_CAPACITY, LOAD_FACTOR, true));
    }

    @Override
    public int sizeOf(Bitmap value) {
        // Bytes per row times height; for example, a 100×50 ARGB_8888 bitmap is 400 × 50 = 20,000
        // bytes.
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    public void clear() {
        orderedBitmaps.clear();
        super.clear();
    }

    @Override
    public Bitmap get(String key) {
        // The result is ignored; the lookup only refreshes the key's access order.
        orderedBitmaps.get(key);
        return super.get(key);
    }

    @Override
    public Bitmap evictOldest() {
        // Iterating a synchronized map needs a lock on the map itself.
        synchronized (orderedBitmaps) {
            Bitmap eldestValue = null;
            Set<Map.Entry<String, Bitmap>> entrySet = orderedBitmaps.entrySet();
            Iterator<Map.Entry<String, Bitmap>> iterator = entrySet.iterator();
            if (iterator.hasNext()) {
                Map.Entry<String, Bitmap> eldest = iterator.next();
                eldestValue = eldest.getValue();
                iterator.remove();
            }
            return eldestValue;
        }
    }

    @Override
    public boolean put(String key, Bitmap value) {
        boolean putSuccessfully = super.put(key, value);
        // Keys the base cache rejects are not tracked, so they can never be chosen for eviction.
        if (putSuccessfully) {
            orderedBitmaps.put(key, value);
            return true;
        }
        return false;
    }

    @Override
    public Reference<Bitmap> createReference(Bitmap value) {
        return new WeakReference<>(value);
    }

    @Override
    public Bitmap remove(String key) {
        orderedBitmaps.remove(key);
        return super.remove(key);
    }
}
