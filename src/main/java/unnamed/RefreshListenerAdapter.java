/*
 * Gives each of the eleven PlayerStateListener callbacks it overrides an empty body, so a subclass
 * needs to override only the callbacks it uses. The callbacks take SmartRefreshLayout header and
 * layout types, RefreshState values and LoadMoreFooter views. Between them they report size,
 * visibility, state, drag offset, footer selection, range, progress and layout changes, plus the
 * refresh and load-more triggers.
 */
package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public class RefreshListenerAdapter implements PlayerStateListener {
    @Override
    public void onSizeChanged(RefreshHeader kernel, int height, int extendHeight) {

    }

    @Override
    public void onVisibilityChanged(RefreshHeader parent, boolean isVisible) {

    }

    /**
     * This onStateChanged overload receives the layout's old and new RefreshState; the other
     * overload reports drag progress.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    /**
     * This overload carries drag data: whether the user is dragging, the percent pulled, the
     * offset and the footer and extend heights.
     */
    @Override
    public void onStateChanged(RefreshHeader parent, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onOffsetChanged(RefreshHeader parent, int offset, int convertHeight) {

    }

    @Override
    public void onSelectionChanged(LoadMoreFooter parent, boolean selected) {

    }

    @Override
    public void onRangeChanged(LoadMoreFooter view, int index, int range) {

    }

    @Override
    public void onProgress(LoadMoreFooter view, int index, int count) {

    }

    @Override
    public void onLayoutChanged(LoadMoreFooter view, boolean visible, float alpha, int index, int range, int totalHeight) {
    }

    /**
     * onRefresh and onLoadMore are left empty, so the refresh and load-more triggers do nothing
     * unless a subclass overrides them.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }
}
