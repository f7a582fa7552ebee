package unnamed;

import android.view.ViewGroup;

/**
 * Where an ad is shown: the view group the loaded ad is rendered into.
 */
public class AdContainer2 {
    private ViewGroup containerView;

    public AdContainer2() {
    }

    public void setContainer(ViewGroup container) {
        setContainerView(container);
    }

    public void setContainerView(ViewGroup containerView) {
        this.containerView = containerView;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }
}
