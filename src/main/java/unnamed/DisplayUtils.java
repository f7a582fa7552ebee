/*
 * Converts between dp and pixels using the system display density, read once at class load. The
 * density stays 1 when no system Resources are available.
 */
package unnamed;

import android.content.res.Resources;

public class DisplayUtils {
    private static float density = 1.0F;

    static {
        Resources rs = Resources.getSystem();
        if (rs != null) {
            density = rs.getDisplayMetrics().density;
        }
    }

    public static int dpToPx(float dp) {
        // Adds 0.5 before truncating, so positive results round to nearest. For example, 10dp at
        // density 2.75 gives 28.
        return (int)(0.5F + dp * density);
    }

    public static int pxToDp(float px) {
        return (int)(0.5F + px / density);
    }
}
