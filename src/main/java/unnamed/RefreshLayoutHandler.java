/*
 * Contract for the content view inside a SmartRefreshLayout: it decides whether refresh or
 * load-more may start, receives touch events and scroll offsets, and is wired to the kernel and
 * header and footer views through setupLayout.
 */
package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshLayoutHandler {

    boolean canRefresh();

    boolean canLoadMore();

    void handleTouchEvent(MotionEvent event);

    ValueAnimator.AnimatorUpdateListener createAnimatorUpdater(int viewId);

    @NonNull
    View getView();

    @NonNull
    View getContentView();

    void onMove(int offsetX, int offsetY, int duration);

    void setupLayout(RefreshKernel refreshKernel, View headerView, View footerView);

    void setEnableLoadMoreWhenContentNotFull(boolean enable);

    void setScrollBoundaryDecider(ScrollBoundaryDecider scrollBoundaryDecider);
}
