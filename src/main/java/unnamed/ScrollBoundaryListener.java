/*
 * Reports two flags together on each change: whether the view is at the top and whether it is
 * fully collapsed.
 */
package unnamed;

/**
 * 嵌套滚动边界回调：AppBarLayout 偏移变化时，告知是否已滚到顶部 / 完全折叠
 */
public interface ScrollBoundaryListener {
    void onBoundaryChanged(boolean atTop, boolean collapsed);
}
