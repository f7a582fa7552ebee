/*
 * Declares a factory that builds an AdLoader for one ad source and position item, wired to a
 * listener, container and slot id.
 */
package unnamed;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public interface AdLoaderFactory2 {
    AdLoader createLoader(Context context, BaseAdSource adSource, PositionConfigBean.PositionConfigItem positionItem, AdListener adListener, AdContainer2 container, String slotId);
}
