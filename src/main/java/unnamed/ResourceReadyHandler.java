package unnamed;

import android.view.View;

/**
 * 图片资源就绪时的回调，返回 true 表示已自行处理
 */
public interface ResourceReadyHandler<R> {

    boolean onResourceReady(R resource, ViewTarget target);

    /**
     * 承载资源的视图目标
     */
    interface ViewTarget {
        View getView();
    }
}
