/*
 * Base for bitmap transformations that take their bitmap pool from ImageLoader. The final
 * transform checks the target size, turns Target.SIZE_ORIGINAL into the bitmap's own width or
 * height, and passes the application context to the subclass transform. An unchanged bitmap is
 * returned in its original resource; a new one is wrapped so that it goes back to the pool.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

/**
 * 位图变换的基类（glide-transformations 的 BitmapTransformation）：从 Glide 的位图池取位图，
 * 子类只实现对位图本身的变换
 */
public abstract class BaseTransformation implements Transformation<Bitmap> {

    @NonNull
    @Override
    public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource,
                                            int outWidth, int outHeight) {
        // Each dimension must be positive or equal to Target.SIZE_ORIGINAL; anything else is
        // rejected before the pool is touched.
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth
                    + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        BitmapPool bitmapPool = ImageLoader.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();
        // Example: outWidth is SIZE_ORIGINAL and the source is 400 pixels wide, so the subclass is
        // asked for a width of 400.
        int targetWidth = outWidth == Target.SIZE_ORIGINAL ? toTransform.getWidth() : outWidth;
        int targetHeight = outHeight == Target.SIZE_ORIGINAL ? toTransform.getHeight() : outHeight;
        Bitmap transformed = transform(context.getApplicationContext(), bitmapPool, toTransform, targetWidth, targetHeight);

        // Returning the input resource keeps a single owner of an unchanged bitmap; wrapping it
        // again would give a second resource able to put the same bitmap back into the pool.
        if (toTransform.equals(transformed)) {
            return resource;
        }
        return BitmapResource.obtain(transformed, bitmapPool);
    }

    /** 画布位图沿用原图的密度 */
    void copyInto(@NonNull Bitmap toTransform, @NonNull Bitmap canvasBitmap) {
        canvasBitmap.setDensity(toTransform.getDensity());
    }

    protected abstract Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                                        @NonNull Bitmap toTransform, int outWidth, int outHeight);

    /**
     * Glide uses the disk key, equals and hashCode together to identify cached results, so
     * subclasses must keep the three consistent with their parameters.
     */
    @Override
    public abstract void updateDiskCacheKey(@NonNull MessageDigest messageDigest);

    @Override
    public abstract boolean equals(Object o);

    @Override
    public abstract int hashCode();
}
