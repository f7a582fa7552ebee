/*
 * Treats a view as scrollable when an instanceof check matches any of the listed scrolling kinds.
 * A NestedScrollingParent counts only if it is not a ViewPager, so a pager is searched through
 * rather than taken as the target itself.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ScrollingView;
import androidx.viewpager.widget.ViewPager;

/**
 * 判断视图自身能否滚动（列表、滚动视图、网页、嵌套滚动视图），找下拉/上拉的目标子视图时不再往里找
 */
public final class ScrollableViewChecker {

    private ScrollableViewChecker() {
    }

    public static boolean isScrollableView(View view) {
        return view instanceof AbsListView
                || view instanceof ScrollView
                || view instanceof ScrollingView
                || view instanceof WebView
                || view instanceof NestedScrollingChild
                || (view instanceof NestedScrollingParent && !(view instanceof ViewPager));
    }
}
