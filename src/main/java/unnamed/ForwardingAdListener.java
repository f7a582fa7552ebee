/*
 * Passes each of the four events it overrides unchanged to the wrapped HdAdCallback. A null
 * delegate turns every such event into a no-op, so the wrapper can be built with null and called
 * without checks.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.adsources.hudong_ad.data.HdAdData;

public class ForwardingAdListener implements HdAdCallback {

    private final HdAdCallback delegate;

    public ForwardingAdListener(HdAdCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onError(String message) {
        if (delegate != null)
            delegate.onError(message);
    }

    @Override
    public void onAdLoaded(HdAdData hdAdData) {
        if (delegate != null)
            delegate.onAdLoaded(hdAdData);
    }

    @Override
    public void onAdClick() {
        if (delegate != null)
            delegate.onAdClick();
    }

    @Override
    public void onClose() {
        if (delegate != null)
            delegate.onClose();
    }
}
