/*
 * Declares a source of ad items that can be fetched, filtered, loaded asynchronously through a
 * callback, given a position config, told about ad events and sorted with a comparator the caller
 * supplies.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.Comparator;
import java.util.List;

/**
 * 广告数据源接口。
 */
public interface AdListSource {

    /**
     * 获取广告列表
     */
    List<AdItem> getAds();

    List<AdItem> filterValid(List<AdItem> ads);

    List<AdItem> filterCandidates(List<AdItem> ads);

    /**
     * 加载广告列表
     */
    void loadAds(ResultCallback3<List<AdItem>> callback);

    /**
     * 设置位置配置
     */
    void setPositionConfig(PositionConfigBean positionConfig);

    /**
     * 记录广告事件
     */
    void recordEvent(String action, String adSource);

    /**
     * 对广告列表进行排序
     *
     * @param ads 待排序的广告列表
     * @param comparator 比较器
     * @return 排序后的列表
     */
    List<AdItem> sortAds(List<AdItem> ads, Comparator<AdItem> comparator);
}
