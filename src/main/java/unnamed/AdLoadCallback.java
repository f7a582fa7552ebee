/*
 * Declares the per-round hooks a slot uses. prepare, setup and setLoaders come before startLoad,
 * the result pair runs around each loader's result, and reset or destroy ends the round.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * 广告位的加载策略：把广告列表的 loader 接入广告位，发起加载，记下每个广告源的结果
 */
public interface AdLoadCallback {

    /** 新一轮加载前 */
    void prepare();

    void setup(String tag, String logPrefix, String logTag);

    /** 本轮的广告列表 */
    void setLoaders(List<AdItem> loaders);

    /** 发起加载 */
    void startLoad();

    /**
     * failed tells whether that loader's load failed.
     */
    void beforeLoaderResult(AdLoader adLoader, boolean failed);

    void afterLoaderResult(AdLoader adLoader, boolean failed);

    /** loader 之前的广告源是否都已有结果 */
    boolean isReadyUpTo(AdLoader adLoader);

    boolean isBetter(AdLoader adLoader1, AdLoader adLoader2);

    /** 广告源在本轮的状态（日志用） */
    String describe(AdLoader adLoader);

    void reset();

    void destroy();
}
