/*
 * Turns a url and path into an int id by digesting a formatted string and taking the digest's
 * hashCode.
 */
package unnamed;

/**
 * 根据 url 与路径生成 id，路径为目录时追加 @dir 后缀。
 */
public class CacheKeyHasher implements DownloadStoreFactory.IdGenerator {

  @Override
  public int keyHash(String url, String path, boolean isDirectory) {
    if (isDirectory) {
      return StringFormat.digest(StringFormat.format("%sp%s@dir", url, path)).hashCode();
    } else {
      return StringFormat.digest(StringFormat.format("%sp%s", url, path)).hashCode();
    }
  }

  @Override
  public int keyHashForOldId(int oldId, String url, String path, boolean isDirectory) {
    // oldId is ignored, so the id depends only on url, path and the directory flag.
    return keyHash(url, path, isDirectory);
  }
}
