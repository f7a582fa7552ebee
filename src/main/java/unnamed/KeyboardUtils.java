package unnamed;

import android.app.Activity;

/** Hides the soft keyboard of a page. */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void hideSoftInputFromActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(activity);
    }
}
