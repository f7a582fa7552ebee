package unnamed;

import android.view.ViewGroup;

import com.xiang.yun.component.views.style.INativeAdRenderFactory;

/**
 * Where an ad is shown: the view group the loaded ad is rendered into.
 */
public class AdContainer2 {
    private ViewGroup containerView;
    private INativeAdRenderFactory renderFactory;
    private boolean clickEyeEnabled;
    /** The id the host passes for the ad request's statistics session (none: no statistics). */
    private String adId;

    public AdContainer2() {
    }

    public void setContainer(ViewGroup container) {
        setContainerView(container);
    }

    public void setContainerView(ViewGroup containerView) {
        this.containerView = containerView;
    }

    /** A banner ad is shown in this view group. */
    public void setBannerContainer(ViewGroup container) {
        setContainerView(container);
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    /** Whether a splash ad may shrink into a small window (click-eye) when it ends. */
    public void setClickEyeEnabled(boolean clickEyeEnabled) {
        this.clickEyeEnabled = clickEyeEnabled;
    }

    public boolean isClickEyeEnabled() {
        return clickEyeEnabled;
    }

    /** Picks the layout a native ad is drawn with, by its ad style. */
    public void setRenderFactory(INativeAdRenderFactory renderFactory) {
        this.renderFactory = renderFactory;
    }

    public INativeAdRenderFactory getRenderFactory() {
        return renderFactory;
    }

    public String getAdId() {
        return adId;
    }
}
