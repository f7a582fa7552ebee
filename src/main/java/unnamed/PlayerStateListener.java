/*
 * Gathers the listener methods for a SmartRefreshLayout into one type. Refresh and load-more
 * requests come from the two inherited listener interfaces. Eight more methods report on the
 * header and the footer in four matching pairs: the header ones take a RefreshHeader and the
 * footer ones a LoadMoreFooter.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 下拉刷新布局的全部事件（SmartRefreshLayout 的 OnMultiPurposeListener）：头部/底部的拖动、释放、回弹动画、结束，
 * 状态变化，以及刷新与加载更多
 */
public interface PlayerStateListener extends OnRefreshListener, OnLoadMoreListener {

    /** 头部拖动中 */
    void onStateChanged(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    /** 头部释放 */
    void onSizeChanged(RefreshHeader header, int headerHeight, int maxDragHeight);

    /** 头部开始刷新动画 */
    void onOffsetChanged(RefreshHeader header, int headerHeight, int maxDragHeight);

    /** 头部刷新结束 */
    void onVisibilityChanged(RefreshHeader header, boolean success);

    /** 底部拖动中 */
    void onLayoutChanged(LoadMoreFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);

    /** 底部释放 */
    void onRangeChanged(LoadMoreFooter footer, int footerHeight, int maxDragHeight);

    /** 底部开始加载动画 */
    void onProgress(LoadMoreFooter footer, int footerHeight, int maxDragHeight);

    /** 底部加载结束 */
    void onSelectionChanged(LoadMoreFooter footer, boolean success);

    /**
     * Reports a move of the whole layout from oldState to newState. It overloads the header's
     * onStateChanged by parameter types, so an implementer must provide both.
     */
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
