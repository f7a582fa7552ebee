package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;

public interface BitmapCache {

  /**
   * Returns {@link android.graphics.Bitmap} for {@code key}.
   */
  Bitmap get(String key);

  /**
   * Puts {@link android.graphics.Bitmap bitmap} into cache by {@code key}.
   *
   * @return <b>true</b> - if bitmap was successfully put into cache; <b>false</b> - if bitmap wasn't put into cache.
   */
  boolean put(String key, Bitmap bitmap);

  /**
   * Removes {@link android.graphics.Bitmap} for {@code key} from cache.
   *
   * @return Removed {@link android.graphics.Bitmap} or null if corresponding {@link android.graphics.Bitmap} doesn't cache (before removing).
   */
  Bitmap remove(String key);

  /**
   * Returns all keys of cache
   */
  Collection<String> keys();

  /**
   * Removes all cache
   */
  void clear();
}
