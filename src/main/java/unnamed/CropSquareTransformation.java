package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class CropSquareTransformation extends BaseTransformation {
    private static final String TRANSFORM_ID = "jp.wasabeef.glide.transformations.CropSquareTransformation.1";
    private static final int VERSION = 1;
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
    public void updateCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((TRANSFORM_ID + this.size).getBytes(Digestible.CHARSET));
    }

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool2 pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int s = Math.max(outWidth, outHeight);
        this.size = s;
        return BitmapCropUtils.centerCrop(pool, toTransform, this.size, this.size);
    }

    @Override
    public String toString() {
        return "CropSquareTransformation(size=" + this.size + ")";
    }
}
