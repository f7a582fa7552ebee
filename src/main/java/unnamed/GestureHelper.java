package unnamed;

import android.app.Activity;

/** Gesture handling of a preview page: the page and the gesture mode it was opened with. */
public class GestureHelper {
    private final Activity activity;
    private final int mode;

    public GestureHelper(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public Activity getActivity() {
        return activity;
    }

    public int getMode() {
        return mode;
    }
}
