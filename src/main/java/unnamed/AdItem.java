/*
 * Wraps one ad source loader in a public, reassignable field.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * 广告列表中的一项: 一个广告源加载器
 */
public class AdItem {
    public AdLoader loader;

    public AdItem(AdLoader loader) {
        this.loader = loader;
    }
}
