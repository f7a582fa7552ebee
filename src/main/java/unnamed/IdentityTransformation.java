package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/**
 * A transformation that does nothing (returns its input).
 * @param <T> The type of the resource.
 */
public final class IdentityTransformation<T> implements Transformation<T> {
  private static final Transformation<?> INSTANCE = new IdentityTransformation<>();

  /** Returns the singleton instance. */
  @SuppressWarnings("unchecked")
  @NonNull
  public static <T> IdentityTransformation<T> get() {
    return (IdentityTransformation<T>) INSTANCE;
  }

  private IdentityTransformation() {
    // Do nothing.
  }

  @Override
  @NonNull public Resource<T> transform(
      @NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
    return resource;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }
}
