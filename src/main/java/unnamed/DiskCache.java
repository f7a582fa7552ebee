/*
 * Declares a file cache keyed by Glide keys: get returns the stored file or null, and put writes
 * through a CacheWriter callback.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;

import java.io.File;

public interface DiskCache {
    @Nullable
    File get(Key key);

    void clear();

    void put(Key key, CacheWriter cacheWriter);

    void delete(Key key);

    public interface CacheWriter {
        boolean write(@NonNull File file);
    }

    public interface DiskCacheFactory {
        /**
         * 262144000 bytes is 250 × 1024 × 1024, so 250 MiB.
         */
        int DEFAULT_SIZE_BYTES = 262144000;
        String DEFAULT_DISK_CACHE_DIR = "image_manager_disk_cache";

        @Nullable
        DiskCache build();
    }
}
