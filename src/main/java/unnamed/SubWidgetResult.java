/*
 * Immutable result holding a widget layout id, a render delay in milliseconds and the RemoteViews
 * built for it, with a readable toString.
 */
package unnamed;

import android.widget.RemoteViews;

/**
 * 子部件渲染结果数据类
 *
 * @property layoutId 部件对应的布局ID
 * @property views 部件的远程视图
 */
public final class SubWidgetResult {
    /**
     * @property layoutId 部件对应的布局ID
     */
    private final int layoutId;

    /**
     * @property views 部件的远程视图
     */
    private final RemoteViews views;

    /**
     * Delay in milliseconds, stored as given with no range check.
     */
    private final long renderDelayMs;

    /**
     * Arguments come in the order layout id, delay, views, which differs from the field
     * declaration order.
     */
    public SubWidgetResult(int layoutId, long renderDelayMs, RemoteViews views) {
        this.layoutId = layoutId;
        this.renderDelayMs = renderDelayMs;
        this.views = views;
    }

    public final int getLayoutId() {
        return layoutId;
    }

    public final RemoteViews getViews() {
        return views;
    }

    public final long getRenderDelayMs() {
        return renderDelayMs;
    }


    @Override
    public String toString() {
        return "SubWidgetResult(layoutId=" + layoutId + ", renderDelayMs=" + renderDelayMs + ", views=" + views + ")";
    }
}
