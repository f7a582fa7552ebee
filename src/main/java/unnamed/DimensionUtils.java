/*
 * Converts dp to pixels using the system display density, truncating toward zero.
 */
package unnamed;

import android.content.res.Resources;

public final class DimensionUtils {

  private DimensionUtils() {
  }

  public static int dpToPx(int dp) {
    return (int) (dp *
        Resources.getSystem().getDisplayMetrics().density);
  }
}
