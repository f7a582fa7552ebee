/*
 * Adds no behaviour of its own: each constructor passes its arguments unchanged to the matching
 * BaseDiskCache constructor, so storage, file naming and reserve-directory handling all come from
 * BaseDiskCache.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.impl.BaseDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import java.io.File;

public class FileDiskCache extends BaseDiskCache {

    public FileDiskCache(File cacheDir) {
        super(cacheDir);
    }

    public FileDiskCache(File cacheDir, File reserveCacheDir) {
        super(cacheDir, reserveCacheDir);
    }

    public FileDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
    }
}
