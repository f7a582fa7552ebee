/*
 * Glide transition that, instead of animating, hands the target's view to a listener when the
 * resource arrives. Returning false leaves Glide to set the resource on the target itself.
 */
package unnamed;

import android.view.View;

import com.bumptech.glide.request.transition.Transition;

public class ViewReadyTarget<R> implements Transition<R> {

    private final ViewReadyTarget.ViewReadyListener listener;

    public ViewReadyTarget(ViewReadyTarget.ViewReadyListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean transition(R resource, Transition.ViewAdapter target) {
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
