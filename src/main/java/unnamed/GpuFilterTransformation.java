/*
 * Glide bitmap transformation that runs the held GPUImage filter over the source bitmap and
 * returns the filtered result. Equality, hash and disk-cache key come only from fixed values, so
 * every instance counts as the same transformation whatever filter it holds.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.Key;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GpuFilterTransformation extends BaseTransformation {
    private static final byte[] ID_BYTES;
    private static final String ID = "jp.wasabeef.glide.transformations.gpu.GPUFilterTransformation.1";
    private static final int VERSION = 1;
    private final GPUImageFilter filter;

    static {
        // Encoded with Glide's Key.CHARSET so the bytes fed to the digest are the same on every
        // run.
        ID_BYTES = "jp.wasabeef.glide.transformations.gpu.GPUFilterTransformation.1".getBytes(Key.CHARSET);
    }

    public GpuFilterTransformation(GPUImageFilter filter) {
        this.filter = filter;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof GpuFilterTransformation;
    }

    public <T> T getFilter() {
        // Unchecked cast: the caller picks T, and a wrong choice throws ClassCastException where
        // the result is assigned.
        return (T) this.filter;
    }

    @Override
    public int hashCode() {
        return 1751294359;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
        // A new GPUImage is built on each call; outWidth, outHeight and the pool take no part in
        // the result.
        GPUImage image = new GPUImage(context);
        image.setImage(bitmap);
        image.setFilter(this.filter);
        return image.getBitmapWithFilterApplied();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
