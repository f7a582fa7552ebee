package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

public abstract class CacheStrategy {
  /**
   * Returns {@code true} if this request should cache the data without any modification.
   *
   * @param dataSource   The source of the data we're trying to cache (remote, local, etc).
   */
  @SuppressWarnings("UnusedParameters")
  public abstract boolean isDataCacheable(DataSource dataSource);

  /**
   * Returns {@code true} if the result should be encoded into the cache.
   *
   * @param cached     flag passed in by the caller.
   * @param dataSource The source of the data that caused the cache item to be in its current
   *                   state.
   * @param encodeStrategy The strategy that will be used to encode values in the cache.
   */
  @SuppressWarnings({"WeakerAccess", "UnusedParameters"})
  public abstract boolean isEncodeCacheable(
      boolean cached, DataSource dataSource, EncodeStrategy encodeStrategy);

  /** Returns the fixed memory-cache flag of this strategy. */
  @SuppressWarnings("unused")
  public abstract boolean isMemoryCacheable();

  /** Returns the fixed resource-cache flag of this strategy. */
  public abstract boolean isResourceCacheable();

  public static final CacheStrategy ALL = new CacheStrategy() {
    @Override
    public boolean isDataCacheable(DataSource dataSource) {
      return dataSource == DataSource.REMOTE;
    }

    @Override
    public boolean isEncodeCacheable(
        boolean cached, DataSource dataSource, EncodeStrategy encodeStrategy) {
      return dataSource != DataSource.RESOURCE_DISK_CACHE
          && dataSource != DataSource.MEMORY_CACHE;
    }

    @Override
    public boolean isMemoryCacheable() {
      return true;
    }

    @Override
    public boolean isResourceCacheable() {
      return true;
    }
  };

  public static final CacheStrategy NONE = new CacheStrategy() {
    @Override
    public boolean isDataCacheable(DataSource dataSource) {
      return false;
    }

    @Override
    public boolean isMemoryCacheable() {
      return false;
    }

    @Override
    public boolean isResourceCacheable() {
      return false;
    }

    @Override
    public boolean isEncodeCacheable(
        boolean cached, DataSource dataSource, EncodeStrategy encodeStrategy) {
      return false;
    }
  };

  public static final CacheStrategy DATA = new CacheStrategy() {
    @Override
    public boolean isDataCacheable(DataSource dataSource) {
      return dataSource != DataSource.DATA_DISK_CACHE
          && dataSource != DataSource.MEMORY_CACHE;
    }

    @Override
    public boolean isMemoryCacheable() {
      return true;
    }

    @Override
    public boolean isResourceCacheable() {
      return false;
    }

    @Override
    public boolean isEncodeCacheable(
        boolean cached, DataSource dataSource, EncodeStrategy encodeStrategy) {
      return false;
    }
  };

  public static final CacheStrategy RESOURCE = new CacheStrategy() {
    @Override
    public boolean isEncodeCacheable(
        boolean cached, DataSource dataSource, EncodeStrategy encodeStrategy) {
      return dataSource != DataSource.RESOURCE_DISK_CACHE
          && dataSource != DataSource.MEMORY_CACHE;
    }

    @Override
    public boolean isDataCacheable(DataSource dataSource) {
      return false;
    }

    @Override
    public boolean isMemoryCacheable() {
      return false;
    }

    @Override
    public boolean isResourceCacheable() {
      return true;
    }
  };

  public static final CacheStrategy AUTOMATIC = new CacheStrategy() {
    @Override
    public boolean isDataCacheable(DataSource dataSource) {
      return dataSource == DataSource.REMOTE;
    }

    @Override
    public boolean isEncodeCacheable(
        boolean cached, DataSource dataSource, EncodeStrategy encodeStrategy) {
      return ((cached && dataSource == DataSource.DATA_DISK_CACHE)
          || dataSource == DataSource.LOCAL)
          && encodeStrategy == EncodeStrategy.TRANSFORMED;
    }

    @Override
    public boolean isMemoryCacheable() {
      return true;
    }

    @Override
    public boolean isResourceCacheable() {
      return true;
    }
  };

  /** 预加载：只缓存原始数据 */
  public static final CacheStrategy PRELOAD = DATA;

  public static CacheStrategy defaultStrategy() {
    return AUTOMATIC;
  }
}
