/*
 * A plain data holder for the ad plan: public fields with no logic of their own. Nested types hold
 * per-position sources, position defaults, per-type rules, price thresholds and switches.
 */
package unnamed;

import java.util.List;

/**
 * 广告计划配置 (服务端下发的 JSON): 各广告位的广告源分组
 */
public class AdConfig2 {

    /** 各广告位的广告源分组 */
    public List<AdConfigGroup> groups;
    /** 各广告位的默认类型和排序方式 */
    public List<AdPositionItem> positionItems;
    /** 按广告位类型的预取/底池规则 */
    public List<PositionRule> positionRules;
    /** 开关 */
    public AdSwitches switches;
    public String appKey;
    public String displayName;
    /**
     * Boxed Integer and Double fields stay null when a value is absent and must be null-checked
     * before unboxing. Primitive fields read 0 or false instead.
     */
    public Integer bidType;
    /** 不参与抽样过滤的广告位 */
    public List<String> whiteList;
    /** 抽样阈值 (百分比) */
    public Integer sampleThreshold;
    public Integer maxRetry;
    public String sourceTag;
    /** 广告源 id 配置 (JSON) */
    public String sourceIdConfigs;
    public String priceRatio;
    public String bidRatio;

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

    /**
     * 一个广告位的默认类型和排序方式
     */
    public static class AdPositionItem {
        public int positionId;
        public int positionFlag;

        /** 未配置的广告位所用的默认项 */
        public static AdPositionItem getDefault() {
            // Returns a new item on each call with positionId and positionFlag at 0, so a caller
            // may change it without affecting anyone else.
            return new AdPositionItem();
        }
    }

    /**
     * 按广告位类型的规则
     */
    public static class PositionRule {
        public int positionType;
        public List<String> keywords;
        public List<String> blockedPositions;
    }

    /**
     * 按广告源 id 的价格门槛
     */
    public static class PriceRule {
        public int adId;
        public double threshold;
    }

    /**
     * 开关
     */
    public static class AdSwitches {
        public boolean configEnabled;
        public boolean bidEnabled;
        public boolean forceDisabled;
        public boolean switchEnabled;
        public Double ecpm;
        public List<String> blockedIds;
        public int mode;
        public int status;
        public List<PriceRule> priceRules;
        /** 缓存广告的有效时长（分钟） */
        public int expireMinutes;
        public int batchSize;
        public int batchDelay;
        public int batchRetry;
        public List<String> batchItems;
    }
}
