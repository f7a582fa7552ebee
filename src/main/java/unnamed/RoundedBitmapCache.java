/*
 * Singleton that caches rounded-corner background bitmaps keyed by color in a WeakValueMap,
 * rendering a PaintDrawable through DrawableRenderer on a miss.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.PaintDrawable;

/**
 * 圆角背景缓存类，同背景色复用BitMap
 */
public final class RoundedBitmapCache {
    public static final RoundedBitmapCache INSTANCE = new RoundedBitmapCache();
    private static WeakValueMap<Integer, Bitmap> bitmapCache = new WeakValueMap<>();

    private RoundedBitmapCache() {
    }

    /**
     * 同颜色复用同一个BitMap
     *
     * @param color        背景色
     * @param radius       圆角
     * @param measuredWidth  自定义修改View的宽
     * @param measuredHeight 自定义修改View的高
     * @return 圆角背景
     */
    public final Bitmap getRoundedBitmap(int color, int measuredWidth, int measuredHeight, float radius) {
        // Color 0 returns null without rendering or caching.
        if (color == 0) {
            return null;
        }
        // The key is the color alone, so a hit returns the first bitmap made for that color even
        // when width, height or radius differ.
        Bitmap bitmap = bitmapCache.get(color);
        if (bitmap == null) {
            PaintDrawable drawable1 = new PaintDrawable(color);
            drawable1.setCornerRadius(radius);
            bitmap = DrawableRenderer.helper.drawableToBitmap(drawable1, measuredWidth, measuredHeight);
            bitmapCache.put(color, bitmap);
            return bitmap;
        } else {
            return bitmap;
        }
    }
}
