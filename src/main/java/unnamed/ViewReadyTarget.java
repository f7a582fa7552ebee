package unnamed;

import android.view.View;

public class ViewReadyTarget<R> implements ResourceReadyHandler<R> {

    private final ViewReadyTarget.ViewReadyListener listener;

    public ViewReadyTarget(ViewReadyTarget.ViewReadyListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onResourceReady(R resource, ResourceReadyHandler.ViewTarget target) {
        if (target.getView() != null) {
            listener.onViewReady(target.getView());
        }
        return false;
    }
    /**
     * 视图准备完成回调接口
     */
    public interface ViewReadyListener {
        void onViewReady(View view);
    }
}
