/*
 * A Glide bitmap transformation that rounds all four corners by a fixed radius in pixels, leaving
 * the drawing to TransformationUtils.roundedCorners with the pool. Glide uses equals, hashCode and
 * updateDiskCacheKey to tell transformations apart in its caches, so all three depend only on the
 * radius. Two instances with the same radius therefore share cached results, and instances with
 * different radii do not.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 四角圆角（半径为像素，Glide 的 RoundedCorners）
 */
public final class RoundedCorners extends BitmapTransformation {

    /**
     * This string is part of the disk cache key, so changing it means results cached under the old
     * key no longer match.
     */
    private static final String ID = "unnamed.RoundedCorners";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int roundingRadius;

    public RoundedCorners(int roundingRadius) {
        // A radius of zero or less is refused at construction, so transform never sees one.
        if (roundingRadius <= 0) {
            throw new IllegalArgumentException("roundingRadius must be greater than 0.");
        }
        this.roundingRadius = roundingRadius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, roundingRadius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCorners && ((RoundedCorners) o).roundingRadius == roundingRadius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + roundingRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written as 4 big-endian bytes; for example, 16 becomes 00 00 00 10.
        messageDigest.update(ByteBuffer.allocate(4).putInt(roundingRadius).array());
    }
}
