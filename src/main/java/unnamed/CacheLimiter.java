package unnamed;

import java.io.File;

/**
 * 缓存文件的限制: 决定一个文件能否留在缓存中
 */
public abstract class CacheLimiter {

    /**
     * @param file       the file
     * @param totalSize  total size of the cache with this file
     * @param totalCount total count of files in the cache with this file
     * @return whether the file may stay
     */
    public abstract boolean accept(File file, long totalSize, int totalCount);
}
