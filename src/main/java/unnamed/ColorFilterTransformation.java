/*
 * Glide bitmap transformation that tints an image with one color. The source is first copied into
 * a pooled bitmap of the same size and then drawn over it through a SRC_ATOP color filter, so only
 * non-transparent pixels take the color. equals, hashCode and the disk cache key depend on the
 * color alone, which lets Glide reuse a cached result for the same tint.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class ColorFilterTransformation extends BaseTransformation {

    private static final int VERSION = 1;
    private static final String TRANSFORMATION_ID =
            "jp.wasabeef.glide.transformations.ColorFilterTransformation." + VERSION;

    private final int color;

    public ColorFilterTransformation(int color) {
        this.color = color;
    }

    @Override public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                                         @NonNull Bitmap toTransform, int outWidth, int outHeight) {

        // A null config falls back to ARGB_8888.
        Bitmap.Config config =
                toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        // Size comes from the source, not from outWidth and outHeight, so this transformation
        // never resizes.
        Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), config);
        copyInto(toTransform, bitmap);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(toTransform, 0, 0, paint);

        return bitmap;
    }

    @Override
    public String toString() {
        return "ColorFilterTransformation(color=" + color + ")";
    }

    @Override public boolean equals(Object o) {
        return o instanceof ColorFilterTransformation && ((ColorFilterTransformation) o).color == color;
    }

    @Override public int hashCode() {
        // Color times 10 plus a fixed offset: colors 1 and 2 give 705373722 and 705373732. Equal
        // colors give equal hashes, as equals requires.
        return 705373712 + color * 10;
    }

    @Override public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the ID string with the color appended, so a change in either color or VERSION
        // gives a new disk-cache entry.
        messageDigest.update((TRANSFORMATION_ID + color).getBytes(CHARSET));
    }
}
