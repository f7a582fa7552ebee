/*
 * Implements every HdAdCallback method with an empty body, so it can be passed where ad events are
 * ignored, or subclassed to override only the needed events.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.adsources.hudong_ad.data.HdAdData;

public class NoopHdAdListener implements HdAdCallback {

    @Override
    public void onError(String error) {

    }

    @Override
    public void onAdLoaded(HdAdData ad) {

    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onClose() {

    }
}
