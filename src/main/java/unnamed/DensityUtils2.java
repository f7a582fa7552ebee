/*
 * Converts between dp and px with the system display density; an instance reads the density once
 * at construction, while the static methods read it on every call.
 */
package unnamed;

import android.content.res.Resources;

public class DensityUtils2 {

    public float density = Resources.getSystem().getDisplayMetrics().density;

    public float pxToDpInstance(int px) {
        return px / this.density;
    }

    public int dpToPxInstance(float dp) {
        // Adding 0.5 before truncating rounds to nearest for non-negative input: density 2.0 and
        // 10.3 dp give 21.1, so 21.
        return (int) ((dp * this.density) + 0.5f);
    }

    public static int dpToPx(float f) {
        return (int) ((Resources.getSystem().getDisplayMetrics().density * f) + 0.5f);
    }

    public static float pxToDp(int i) {
        return i / Resources.getSystem().getDisplayMetrics().density;
    }
}
