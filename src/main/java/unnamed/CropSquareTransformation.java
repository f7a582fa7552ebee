/*
 * Glide bitmap transformation that centre-crops an image to a square whose side is the larger of
 * the requested width and height, and keys its caches by that side.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.Key;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class CropSquareTransformation extends BaseTransformation {
    private static final String TRANSFORM_ID = "jp.wasabeef.glide.transformations.CropSquareTransformation.1";
    private static final int VERSION = 1;
    /**
     * Side length from the most recent transform call. It stays 0 until then, and equality,
     * hashing, the disk cache key and toString all read it.
     */
    private int size;

    public CropSquareTransformation() {
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CropSquareTransformation && ((CropSquareTransformation) obj).size == this.size;
    }

    @Override
    public int hashCode() {
        return -789843280 + this.size * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The cache key is the fixed id followed by the current side, so different sides produce
        // different cached results.
        messageDigest.update((TRANSFORM_ID + this.size).getBytes(Key.CHARSET));
    }

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A 300x200 request gives a side of 300 and a 300x300 result. centerCrop scales the source
        // to fill that square and trims the overflow.
        int s = Math.max(outWidth, outHeight);
        this.size = s;
        return TransformationUtils.centerCrop(pool, toTransform, this.size, this.size);
    }

    @Override
    public String toString() {
        return "CropSquareTransformation(size=" + this.size + ")";
    }
}
