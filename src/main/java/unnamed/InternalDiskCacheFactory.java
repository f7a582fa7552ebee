/*
 * Supplies a disk cache directory under the app's cache dir to FileCacheFactory, together with a
 * size limit. The directory is named image_manager_disk_cache unless the caller gives another
 * name. It is resolved each time getFile runs, not when the factory is built.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.File;

public final class InternalDiskCacheFactory extends FileCacheFactory {
    public InternalDiskCacheFactory(Context context) {
        // 262144000 equals 250 * 1024 * 1024.
        this(context, "image_manager_disk_cache", 262144000L);
    }

    public InternalDiskCacheFactory(Context context, long diskCacheSize) {
        this(context, "image_manager_disk_cache", diskCacheSize);
    }

    public InternalDiskCacheFactory(final Context context, final String diskCacheName, long diskCacheSize) {
        super(new FileCacheFactory.FileSupplier() {
            @Nullable
            private File getInternalCacheDir() {
                File cacheDir = context.getCacheDir();
                if (cacheDir == null) {
                    return null;
                }

                // A null name means the cache dir itself is used, with no subdirectory.
                if (diskCacheName != null) {
                    return new File(cacheDir, diskCacheName);
                }

                return cacheDir;
            }

            @Override
            public File getFile() {
                File internalCacheDir = getInternalCacheDir();
                if (internalCacheDir != null && internalCacheDir.exists()) {
                    return internalCacheDir;
                }
                // Fall back to a writable external cache dir while the internal one does not exist yet.
                File externalCacheDir = context.getExternalCacheDir();
                if (externalCacheDir != null && externalCacheDir.canWrite()) {
                    if (diskCacheName != null) {
                        return new File(externalCacheDir, diskCacheName);
                    }
                    return externalCacheDir;
                }
                // When neither directory is usable, this returns the internal path even though it
                // does not exist yet, or null when the app has no cache dir.
                return internalCacheDir;
            }
        }, diskCacheSize);
    }
}
