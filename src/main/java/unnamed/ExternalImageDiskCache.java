/*
 * Deprecated disk cache factory whose supplier places the cache under the app's external cache
 * directory. The supplier resolves the directory each time getFile is called.
 */
package unnamed;

import android.content.Context;

import java.io.File;

@Deprecated
public final class ExternalImageDiskCache extends FileCacheFactory {

    public ExternalImageDiskCache(Context context) {
        // The default size is 250 × 1024 × 1024 = 262,144,000 bytes.
        this(context, "image_manager_disk_cache", 250 * 1024 * 1024);
    }

    public ExternalImageDiskCache(Context context, int diskCacheSize) {
        this(context, "image_manager_disk_cache", diskCacheSize);
    }

    public ExternalImageDiskCache(final Context context, final String diskCacheName, int diskCacheSize) {
        super(new FileSupplier() {
            @Override
            public File getFile() {
                File cacheDir = context.getExternalCacheDir();
                // The external cache directory can be unavailable, and the supplier then yields
                // null.
                if (cacheDir == null) {
                    return null;
                }
                // A null name makes the external cache directory itself the cache location.
                if (diskCacheName != null) {
                    return new File(cacheDir, diskCacheName);
                }
                return cacheDir;
            }
        }, diskCacheSize);
    }
}
