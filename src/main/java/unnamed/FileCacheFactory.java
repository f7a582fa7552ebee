package unnamed;

import java.io.File;

/**
 * Builds a disk cache in a directory that is resolved when the cache is built.
 */
public class FileCacheFactory implements DiskCache.DiskCacheFactory {
  private final long maxSize;
  private final FileSupplier fileSupplier;

  public interface FileSupplier {
    File getFile();
  }

  /**
   * Creates a FileCacheFactory with the given maximum size in bytes for the directory at the
   * given path.
   *
   * @param diskCacheName  The path of the directory in which to store the cache.
   * @param maxSizeInBytes The maximum size of the cache in bytes.
   */
  public FileCacheFactory(String diskCacheName, long maxSizeInBytes) {
    this(
            new FileSupplier() {
              @Override
              public File getFile() {
                return new File(diskCacheName);
              }
            },
            maxSizeInBytes);
  }

  /**
   * Creates a FileCacheFactory with the given maximum size in bytes for the directory with the
   * given name inside the given parent directory.
   *
   * @param downloadLocation The parent directory.
   * @param diskCacheName    The name of the directory in which to store the cache.
   * @param maxSizeInBytes   The maximum size of the cache in bytes.
   */
  public FileCacheFactory(String downloadLocation, String diskCacheName,
                          long maxSizeInBytes) {
    this(
            new FileSupplier() {
              @Override
              public File getFile() {
                return new File(downloadLocation, diskCacheName);
              }
            },
            maxSizeInBytes);
  }

  public FileCacheFactory(FileSupplier fileSupplier, long maxSizeInBytes) {
    this.maxSize = maxSizeInBytes;
    this.fileSupplier = fileSupplier;
  }

  @Override
  public DiskCache build() {
    File cacheDir = fileSupplier.getFile();

    if (cacheDir == null) {
      return null;
    }

    if (!cacheDir.mkdirs() && (!cacheDir.exists() || !cacheDir.isDirectory())) {
      return null;
    }

    return DiskCacheWrapper.create(cacheDir, maxSize);
  }
}
