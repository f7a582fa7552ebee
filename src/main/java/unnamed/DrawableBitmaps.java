/*
 * Turns a Drawable into a Glide Bitmap resource. A BitmapDrawable's own bitmap is reused under a
 * pool that never takes it back. Other non-animated drawables are painted onto a pooled bitmap,
 * which returns to the real pool on release.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.target.Target;

import java.util.concurrent.locks.Lock;

/**
 * Drawable 转位图（Glide 的 DrawableToBitmapConverter）：BitmapDrawable 直接取其位图（不回收），
 * 其余非动画 Drawable 画到从位图池取的位图上；动画 Drawable 不转换
 */
public final class DrawableBitmaps {

    /** 不属于位图池的位图：释放时不放回池里 */
    private static final BitmapPool NO_RECYCLE_BITMAP_POOL = new BitmapPoolAdapter() {
        // Ignoring put keeps a BitmapDrawable's bitmap out of the pool when its resource is
        // recycled, because the drawable still uses that bitmap.
        @Override
        public void put(Bitmap bitmap) {
        }
    };

    private DrawableBitmaps() {
    }

    @Nullable
    public static Resource<Bitmap> fromDrawable(@NonNull BitmapPool bitmapPool, @NonNull Drawable drawable,
                                                int width, int height) {
        // getCurrent resolves container drawables such as state lists to the one now shown, so the
        // type checks below see the real drawable.
        drawable = drawable.getCurrent();
        Bitmap result = null;
        boolean isRecycleable = false;
        if (drawable instanceof BitmapDrawable) {
            result = ((BitmapDrawable) drawable).getBitmap();
        } else if (!(drawable instanceof Animatable)) {
            result = drawToBitmap(bitmapPool, drawable, width, height);
            isRecycleable = true;
        }
        // Glide's obtain yields null for a null bitmap, so animated drawables and unresolvable
        // sizes give a null resource.
        return BitmapResource.obtain(result, isRecycleable ? bitmapPool : NO_RECYCLE_BITMAP_POOL);
    }

    @Nullable
    private static Bitmap drawToBitmap(BitmapPool bitmapPool, Drawable drawable, int width, int height) {
        // An original-size request with no intrinsic width leaves no width to draw at, so nothing
        // is produced; the height check mirrors this.
        if (width == Target.SIZE_ORIGINAL && drawable.getIntrinsicWidth() <= 0) {
            return null;
        }
        if (height == Target.SIZE_ORIGINAL && drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        // Intrinsic size wins over the request: a drawable 48 wide asked for 300 draws at 48, and
        // one with width -1 draws at 300.
        int targetWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int targetHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;

        Lock lock = TransformationUtils.getBitmapDrawableLock();
        lock.lock();
        Bitmap result = bitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(result);
            drawable.setBounds(0, 0, targetWidth, targetHeight);
            drawable.draw(canvas);
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }
        return result;
    }
}
