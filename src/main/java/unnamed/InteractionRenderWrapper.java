package unnamed;

import com.xiang.yun.component.views.style.IInteractionAdRender;

/**
 * 广点通插屏广告的渲染包装：把渲染交给外部给的 render
 */
public class InteractionRenderWrapper implements IInteractionAdRender {
    private final IInteractionAdRender delegate;

    public InteractionRenderWrapper(IInteractionAdRender delegate) {
        this.delegate = delegate;
    }

    public IInteractionAdRender getDelegate() {
        return delegate;
    }
}
