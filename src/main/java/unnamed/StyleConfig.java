/*
 * Plain mutable holder of style values for part of a view: size, radius, stroke width, colours,
 * column and span counts, alpha, gravity, and visible and enabled flags. It also defines four int
 * type codes, 0 to 3. Fields start at Java defaults: zero, null or false.
 */
package unnamed;

import androidx.annotation.ColorInt;

/**
 * 局部样式配置项
 */
public class StyleConfig {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    public int width;
    public int height;

    /**
     * 弧度
     */
    public int radius;

    /**
     * 描边的宽度
     */
    public int strokeWidth;

    /**
     * 颜色集合
     */
    @ColorInt
    public int colors[];

    public int columnCount;

    public int spanCount;

    public int alpha;

    public int gravity;

    public boolean visible;

    public boolean enabled;
}
