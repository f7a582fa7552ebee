package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/**
 * 广告位置缓存接口。
 */
public interface AdPositionCache {
    /**
     * 从缓存中获取指定广告
     */
    AdLoader getAd(String adSourceType, String positionKey, int postId);

    /**
     * 将广告加入缓存
     */
    void putAd(String adSourceType, AdLoader adLoader);

    /**
     * 获取所有广告位的有序广告集合
     */
    Collection<? extends SortedSet<AdPriorityHelper>> getAllSortedAds();

    /**
     * 解析广告位 key
     */
    String resolveKey(String adSourceType);

    /**
     * 获取指定广告位的广告集合
     *
     * @param adSourceType 广告源类型
     */
    Set<AdPriorityHelper> getAdsForPosition(String adSourceType, boolean sorted);

    /**
     * 从另一个缓存合并广告
     */
    void mergeFrom(String adSourceType, AdPositionCache other);

    /**
     * 获取指定广告源类型下所有广告集合
     */
    Set<AdPriorityHelper> getAdsOf(String adSourceType);
}
