package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/** Leaves the 4D preview page a viewer item is shown on: the activity on top goes back. */
public final class PreviewStateHelper {

    private PreviewStateHelper() {
    }

    public static void clear() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.onBackPressed();
        }
    }
}
