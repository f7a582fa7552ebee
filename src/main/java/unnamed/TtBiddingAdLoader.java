/*
 * A bidding loader that never loads an ad itself. loadAd records a failure and moves straight to
 * the next step, and showAd does nothing. Its only real work is getBidToken, which asks TTAdSdk's
 * manager for a bidding token for the slot built by buildAdSlot.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

public class TtBiddingAdLoader extends BaseBiddingAd {

    public TtBiddingAdLoader(Context context, BaseAdSource source, PositionConfigBean.PositionConfigItem item, AdListener callback, AdContainer2 container, String id) {
        super(context, source, item, callback, container, id);
    }

    @Override
    public void showAd(Activity activity) {

    }

    @Override
    public void loadAd() {
        onLoadFailed(StringDecryptor.decrypt(""));
        loadNext();
    }

    @Override
    public String getBidToken() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
    }
}
