/*
 * Implements AdLoadCallback over a BaseAdLoader chain. setLoaders appends the list's loaders to
 * the chain in order, and startLoad loads only the head. The results map records which loaders
 * have answered, so isReadyUpTo and afterLoaderResult can tell how far the round has got. prepare
 * and reset empty the map; destroy also drops the list.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 瀑布流加载策略：广告列表的 loader 依次接入广告位，从第一个开始加载，失败的由下一个接着加载
 */
public class AdLoadManager implements AdLoadCallback {
    private final BaseAdLoader chain;
    /** 已有结果的广告源：true 失败，false 成功 */
    private final Map<AdLoader, Boolean> results = new HashMap<>();
    private List<AdItem> loaders;
    private String tag;
    private String logPrefix;

    public AdLoadManager(BaseAdLoader chain) {
        this.chain = chain;
    }

    @Override
    public void prepare() {
        results.clear();
    }

    @Override
    public void setup(String tag, String logPrefix, String logTag) {
        this.tag = tag;
        this.logPrefix = logPrefix;
    }

    @Override
    public void setLoaders(List<AdItem> loaders) {
        this.loaders = loaders;
        if (loaders == null) {
            return;
        }
        for (AdItem item : loaders) {
            // Null items and items without a loader are skipped, so the chain can be shorter than
            // the list.
            if (item != null && item.loader != null) {
                chain.appendLoader(item.loader);
            }
        }
    }

    @Override
    public void startLoad() {
        AdLoader head = chain.headLoader;
        if (head != null) {
            AdLogger.logPlain(tag, logPrefix + head.getLogInfo());
            head.loadAd();
        }
    }

    @Override
    public void beforeLoaderResult(AdLoader adLoader, boolean failed) {
        results.put(adLoader, failed);
    }

    @Override
    public void afterLoaderResult(AdLoader adLoader, boolean failed) {
        // Logs once the map holds as many loaders as the chain, e.g. with three chained loaders it
        // logs 3 on the third distinct result.
        if (results.size() == chain.countLoaders()) {
            AdLogger.logPlain(tag, logPrefix + results.size());
        }
    }

    @Override
    public boolean isReadyUpTo(AdLoader adLoader) {
        // Walks from the head up to, but not including, adLoader. For example, with chain A, B, C
        // and only A answered, it gives true for A and B but false for C. A loader not in the
        // chain makes the walk cover the whole chain.
        for (AdLoader node = chain.headLoader; node != null && node != adLoader; node = node.getNextLoader()) {
            if (!results.containsKey(node)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isBetter(AdLoader adLoader1, AdLoader adLoader2) {
        // Strictly greater, so equal eCPMs such as 12.5 and 12.5 give false.
        return adLoader1.getEcpm() > adLoader2.getEcpm();
    }

    @Override
    public String describe(AdLoader adLoader) {
        return String.valueOf(adLoader.getLoadState());
    }

    @Override
    public void reset() {
        results.clear();
    }

    @Override
    public void destroy() {
        results.clear();
        loaders = null;
    }
}
