/*
 * Returns a new ColorDrawable on each call, using one of six fixed opaque colors picked by a
 * shared Random.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.util.Random;

/**
 * 图片加载中的占位图：从一组柔和的底色里随机取一个纯色
 */
public final class RandomColorDrawables {

    private static final int[] COLORS = {
            0xFFE8D5C4, 0xFFD4E2D4, 0xFFCFD8E8, 0xFFE6D3E0, 0xFFF0E4C8, 0xFFD6E4E5
    };

    private static final Random RANDOM = new Random();

    private RandomColorDrawables() {
    }

    public static Drawable randomDrawable() {
        // nextInt(COLORS.length) yields 0 to 5, which is always a valid index.
        return new ColorDrawable(COLORS[RANDOM.nextInt(COLORS.length)]);
    }
}
