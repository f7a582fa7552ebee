package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class DrawableTransformation implements ImageTransformation<Drawable> {
  private final ImageTransformation<Bitmap> bitmapTransformation;
  private final boolean isRequired;

  public DrawableTransformation(ImageTransformation<Bitmap> bitmapTransformation, boolean isRequired) {
    this.bitmapTransformation = bitmapTransformation;
    this.isRequired = isRequired;
  }

  public ImageTransformation<BitmapDrawable> asBitmapDrawableTransformation() {
    return (ImageTransformation<BitmapDrawable>) (ImageTransformation) this;
  }

  private Resource<Drawable> wrapBitmapResource(Context context, Resource<Bitmap> fromBitmapResource) {
    return (Resource<Drawable>) (Resource) ResourceFactory.obtain(context.getResources(), fromBitmapResource);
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
    BitmapPool2 bitmapPool = ImageLoader.get(context).getBitmapPool();
    Drawable drawable = drawableResource.get();
    Resource<Bitmap> resource = DrawableConverter.convertToBitmap(bitmapPool, drawable, width, height);
    if (resource == null) {
      if (isRequired) {
        throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
      }
      return drawableResource;
    }
    Resource<Bitmap> invoke = bitmapTransformation.transform(context, resource, width, height);
    if (invoke.equals(resource)) {
      invoke.recycle();
      return drawableResource;
    }
    return wrapBitmapResource(context, invoke);
  }

  @Override
  public void updateDigest(@NonNull MessageDigest messageDigest) {
    bitmapTransformation.updateDigest(messageDigest);
  }
}
