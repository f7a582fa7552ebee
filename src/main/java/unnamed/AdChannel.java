/*
 * A named collection of ad loaders with a size and a settable maximum; add returns a boolean
 * result.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * 广告加载器的缓存通道
 */
public interface AdChannel {

    boolean add(AdLoader adLoader);

    void remove(AdLoader adLoader, boolean b);

    int size();

    void setMaxSize(int maxSize);

    String getChannelName();
}
