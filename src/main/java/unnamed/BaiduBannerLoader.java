/*
 * A banner ad loader whose load attempt always fails at once: loadAd reports failure code -100 and
 * then moves on to the next source, and isReady always answers false. attachAdView puts the held
 * view into the container at full size but hidden, and doShow only makes the container visible.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.mobads.sdk.api.AdView;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 百度横幅广告的 loader
 */
@Deprecated
public class BaiduBannerLoader extends AdLoader {
    private AdView adView;
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    public BaiduBannerLoader(Context context, BaseAdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener listener, AdContainer2 adContainer, String codeId) {
        super(context, adSource, positionConfigItem, listener, adContainer, codeId);
    }

    private void attachAdView() {
        adContainer.getContainerView().setVisibility(View.GONE);
        // Width and height -1 are MATCH_PARENT, so the view fills the container while it stays
        // hidden until doShow.
        adContainer.getContainerView().addView(adView, -1, -1);
    }

    @Override public void doShow(Activity activity) {
        adContainer.getContainerView().setVisibility(View.VISIBLE);
    }

    @Override
    public void loadAd() {
        String errorMsg = StringDecryptor.decrypt("");
        int errorCode = -100;
        // The failure is recorded first, and only then does control pass to the next source.
        onLoadFailed(errorCode, errorMsg);
        loadNext();
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
