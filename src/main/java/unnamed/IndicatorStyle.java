/*
 * Holds mutable drawing settings for an indicator: position, gravity, single or multiple colours,
 * size, thickness, side offsets and visibility. It also holds the list of style items and which
 * one is selected.
 */
package unnamed;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

public class IndicatorStyle {
    // 默认值
    public static final int UNSET = -1;
    public static final int NONE = 0;
    public int start;
    public int gravity;
    @ColorInt
    public int color;
    @ColorInt
    public int[] colors = null;
    public int width;
    public int height;
    public int thickness;
    public int leftOffset = 0;
    public int rightOffset = 0;
    public boolean visible;
    public final List<StyleConfig> items = new ArrayList<>();
    public StyleConfig selectedItem;
    /**
     * Starts at -1, the same value as UNSET.
     */
    public int selectedIndex = -1;

    public int getLeftOffset() {
        return leftOffset;
    }

    public int getHeight() {
        return height;
    }

    public int getRightOffset() {
        return rightOffset;
    }

    public int getWidth() {
        return width;
    }
}
