package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/** Back navigation of a page view: the page (activity) on top goes back. */
public final class PageNavigator {

    private PageNavigator() {
    }

    public static void back() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.onBackPressed();
        }
    }
}
