/*
 * Handles only Uris with the android.resource scheme. Decoding goes in two steps: the drawable
 * decoder first produces a Drawable at the requested width and height, then DrawableBitmaps turns
 * it into a Bitmap resource, with the bitmap pool supplied for the conversion.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A {@link ResourceDecoder} that decodes {@link Bitmap}s from {@code android.resource}
 * {@link android.net.Uri}s by first decoding them as {@link Drawable}s.
 */
public class UriBitmapDecoder implements ResourceDecoder<Uri, Bitmap> {
  private final ResourceDrawableDecoder drawableDecoder;
  private final BitmapPool bitmapPool;

  public UriBitmapDecoder(ResourceDrawableDecoder drawableDecoder, BitmapPool bitmapPool) {
    this.drawableDecoder = drawableDecoder;
    this.bitmapPool = bitmapPool;
  }

  @Override
  public boolean handles(@NonNull Uri source, @NonNull Options options) {
    // The constant comes first, so a Uri with no scheme yields false instead of throwing.
    return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(source.getScheme());
  }

  @Override public @Nullable Resource<Bitmap> decode(@NonNull Uri uri,
      int width, int height, @NonNull Options options) {
    Resource<Drawable> drawableResource = drawableDecoder.decode(uri, width, height, options);
    // If the drawable decoder returns null, null is passed on and no Bitmap conversion is tried.
    if (drawableResource == null) {
      return null;
    }
    Drawable drawable = drawableResource.get();

    // The requested width and height are passed again so the conversion can size the Bitmap.
    return DrawableBitmaps.fromDrawable(bitmapPool, drawable, width, height);
  }
}
