/*
 * Glide MemoryCache that keeps nothing: put immediately hands any non-null resource to the removal
 * listener so it is released rather than stored, and size and lookup calls report empty.
 * setResourceRemovedListener must be called before put gets a non-null resource.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.MemoryCache;

public class NullMemoryCache implements MemoryCache {
  @Nullable
  @Override
  public Resource<?> put(@NonNull Key key, @Nullable Resource<?> resource) {
    if (resource != null) {
      listener.onResourceRemoved(resource);
    }
    // Null means nothing was evicted; the incoming resource went back through the listener
    // instead.
    return null;
  }

  private ResourceRemovedListener listener;

  @Override
  public void setResourceRemovedListener(@NonNull ResourceRemovedListener listener) {
    this.listener = listener;
  }

  @Override
  public void setSizeMultiplier(float multiplier) {}

  @Override
  public long getCurrentSize() {
    return 0;
  }

  @Override
  public long getMaxSize() {
    return 0;
  }

  @Override
  public void trimMemory(int level) {}

  @Override
  public void clearMemory() {}

  @Nullable
  @Override
  public Resource<?> remove(@NonNull Key key) {
    return null;
  }
}
