/*
 * When the refresh layout's body is a CoordinatorLayout, turns off nested scrolling on the refresh
 * footer and reports offset changes of each AppBarLayout child to a ScrollBoundaryListener as two
 * boundary flags. setupCoordinatorLayout checks the body and passes it to attachOffsetListeners,
 * which registers one listener per AppBarLayout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class CoordinatorScrollHelper {
    public static void setupCoordinatorLayout(View body, RefreshLayoutApi layout, final ScrollBoundaryListener callback) {
        // Any Throwable is swallowed, for example getRefreshFooter() returning null; the footer is
        // changed first, so a failure there leaves no listeners attached.
        try {
            if (body instanceof CoordinatorLayout) {
                layout.getRefreshFooter().setEnableNestedScroll(false);
                attachOffsetListeners((ViewGroup)body, callback);
            }
        } catch (Throwable t) {
        }
    }

    private static void attachOffsetListeners(ViewGroup parent, final ScrollBoundaryListener callback) {
        int index = parent.getChildCount();
        // Only direct children are scanned, last to first; every AppBarLayout found gets its own
        // listener, and nothing here removes one later.
        for (int i = index - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout)child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                        // Here i is the listener's offset, not the loop index: 0 when fully
                        // expanded and minus the scroll range when fully collapsed. With a range
                        // of 300, offset 0 gives (true, false), -300 gives (false, true) and -150
                        // gives (false, false).
                        callback.onBoundaryChanged( i >= 0 , (i + appBarLayout.getTotalScrollRange()) <= 0);
                    }
                });
            }
        }
    }
}
