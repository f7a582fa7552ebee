package unnamed;

import java.util.List;

/**
 * 广告计划配置 (服务端下发的 JSON): 各广告位的广告源分组
 */
public class AdConfig2 {

    /** 各广告位的广告源分组 */
    public List<AdConfigGroup> groups;

    /**
     * 一个广告位的广告源
     */
    public static class AdConfigGroup {
        public String positionId;
        public List<AdConfigSource> sources;
    }

    /**
     * 广告位下的一个广告源
     */
    public static class AdConfigSource {
        /** 广告源类型 */
        public String sourceType;
        /** 是否支持竞价 */
        public boolean supportsBidding;
        /** 缓存有效时长（秒） */
        public int cacheTimeout;
    }
}
