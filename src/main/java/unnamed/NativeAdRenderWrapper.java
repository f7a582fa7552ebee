/*
 * Decorates an ad renderer. On construction it moves the delegate's ad container inside a new
 * NativeAdContainer, places that wrapper in the container's old parent, and from then on reports
 * the wrapper as the ad container. Every other renderer call is passed straight to the delegate,
 * so callers see the same title, image, button and click views, and only the outer container
 * differs. Build it only after the delegate's container exists, because the constructor reparents
 * that view immediately.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.xiang.yun.component.views.style.INativeAdRender;

/**
 * <p>
 * 描述：把广告容器包进 NativeAdContainer 的渲染包装类, 其余调用转给被包装的对象
 */

public class NativeAdRenderWrapper implements INativeAdRender {

    public final INativeAdRender delegate;
    public final NativeAdContainer containerView;

    public NativeAdRenderWrapper(INativeAdRender delegate) {
        this.delegate = delegate;
        // The delegate's container must be non-null, since its context and parent are read right
        // away.
        final ViewGroup adContainer = delegate.getAdContainer();

        containerView = new NativeAdContainer(adContainer.getContext());
        // A detached container is simply wrapped. An attached one is first removed from its
        // parent, because Android refuses to add a view that already has a parent. The wrapper is
        // then appended to that parent without an index or layout params.
        if (adContainer.getParent() != null) {
            final ViewGroup parent = (ViewGroup) adContainer.getParent();
            parent.removeView(adContainer);
            parent.addView(containerView);
        }
        containerView.addView(adContainer);
    }

    @Override
    public <T extends ViewGroup> T getAdContainer() {
        // This is an unchecked cast, so asking for any type that NativeAdContainer is not fails
        // with a ClassCastException at the call site.
        return (T) containerView;
    }

    @Override
    public int getAdContainerLayout() {
        return delegate.getAdContainerLayout();
    }

    @Override
    public ImageView getAdTagIV() {
        return delegate.getAdTagIV();
    }

    @Override
    public TextView getAdTitleTV() {
        return delegate.getAdTitleTV();
    }

    @Override
    public ViewGroup getBannerContainer() {
        return delegate.getBannerContainer();
    }

    @Override
    public ImageView getBannerIV() {
        return delegate.getBannerIV();
    }

    @Override
    public TextView getBtnTV() {
        return delegate.getBtnTV();
    }

    @NonNull
    @Override
    public View getClickView() {
        return delegate.getClickView();
    }

    @Override
    public View getCloseBtn() {
        return delegate.getCloseBtn();
    }

    @Override
    public Context getContext() {
        return delegate.getContext();
    }

    @Override
    public TextView getDesTV() {
        return delegate.getDesTV();
    }

    @Override
    public ImageView getIconIV() {
        return delegate.getIconIV();
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        delegate.setDisplayMarquee(displayMarquee);
    }

    @Override
    public void setEnableDownloadGuide(boolean enabled) {
        delegate.setEnableDownloadGuide(enabled);
    }

    @Override
    public void setNativeDate(AdDataHolder<?> nativeAd) {
        delegate.setNativeDate(nativeAd);
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        delegate.setWrapHeight(wrapHeight);
    }
}
