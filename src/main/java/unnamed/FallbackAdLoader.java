package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * The loader {@link AdDispatcher#createLoader} falls back to when no factory has a loader for the source (an ad
 * network this app does not support): it loads nothing; a load fails at once and the waterfall moves on.
 */
public class FallbackAdLoader extends AdLoader {

    public FallbackAdLoader(Context context, BaseAdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                            AdListener adListener, AdContainer2 adContainer, String codeId) {
        super(context, adSource, positionConfigItem, adListener, adContainer, codeId);
    }

    @Override
    public void loadAd() {
        onLoadFailed(StringDecryptor.decrypt("") + getSourceName());
        loadNext();
    }

    @Override
    public void doShow(Activity activity) {
    }

    @Override
    public boolean isReady() {
        return false;
    }
}
