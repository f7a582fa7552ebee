/*
 * Converts between pixels and dp using the display density of the given context, through one
 * shared instance.
 */
package unnamed;

import android.content.Context;

/**
 * 尺寸换算（Android）
 */
public final class DensityUtil2 {

    public static final DensityUtil2 INSTANCE = new DensityUtil2();

    private DensityUtil2() {
    }

    public final float pxToDp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        // A non-positive density counts as 1. Example: 30 px at density 3.0 gives 10.5 here, while
        // dpToPx rounds, so 10 dp at density 2.75 gives 28.
        if (density <= 0) {
            density = 1;
        }
        return px / density + 0.5f;
    }

    public final int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        if (density <= 0) {
            density = 1;
        }
        return (int) (dp * density + 0.5f);
    }
}
