/*
 * Applies a Bitmap transformation to a Drawable. The drawable is first drawn into a pooled bitmap
 * through DrawableBitmaps, then the wrapped transformation runs on it, and the result is wrapped
 * back as a lazily created BitmapDrawable. Equality, the hash and the disk cache key all come from
 * the wrapped transformation alone, so isRequired does not affect cache identity.
 */
package unnamed;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class DrawableTransformation implements Transformation<Drawable> {
  private final Transformation<Bitmap> bitmapTransformation;
  /**
   * When true, a drawable that cannot be converted to a bitmap throws; when false, it passes
   * through unchanged.
   */
  private final boolean isRequired;

  public DrawableTransformation(Transformation<Bitmap> bitmapTransformation, boolean isRequired) {
    this.bitmapTransformation = bitmapTransformation;
    this.isRequired = isRequired;
  }

  public Transformation<BitmapDrawable> asBitmapDrawableTransformation() {
    // The unchecked double cast relies on generic erasure; every BitmapDrawable is a Drawable, so
    // transform accepts it.
    return (Transformation<BitmapDrawable>) (Transformation) this;
  }

  private Resource<Drawable> wrapBitmapResource(Context context, Resource<Bitmap> fromBitmapResource) {
    return (Resource<Drawable>) (Resource) LazyBitmapDrawableResource.obtain(context.getResources(), fromBitmapResource);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof DrawableTransformation) {
      DrawableTransformation other = (DrawableTransformation) o;
      return bitmapTransformation.equals(other.bitmapTransformation);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return bitmapTransformation.hashCode();
  }

  @Override
  @NonNull
  public Resource<Drawable> transform(@NonNull Context context, @NonNull Resource<Drawable> drawableResource, int width, int height) {
    // The pool supplies the bitmap that the drawable is drawn into, so the bitmap can be reused
    // and recycled.
    BitmapPool bitmapPool = ImageLoader.get(context).getBitmapPool();
    Drawable drawable = drawableResource.get();
    Resource<Bitmap> resource = DrawableBitmaps.fromDrawable(bitmapPool, drawable, width, height);
    if (resource == null) {
      if (isRequired) {
        throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
      }
      return drawableResource;
    }
    Resource<Bitmap> invoke = bitmapTransformation.transform(context, resource, width, height);
    // An identical resource means the transformation changed nothing. The intermediate bitmap is
    // then recycled and the original drawable is returned, so nothing is wrapped.
    if (invoke.equals(resource)) {
      invoke.recycle();
      return drawableResource;
    }
    return wrapBitmapResource(context, invoke);
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    bitmapTransformation.updateDiskCacheKey(messageDigest);
  }
}
