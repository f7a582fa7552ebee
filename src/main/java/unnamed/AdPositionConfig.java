/*
 * Holds one ad placement's configuration and runtime state. fromBean copies identifiers, strategy
 * data and limits from a PositionConfigBean, and plain setters write the counters, prices, limits
 * and timestamps. Derived getters such as getPreloadToShowMillis, getFirstLoadCostTimeMillis and
 * getReferencePriceForCpmControl combine two fields, clamp the result at zero and return zero or a
 * fallback when an input is unset. The elapsed-time getters subtract startTimeMillis from
 * SystemClock.uptimeMillis, so the start time has to come from that clock. equals and hashCode
 * cover most fields plus BaseAdConfig's part, and FeatureSwitch gates whether bidding can be
 * switched on.
 */
package unnamed;

import android.os.SystemClock;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>
 * 广告位配置实体
 */
public class AdPositionConfig extends BaseAdConfig {

    /**
     * Each TEXT_ constant is computed once, when the class is initialized, by a call to
     * StringDecryptor.decrypt, and later reads don't call decrypt again. Because the value is a
     * method result and not a compile-time constant, other classes aren't given an inlined copy
     * and always read the value held here.
     */
    public static final String TEXT_1 = StringDecryptor.decrypt("");
    public static final String TEXT_2 = StringDecryptor.decrypt("");
    public static final String TEXT_3 = StringDecryptor.decrypt("");
    public static final String TEXT_4 = StringDecryptor.decrypt("");
    public static final String TEXT_5 = StringDecryptor.decrypt("");
    public static final String TEXT_6 = StringDecryptor.decrypt("");
    public static final String TEXT_7 = StringDecryptor.decrypt("");
    public static final String TEXT_8 = StringDecryptor.decrypt("");
    public static final String TEXT_9 = StringDecryptor.decrypt("");
    public static final String TEXT_10 = StringDecryptor.decrypt("");
    public static final String TEXT_11 = StringDecryptor.decrypt("");
    public static final String TEXT_12 = StringDecryptor.decrypt("");
    /**
     * Several CODE_ names share one value: five are 1, five are 2, four are 3, four are 4 and
     * three are 0. A stored int therefore can't tell which of the same-valued names produced it,
     * and two same-valued names can't both be case labels in one switch because duplicate labels
     * don't compile.
     */
    public static final int CODE_ONE_D = 1;
    public static final int CODE_ONE_C = 1;
    public static final int CODE_ONE_B = 1;
    public static final int CODE_ONE_UNIT = 1;
    public static final int CODE_ONE = 1;
    public static final int CODE_FOUR = 4;
    public static final int CODE_FOUR_D = 4;
    public static final int CODE_THREE_D = 3;
    public static final int CODE_THREE_C = 3;
    public static final int CODE_THREE_B = 3;
    public static final int CODE_THREE = 3;
    public static final int CODE_TWO_E = 2;
    public static final int CODE_TWO_D = 2;
    public static final int CODE_TWO_C = 2;
    public static final int CODE_TWO_B = 2;
    public static final int CODE_TWO = 2;
    public static final int CODE_ZERO = 0;
    public static final int CODE_ZERO_B = 0;
    public static final int CODE_NONE = 0;
    public static final int CODE_FOUR_B = 4;
    public static final int CODE_FOUR_C = 4;
    /**
     * CODE_UNSET is the only negative code, at -1.
     */
    public static final int CODE_UNSET = -1;

    private int clickCount;
    private double cpmRate;
    private String sourceName;
    private String groupName;
    private long requestTime;
    private String sourceId;
    private long startShowTime;
    private String adDesc;
    /**
     * Written by setPlacementKey and also by setPositionKey, which forwards to it. It takes part
     * in equals and hashCode.
     */
    private String placementKey;
    private String adUnitFormat;
    private int adTypeId;
    private String adExtInfo;
    /**
     * Reached through getStrategyTitle and setStrategyTitle, because no getter or setter carries
     * this field's own name. fromBean fills it from the bean's getStgName, and equals, hashCode
     * and toString read it through getStrategyTitle.
     */
    private String stgTitle;
    /**
     * Boxed, so null (never set) stays distinct from false. equals treats two nulls as equal and
     * hashCode gives null the value 43.
     */
    private Boolean hasVideo;
    /**
     * cached and sessionId are outside equals, hashCode and toString, so setting them never
     * changes equality or the hash.
     */
    private boolean cached;
    private String sessionId;
    /**
     * Only setRenderSize(width, height) writes it, so it stays null until that call.
     */
    private String renderSize;
    private int waterfallIndex;
    /**
     * The list reference is stored as given. equals and hashCode use the list's own
     * element-by-element equals and hashCode, so editing the list while this object sits in a
     * hash-based collection changes its hash there.
     */
    private List<String> adSupplyList;
    private String adSpaceId;
    private String cacheKey;
    private int specId;
    private double rewardCpmRatio;
    private String autoPriceSource;
    private String adStrategyName;
    private String moduleId;
    private int autoStrategyType;
    private String predictId;
    private int showCount;
    /**
     * Boxed and nullable, like the other Boolean, Double and Long fields here. null is its own
     * state under equals and hashes to 43.
     */
    private Double bidFloor;
    private String useLocalStgReason;
    private int retryCount;
    private String stgId;
    private String adTitle;
    private List<String> adInstanceIds;
    private Boolean filterAdvPlan;
    private boolean videoAd;
    private String cacheGroup;
    private long cacheExpireTime;
    private String tagGroup;
    private int layerType;
    private String scenePage;
    private String placementAlias;
    private String adPos;
    private int adImageLevel;
    private int impressionLimit;
    private String bidSource;
    /**
     * Holds the flattened text that setPredictEcpmMap builds from a map. No plain String setter
     * exists, so it stays null until that method runs and is an empty string if the map was null.
     */
    private String predictEcpms;
    private String adTypeCode;
    private String moduleName;
    private String adCategory;
    /**
     * Either written by setLoadCostMillis or computed by setLoadEndTime. getShowWaitTime returns 0
     * while it is 0 or negative.
     */
    private long loadCostMillis;
    /**
     * The four elapsed-time getters, setLoadEndTime and getFirstLoadCostTimeMillis all read it.
     * Each of them gives 0 while it is 0 or negative.
     */
    private long startTimeMillis;
    private String adSubTypeCode;
    private String adAlias;
    private String adTypeName;
    private Boolean maxRefresh;
    private JSONObject adExtras;
    private String compoundKey;
    private String tagAlias;
    private String ruleExpr;
    private int adListCount;
    private String ecpmRange;
    private String integrationType;
    /**
     * Null when no override is set. getEcpmAdjust then returns 0.0 and doesn't unbox null.
     */
    private Double ecpmOverride;
    private int priority;
    /**
     * Although deprecated, it still takes part in equals, hashCode and toString, so writing it
     * changes equality.
     */
    @Deprecated
    private String legacyCacheKey;
    private boolean configFromCache;
    private int frequencyControl;
    private String adsLayerGroupId;
    private int adUnitSize;
    private int cacheCount;
    private String placementTag;
    private String priceLabel;
    private String priceExpr;
    private boolean rewardEnabled;
    private double baseEcpm;
    /**
     * The base for getPreloadToShowMillis and getCacheDurationMillis. Both return 0 while it is 0
     * or negative.
     */
    private long preloadTime;
    private String materialTag;
    private boolean algStrategy;
    private String strategyType;
    private boolean hideStrategyGroups;
    private String cacheTag;
    private boolean enabled;
    private String adRefId;
    private String adRefName;
    /**
     * getPreloadToShowMillis uses it as the end point and getPreloadDelayMillis as the start
     * point. getPreloadDelayMillis returns 0 while this is 0 or negative.
     */
    private long showTime;
    private String cacheVariant;
    private String bidPrice;
    private int exposureLimit;
    private String adFormat;
    private String requestSize;
    private String channelName;
    private String channelCode;
    /**
     * Null until setFirstLoadTimeMillis is first called. That setter takes a primitive long, so
     * the field can't be set back to null afterwards.
     */
    private Long firstLoadTimeMillis;
    private String adSlotName;
    private String adSlotAlias;
    /**
     * getReferencePriceForCpmControl falls back to baseEcpm whenever this is exactly 0.0, which is
     * also the default.
     */
    private double cpmReferencePrice;
    /**
     * Starts at -1 and not 0. In hashCode the -1 folds to 0: -1 >>> 32 gives 0x00000000FFFFFFFF,
     * xoring that with -1 gives 0xFFFFFFFF00000000, and the int cast keeps the low half, which is
     * 0.
     */
    private long lastShowTime = -1L;
    /**
     * rateValue, expectedEcpm, rewardRatio and shareRatio start at -1.0. A fresh object is
     * therefore unequal to one whose setters were called with 0.0.
     */
    private double rateValue = -1.0;
    private double expectedEcpm = -1.0;
    private double rewardRatio = -1.0;
    private double shareRatio = -1.0;
    /**
     * fromBean replaces this default with the bean's value.
     */
    private int showLimit = 0;
    /**
     * Defaults to Integer.MAX_VALUE, and fromBean replaces it with the bean's value. hashCode adds
     * it as a plain int, so the default's size does no harm there beyond normal wrapping.
     */
    private int ecpmLimit = Integer.MAX_VALUE;
    private int ruleVersion = -1;
    /**
     * Starts at -1, and fromBean overwrites it with the bean's getAutoStrategyType value.
     */
    private int predictStrategy = -1;
    /**
     * Three states: null when never set, TRUE or FALSE. equals and hashCode keep null separate
     * from both booleans.
     */
    private Boolean useGlobalCpmControl = null;
    /**
     * Read from FeatureSwitch once for each object, at construction. A later change to the switch
     * reaches this field only when setBidEnabled runs again, and fromBean doesn't call that
     * setter.
     */
    private boolean bidEnabled = FeatureSwitch.isEnabled();
    /**
     * The six fields from here to placementTypeName are filled by fromBean and play no part in
     * equals, hashCode or toString. Two configs for different positions can therefore compare
     * equal if everything else matches.
     */
    private String adPositionId;
    private String placementId;
    private String placementName;
    private String adPositionName;
    private int placementType;
    private String placementTypeName;
    /**
     * bidEndTime and sortType are only stored and read back through their own get and set methods.
     * Like the six position fields above, they are outside equals, hashCode and toString.
     */
    private long bidEndTime;
    private long sortType;

    /**
     * Builds a new config by copying twenty values from the bean through this class's own setters,
     * so any setter logic applies; for example, setPredictEcpmMap flattens the map into text. A
     * null bean throws NullPointerException at the first getter call. ecpmLimit, showLimit and
     * predictStrategy lose their declared defaults. Fields the bean doesn't supply keep theirs,
     * including bidEnabled, which was read from FeatureSwitch when the object was constructed.
     */
    public static AdPositionConfig fromBean(PositionConfigBean bean) {
        AdPositionConfig config = new AdPositionConfig();
        config.setAdPositionId(bean.getCpAdPosId());
        config.setPlacementId(bean.getVAdPosId());
        config.setPlacementName(bean.getVadPosName());
        config.setAdPositionName(bean.getAdPosName());
        config.setPlacementType(bean.getAdPositionType());
        config.setPlacementTypeName(bean.getAdPositionTypeName());
        config.setStgId(bean.getStgId());
        // The bean's strategy name goes into the stgTitle field through setStrategyTitle.
        config.setStrategyTitle(bean.getStgName());
        config.setAdsLayerGroupId(bean.getCrowdId());
        config.setModuleId(bean.getModuleId());
        config.setModuleName(bean.getModuleName());
        config.setEcpmLimit(bean.getEcpmLimit());
        config.setShowLimit(bean.getShowLimit());
        config.setConfigFromCache(bean.isConfigFromCache());
        config.setUseLocalStgReason(bean.getUseLocalStgReason());
        config.setAlgStrategy(bean.isAlgStrategy());
        // Stores the map's flattened text, not the map itself. A null map from the bean becomes an
        // empty string.
        config.setPredictEcpmMap(bean.getPredictEcpmMap());
        config.setPredictId(bean.getPredictId());
        config.setAutoStrategyType(bean.getAutoStrategyType());
        // Passes getAutoStrategyType again, as the line above does, so autoStrategyType and
        // predictStrategy start out equal and can drift apart only through later setter calls.
        config.setPredictStrategy(bean.getAutoStrategyType());
        return config;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setPlacementName(String placementName) {
        this.placementName = placementName;
    }

    public void setAdPositionName(String adPositionName) {
        this.adPositionName = adPositionName;
    }

    public void setPlacementType(int placementType) {
        this.placementType = placementType;
    }

    public void setPlacementTypeName(String placementTypeName) {
        this.placementTypeName = placementTypeName;
    }

    /** 广告位 id (配置的 cpAdPosId) */
    public String getCpAdPosId() {
        return adPositionId;
    }

    public String getAdPositionName() {
        return adPositionName;
    }

    /** 虚拟广告位 id (配置的 vAdPosId) */
    public String getPlacementId() {
        return placementId;
    }

    /** 虚拟广告位名 (配置的 vadPosName) */
    public String getPlacementName() {
        return placementName;
    }

    public String getPlacementTypeName() {
        return placementTypeName;
    }

    /** 广告位类型 (配置的 adPositionType) */
    public int getAdPositionType() {
        // Returns the placementType field, which setPlacementType writes and fromBean fills from
        // the bean's getAdPositionType.
        return placementType;
    }

    /**
     * Keeps equals symmetric with subclasses. equals asks the other object whether it accepts this
     * one, so a subclass that overrides this to require its own type won't equal a plain
     * AdPositionConfig in either direction.
     */
    public boolean canEqual(Object other) {
        return other instanceof AdPositionConfig;
    }

    /**
     * Checks BaseAdConfig's part through super.equals first. It then compares primitives with !=,
     * doubles with Double.compare and references with null-safe equals. Ten fields are not
     * compared: adPositionId, placementId, placementName, adPositionName, placementType,
     * placementTypeName, cached, sessionId, bidEndTime and sortType. Any field added here must
     * also be added to hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AdPositionConfig)) return false;
        AdPositionConfig other = (AdPositionConfig) o;
        // Runs after the instanceof test, so a subclass that rejects this type makes the result
        // false even when this side would accept it.
        if (!other.canEqual(this)) return false;
        // super.equals receives the original argument and must succeed for BaseAdConfig's own
        // state before any field here is looked at.
        if (!super.equals(o)) return false;
        if (this.getWaterfallIndex() != other.getWaterfallIndex()) return false;
        if (this.getLastShowTime() != other.getLastShowTime()) return false;
        if (this.getClickCount() != other.getClickCount()) return false;
        if (this.getPriority() != other.getPriority()) return false;
        if (this.getRetryCount() != other.getRetryCount()) return false;
        if (this.getShowCount() != other.getShowCount()) return false;
        if (this.getLayerType() != other.getLayerType()) return false;
        // Double.compare counts two NaN values as equal and 0.0 as different from -0.0. For
        // example, configs that differ only in the sign of a zero price are unequal, which matches
        // the bit-based hashing in hashCode.
        if (Double.compare(this.getCpmReferencePrice(), other.getCpmReferencePrice()) != 0) return false;
        if (Double.compare(this.getBaseEcpm(), other.getBaseEcpm()) != 0) return false;
        if (this.getPreloadTime() != other.getPreloadTime()) return false;
        if (this.getShowTime() != other.getShowTime()) return false;
        if (this.getCacheExpireTime() != other.getCacheExpireTime()) return false;
        if (this.getLoadCostMillis() != other.getLoadCostMillis()) return false;
        if (this.getRequestTime() != other.getRequestTime()) return false;
        if (this.getStartTimeMillis() != other.getStartTimeMillis()) return false;
        if (Double.compare(this.getRateValue(), other.getRateValue()) != 0) return false;
        if (Double.compare(this.getExpectedEcpm(), other.getExpectedEcpm()) != 0) return false;
        if (this.getAdListCount() != other.getAdListCount()) return false;
        if (this.getAdUnitSize() != other.getAdUnitSize()) return false;
        if (this.getCacheCount() != other.getCacheCount()) return false;
        if (this.getStartShowTime() != other.getStartShowTime()) return false;
        if (Double.compare(this.getRewardRatio(), other.getRewardRatio()) != 0) return false;
        if (Double.compare(this.getShareRatio(), other.getShareRatio()) != 0) return false;
        if (this.getShowLimit() != other.getShowLimit()) return false;
        if (this.getEcpmLimit() != other.getEcpmLimit()) return false;
        if (this.isEnabled() != other.isEnabled()) return false;
        if (this.isHideStrategyGroups() != other.isHideStrategyGroups()) return false;
        if (this.isRewardEnabled() != other.isRewardEnabled()) return false;
        if (this.getRuleVersion() != other.getRuleVersion()) return false;
        if (this.getAdTypeId() != other.getAdTypeId()) return false;
        if (this.getSpecId() != other.getSpecId()) return false;
        if (this.isConfigFromCache() != other.isConfigFromCache()) return false;
        if (this.getAdImageLevel() != other.getAdImageLevel()) return false;
        if (this.isBidEnabled() != other.isBidEnabled()) return false;
        if (this.isAlgStrategy() != other.isAlgStrategy()) return false;
        if (this.isVideoAd() != other.isVideoAd()) return false;
        if (Double.compare(this.getRewardCpmRatio(), other.getRewardCpmRatio()) != 0) return false;
        if (Double.compare(this.getCpmRate(), other.getCpmRate()) != 0) return false;
        if (this.getFrequencyControl() != other.getFrequencyControl()) return false;
        if (this.getImpressionLimit() != other.getImpressionLimit()) return false;
        if (this.getAutoStrategyType() != other.getAutoStrategyType()) return false;
        if (this.getPredictStrategy() != other.getPredictStrategy()) return false;
        if (this.getExposureLimit() != other.getExposureLimit()) return false;
        // From here on, boxed and reference fields are compared. Two nulls count as equal, one
        // null makes the result false, and otherwise the value's own equals decides.
        Object this$firstLoadTimeMillis = this.getFirstLoadTimeMillis();
        Object other$firstLoadTimeMillis = other.getFirstLoadTimeMillis();
        if (this$firstLoadTimeMillis == null ? other$firstLoadTimeMillis != null : !this$firstLoadTimeMillis.equals(other$firstLoadTimeMillis))
            return false;
        Object this$bidFloor = this.getBidFloor();
        Object other$bidFloor = other.getBidFloor();
        if (this$bidFloor == null ? other$bidFloor != null : !this$bidFloor.equals(other$bidFloor))
            return false;
        Object this$filterAdvPlan = this.getFilterAdvPlan();
        Object other$filterAdvPlan = other.getFilterAdvPlan();
        if (this$filterAdvPlan == null ? other$filterAdvPlan != null : !this$filterAdvPlan.equals(other$filterAdvPlan))
            return false;
        Object this$maxRefresh = this.getMaxRefresh();
        Object other$maxRefresh = other.getMaxRefresh();
        if (this$maxRefresh == null ? other$maxRefresh != null : !this$maxRefresh.equals(other$maxRefresh))
            return false;
        Object this$hasVideo = this.getHasVideo();
        Object other$hasVideo = other.getHasVideo();
        if (this$hasVideo == null ? other$hasVideo != null : !this$hasVideo.equals(other$hasVideo))
            return false;
        Object this$ecpmOverride = this.getEcpmOverride();
        Object other$ecpmOverride = other.getEcpmOverride();
        if (this$ecpmOverride == null ? other$ecpmOverride != null : !this$ecpmOverride.equals(other$ecpmOverride))
            return false;
        Object this$useGlobalCpmControl = this.getUseGlobalCpmControl();
        Object other$useGlobalCpmControl = other.getUseGlobalCpmControl();
        if (this$useGlobalCpmControl == null ? other$useGlobalCpmControl != null : !this$useGlobalCpmControl.equals(other$useGlobalCpmControl))
            return false;
        Object this$adTitle = this.getAdTitle();
        Object other$adTitle = other.getAdTitle();
        if (this$adTitle == null ? other$adTitle != null : !this$adTitle.equals(other$adTitle))
            return false;
        Object this$stgId = this.getStgId();
        Object other$stgId = other.getStgId();
        if (this$stgId == null ? other$stgId != null : !this$stgId.equals(other$stgId))
            return false;
        Object this$stgTitle = this.getStrategyTitle();
        Object other$stgTitle = other.getStrategyTitle();
        if (this$stgTitle == null ? other$stgTitle != null : !this$stgTitle.equals(other$stgTitle))
            return false;
        Object this$adsLayerGroupId = this.getAdsLayerGroupId();
        Object other$adsLayerGroupId = other.getAdsLayerGroupId();
        if (this$adsLayerGroupId == null ? other$adsLayerGroupId != null : !this$adsLayerGroupId.equals(other$adsLayerGroupId))
            return false;
        Object this$moduleId = this.getModuleId();
        Object other$moduleId = other.getModuleId();
        if (this$moduleId == null ? other$moduleId != null : !this$moduleId.equals(other$moduleId))
            return false;
        Object this$moduleName = this.getModuleName();
        Object other$moduleName = other.getModuleName();
        if (this$moduleName == null ? other$moduleName != null : !this$moduleName.equals(other$moduleName))
            return false;
        Object this$sourceName = this.getSourceName();
        Object other$sourceName = other.getSourceName();
        if (this$sourceName == null ? other$sourceName != null : !this$sourceName.equals(other$sourceName))
            return false;
        Object this$adRefName = this.getAdRefName();
        Object other$adRefName = other.getAdRefName();
        if (this$adRefName == null ? other$adRefName != null : !this$adRefName.equals(other$adRefName))
            return false;
        Object this$adSlotName = this.getAdSlotName();
        Object other$adSlotName = other.getAdSlotName();
        if (this$adSlotName == null ? other$adSlotName != null : !this$adSlotName.equals(other$adSlotName))
            return false;
        Object this$adStrategyName = this.getAdStrategyName();
        Object other$adStrategyName = other.getAdStrategyName();
        if (this$adStrategyName == null ? other$adStrategyName != null : !this$adStrategyName.equals(other$adStrategyName))
            return false;
        Object this$adTypeCode = this.getAdTypeCode();
        Object other$adTypeCode = other.getAdTypeCode();
        if (this$adTypeCode == null ? other$adTypeCode != null : !this$adTypeCode.equals(other$adTypeCode))
            return false;
        Object this$ecpmRange = this.getEcpmRange();
        Object other$ecpmRange = other.getEcpmRange();
        if (this$ecpmRange == null ? other$ecpmRange != null : !this$ecpmRange.equals(other$ecpmRange))
            return false;
        Object this$cacheGroup = this.getCacheGroup();
        Object other$cacheGroup = other.getCacheGroup();
        if (this$cacheGroup == null ? other$cacheGroup != null : !this$cacheGroup.equals(other$cacheGroup))
            return false;
        Object this$adSlotAlias = this.getAdSlotAlias();
        Object other$adSlotAlias = other.getAdSlotAlias();
        if (this$adSlotAlias == null ? other$adSlotAlias != null : !this$adSlotAlias.equals(other$adSlotAlias))
            return false;
        Object this$adCategory = this.getAdCategory();
        Object other$adCategory = other.getAdCategory();
        if (this$adCategory == null ? other$adCategory != null : !this$adCategory.equals(other$adCategory))
            return false;
        Object this$placementTag = this.getPlacementTag();
        Object other$placementTag = other.getPlacementTag();
        if (this$placementTag == null ? other$placementTag != null : !this$placementTag.equals(other$placementTag))
            return false;
        Object this$adDesc = this.getAdDesc();
        Object other$adDesc = other.getAdDesc();
        if (this$adDesc == null ? other$adDesc != null : !this$adDesc.equals(other$adDesc))
            return false;
        Object this$compoundKey = this.getCompoundKey();
        Object other$compoundKey = other.getCompoundKey();
        if (this$compoundKey == null ? other$compoundKey != null : !this$compoundKey.equals(other$compoundKey))
            return false;
        Object this$integrationType = this.getIntegrationType();
        Object other$integrationType = other.getIntegrationType();
        if (this$integrationType == null ? other$integrationType != null : !this$integrationType.equals(other$integrationType))
            return false;
        Object this$adUnitFormat = this.getAdUnitFormat();
        Object other$adUnitFormat = other.getAdUnitFormat();
        if (this$adUnitFormat == null ? other$adUnitFormat != null : !this$adUnitFormat.equals(other$adUnitFormat))
            return false;
        Object this$groupName = this.getGroupName();
        Object other$groupName = other.getGroupName();
        if (this$groupName == null ? other$groupName != null : !this$groupName.equals(other$groupName))
            return false;
        Object this$adSpaceId = this.getAdSpaceId();
        Object other$adSpaceId = other.getAdSpaceId();
        if (this$adSpaceId == null ? other$adSpaceId != null : !this$adSpaceId.equals(other$adSpaceId))
            return false;
        Object this$cacheKey = this.getCacheKey();
        Object other$cacheKey = other.getCacheKey();
        if (this$cacheKey == null ? other$cacheKey != null : !this$cacheKey.equals(other$cacheKey))
            return false;
        Object this$ruleExpr = this.getRuleExpr();
        Object other$ruleExpr = other.getRuleExpr();
        if (this$ruleExpr == null ? other$ruleExpr != null : !this$ruleExpr.equals(other$ruleExpr))
            return false;
        Object this$bidPrice = this.getBidPrice();
        Object other$bidPrice = other.getBidPrice();
        if (this$bidPrice == null ? other$bidPrice != null : !this$bidPrice.equals(other$bidPrice))
            return false;
        Object this$tagGroup = this.getTagGroup();
        Object other$tagGroup = other.getTagGroup();
        if (this$tagGroup == null ? other$tagGroup != null : !this$tagGroup.equals(other$tagGroup))
            return false;
        Object this$adPos = this.getAdPos();
        Object other$adPos = other.getAdPos();
        if (this$adPos == null ? other$adPos != null : !this$adPos.equals(other$adPos))
            return false;
        Object this$adTypeName = this.getAdTypeName();
        Object other$adTypeName = other.getAdTypeName();
        if (this$adTypeName == null ? other$adTypeName != null : !this$adTypeName.equals(other$adTypeName))
            return false;
        Object this$cacheTag = this.getCacheTag();
        Object other$cacheTag = other.getCacheTag();
        if (this$cacheTag == null ? other$cacheTag != null : !this$cacheTag.equals(other$cacheTag))
            return false;
        Object this$adSubTypeCode = this.getAdSubTypeCode();
        Object other$adSubTypeCode = other.getAdSubTypeCode();
        if (this$adSubTypeCode == null ? other$adSubTypeCode != null : !this$adSubTypeCode.equals(other$adSubTypeCode))
            return false;
        Object this$scenePage = this.getScenePage();
        Object other$scenePage = other.getScenePage();
        if (this$scenePage == null ? other$scenePage != null : !this$scenePage.equals(other$scenePage))
            return false;
        Object this$tagAlias = this.getTagAlias();
        Object other$tagAlias = other.getTagAlias();
        if (this$tagAlias == null ? other$tagAlias != null : !this$tagAlias.equals(other$tagAlias))
            return false;
        Object this$adExtInfo = this.getAdExtInfo();
        Object other$adExtInfo = other.getAdExtInfo();
        if (this$adExtInfo == null ? other$adExtInfo != null : !this$adExtInfo.equals(other$adExtInfo))
            return false;
        Object this$adAlias = this.getAdAlias();
        Object other$adAlias = other.getAdAlias();
        if (this$adAlias == null ? other$adAlias != null : !this$adAlias.equals(other$adAlias))
            return false;
        Object this$placementAlias = this.getPlacementAlias();
        Object other$placementAlias = other.getPlacementAlias();
        if (this$placementAlias == null ? other$placementAlias != null : !this$placementAlias.equals(other$placementAlias))
            return false;
        Object this$priceExpr = this.getPriceExpr();
        Object other$priceExpr = other.getPriceExpr();
        if (this$priceExpr == null ? other$priceExpr != null : !this$priceExpr.equals(other$priceExpr))
            return false;
        Object this$channelCode = this.getChannelCode();
        Object other$channelCode = other.getChannelCode();
        if (this$channelCode == null ? other$channelCode != null : !this$channelCode.equals(other$channelCode))
            return false;
        Object this$autoPriceSource = this.getAutoPriceSource();
        Object other$autoPriceSource = other.getAutoPriceSource();
        if (this$autoPriceSource == null ? other$autoPriceSource != null : !this$autoPriceSource.equals(other$autoPriceSource))
            return false;
        Object this$legacyCacheKey = this.getLegacyCacheKey();
        Object other$legacyCacheKey = other.getLegacyCacheKey();
        if (this$legacyCacheKey == null ? other$legacyCacheKey != null : !this$legacyCacheKey.equals(other$legacyCacheKey))
            return false;
        Object this$adFormat = this.getAdFormat();
        Object other$adFormat = other.getAdFormat();
        if (this$adFormat == null ? other$adFormat != null : !this$adFormat.equals(other$adFormat))
            return false;
        Object this$adExtras = this.getAdExtras();
        Object other$adExtras = other.getAdExtras();
        if (this$adExtras == null ? other$adExtras != null : !this$adExtras.equals(other$adExtras))
            return false;
        Object this$channelName = this.getChannelName();
        Object other$channelName = other.getChannelName();
        if (this$channelName == null ? other$channelName != null : !this$channelName.equals(other$channelName))
            return false;
        Object this$sourceId = this.getSourceId();
        Object other$sourceId = other.getSourceId();
        if (this$sourceId == null ? other$sourceId != null : !this$sourceId.equals(other$sourceId))
            return false;
        Object this$priceLabel = this.getPriceLabel();
        Object other$priceLabel = other.getPriceLabel();
        if (this$priceLabel == null ? other$priceLabel != null : !this$priceLabel.equals(other$priceLabel))
            return false;
        Object this$adRefId = this.getAdRefId();
        Object other$adRefId = other.getAdRefId();
        if (this$adRefId == null ? other$adRefId != null : !this$adRefId.equals(other$adRefId))
            return false;
        // Lists compare element by element in order, so the same ids in a different order make two
        // configs unequal.
        Object this$adSupplyList = this.getAdSupplyList();
        Object other$adSupplyList = other.getAdSupplyList();
        if (this$adSupplyList == null ? other$adSupplyList != null : !this$adSupplyList.equals(other$adSupplyList))
            return false;
        Object this$adInstanceIds = this.getAdInstanceIds();
        Object other$adInstanceIds = other.getAdInstanceIds();
        if (this$adInstanceIds == null ? other$adInstanceIds != null : !this$adInstanceIds.equals(other$adInstanceIds))
            return false;
        Object this$placementKey = this.getPlacementKey();
        Object other$placementKey = other.getPlacementKey();
        if (this$placementKey == null ? other$placementKey != null : !this$placementKey.equals(other$placementKey))
            return false;
        Object this$predictEcpms = this.getPredictEcpms();
        Object other$predictEcpms = other.getPredictEcpms();
        // predictEcpms is the flattened text, so two maps with the same entries can compare
        // unequal if they were iterated in different orders when flattened.
        if (this$predictEcpms == null ? other$predictEcpms != null : !this$predictEcpms.equals(other$predictEcpms))
            return false;
        Object this$predictId = this.getPredictId();
        Object other$predictId = other.getPredictId();
        if (this$predictId == null ? other$predictId != null : !this$predictId.equals(other$predictId))
            return false;
        Object this$bidSource = this.getBidSource();
        Object other$bidSource = other.getBidSource();
        if (this$bidSource == null ? other$bidSource != null : !this$bidSource.equals(other$bidSource))
            return false;
        Object this$strategyType = this.getStrategyType();
        Object other$strategyType = other.getStrategyType();
        if (this$strategyType == null ? other$strategyType != null : !this$strategyType.equals(other$strategyType))
            return false;
        Object this$materialTag = this.getMaterialTag();
        Object other$materialTag = other.getMaterialTag();
        if (this$materialTag == null ? other$materialTag != null : !this$materialTag.equals(other$materialTag))
            return false;
        Object this$requestSize = this.getRequestSize();
        Object other$requestSize = other.getRequestSize();
        if (this$requestSize == null ? other$requestSize != null : !this$requestSize.equals(other$requestSize))
            return false;
        Object this$renderSize = this.getRenderSize();
        Object other$renderSize = other.getRenderSize();
        if (this$renderSize == null ? other$renderSize != null : !this$renderSize.equals(other$renderSize))
            return false;
        Object this$cacheVariant = this.getCacheVariant();
        Object other$cacheVariant = other.getCacheVariant();
        if (this$cacheVariant == null ? other$cacheVariant != null : !this$cacheVariant.equals(other$cacheVariant))
            return false;
        Object this$useLocalStgReason = this.getUseLocalStgReason();
        Object other$useLocalStgReason = other.getUseLocalStgReason();
        if (this$useLocalStgReason == null ? other$useLocalStgReason != null : !this$useLocalStgReason.equals(other$useLocalStgReason))
            return false;
        return true;
    }

    /**
     * Starts from BaseAdConfig's hash and then, for each field in the same order as equals,
     * multiplies by 59 and adds that field's hash. ints are added as they are. longs are folded to
     * an int by xoring the high half into the low half, and doubles take the same fold after
     * doubleToLongBits. booleans add 79 or 97, and null references add 43. int overflow simply
     * wraps. Nearly every setter changes the result, so don't mutate an instance while it is a key
     * in a hash-based collection.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        result = result * PRIME + this.getWaterfallIndex();
        long $lastShowTime = this.getLastShowTime();
        // >>> binds tighter than ^, so this computes (v >>> 32) ^ v before the int cast. The
        // default -1 yields 0.
        result = result * PRIME + (int) ($lastShowTime >>> 32 ^ $lastShowTime);
        result = result * PRIME + this.getClickCount();
        result = result * PRIME + this.getPriority();
        result = result * PRIME + this.getRetryCount();
        result = result * PRIME + this.getShowCount();
        result = result * PRIME + this.getLayerType();
        // doubleToLongBits maps every NaN to one bit pattern but keeps 0.0 and -0.0 apart, which
        // matches Double.compare in equals.
        long $cpmReferencePrice = Double.doubleToLongBits(this.getCpmReferencePrice());
        result = result * PRIME + (int) ($cpmReferencePrice >>> 32 ^ $cpmReferencePrice);
        long $baseEcpm = Double.doubleToLongBits(this.getBaseEcpm());
        result = result * PRIME + (int) ($baseEcpm >>> 32 ^ $baseEcpm);
        long $preloadTime = this.getPreloadTime();
        result = result * PRIME + (int) ($preloadTime >>> 32 ^ $preloadTime);
        long $showTime = this.getShowTime();
        result = result * PRIME + (int) ($showTime >>> 32 ^ $showTime);
        long $cacheExpireTime = this.getCacheExpireTime();
        result = result * PRIME + (int) ($cacheExpireTime >>> 32 ^ $cacheExpireTime);
        long $loadCostMillis = this.getLoadCostMillis();
        result = result * PRIME + (int) ($loadCostMillis >>> 32 ^ $loadCostMillis);
        long $requestTime = this.getRequestTime();
        result = result * PRIME + (int) ($requestTime >>> 32 ^ $requestTime);
        long $startTimeMillis = this.getStartTimeMillis();
        result = result * PRIME + (int) ($startTimeMillis >>> 32 ^ $startTimeMillis);
        long $rateValue = Double.doubleToLongBits(this.getRateValue());
        result = result * PRIME + (int) ($rateValue >>> 32 ^ $rateValue);
        long $expectedEcpm = Double.doubleToLongBits(this.getExpectedEcpm());
        result = result * PRIME + (int) ($expectedEcpm >>> 32 ^ $expectedEcpm);
        result = result * PRIME + this.getAdListCount();
        result = result * PRIME + this.getAdUnitSize();
        result = result * PRIME + this.getCacheCount();
        long $startShowTime = this.getStartShowTime();
        result = result * PRIME + (int) ($startShowTime >>> 32 ^ $startShowTime);
        long $rewardRatio = Double.doubleToLongBits(this.getRewardRatio());
        result = result * PRIME + (int) ($rewardRatio >>> 32 ^ $rewardRatio);
        long $shareRatio = Double.doubleToLongBits(this.getShareRatio());
        result = result * PRIME + (int) ($shareRatio >>> 32 ^ $shareRatio);
        result = result * PRIME + this.getShowLimit();
        result = result * PRIME + this.getEcpmLimit();
        // Each boolean adds 79 for true and 97 for false, so a flipped flag changes the hash by 18
        // times a power of 59.
        result = result * PRIME + (this.isEnabled() ? 79 : 97);
        result = result * PRIME + (this.isHideStrategyGroups() ? 79 : 97);
        result = result * PRIME + (this.isRewardEnabled() ? 79 : 97);
        result = result * PRIME + this.getRuleVersion();
        result = result * PRIME + this.getAdTypeId();
        result = result * PRIME + this.getSpecId();
        result = result * PRIME + (this.isConfigFromCache() ? 79 : 97);
        result = result * PRIME + this.getAdImageLevel();
        result = result * PRIME + (this.isBidEnabled() ? 79 : 97);
        result = result * PRIME + (this.isAlgStrategy() ? 79 : 97);
        result = result * PRIME + (this.isVideoAd() ? 79 : 97);
        long $rewardCpmRatio = Double.doubleToLongBits(this.getRewardCpmRatio());
        result = result * PRIME + (int) ($rewardCpmRatio >>> 32 ^ $rewardCpmRatio);
        long $cpmRate = Double.doubleToLongBits(this.getCpmRate());
        result = result * PRIME + (int) ($cpmRate >>> 32 ^ $cpmRate);
        result = result * PRIME + this.getFrequencyControl();
        result = result * PRIME + this.getImpressionLimit();
        result = result * PRIME + this.getAutoStrategyType();
        result = result * PRIME + this.getPredictStrategy();
        result = result * PRIME + this.getExposureLimit();
        Object $firstLoadTimeMillis = this.getFirstLoadTimeMillis();
        // Null boxed or reference values add 43, so two objects that are both unset agree here.
        result = result * PRIME + ($firstLoadTimeMillis == null ? 43 : $firstLoadTimeMillis.hashCode());
        Object $bidFloor = this.getBidFloor();
        result = result * PRIME + ($bidFloor == null ? 43 : $bidFloor.hashCode());
        Object $filterAdvPlan = this.getFilterAdvPlan();
        result = result * PRIME + ($filterAdvPlan == null ? 43 : $filterAdvPlan.hashCode());
        Object $maxRefresh = this.getMaxRefresh();
        result = result * PRIME + ($maxRefresh == null ? 43 : $maxRefresh.hashCode());
        Object $hasVideo = this.getHasVideo();
        result = result * PRIME + ($hasVideo == null ? 43 : $hasVideo.hashCode());
        Object $ecpmOverride = this.getEcpmOverride();
        result = result * PRIME + ($ecpmOverride == null ? 43 : $ecpmOverride.hashCode());
        Object $useGlobalCpmControl = this.getUseGlobalCpmControl();
        result = result * PRIME + ($useGlobalCpmControl == null ? 43 : $useGlobalCpmControl.hashCode());
        Object $adTitle = this.getAdTitle();
        result = result * PRIME + ($adTitle == null ? 43 : $adTitle.hashCode());
        Object $stgId = this.getStgId();
        result = result * PRIME + ($stgId == null ? 43 : $stgId.hashCode());
        Object $stgTitle = this.getStrategyTitle();
        result = result * PRIME + ($stgTitle == null ? 43 : $stgTitle.hashCode());
        Object $adsLayerGroupId = this.getAdsLayerGroupId();
        result = result * PRIME + ($adsLayerGroupId == null ? 43 : $adsLayerGroupId.hashCode());
        Object $moduleId = this.getModuleId();
        result = result * PRIME + ($moduleId == null ? 43 : $moduleId.hashCode());
        Object $moduleName = this.getModuleName();
        result = result * PRIME + ($moduleName == null ? 43 : $moduleName.hashCode());
        Object $sourceName = this.getSourceName();
        result = result * PRIME + ($sourceName == null ? 43 : $sourceName.hashCode());
        Object $adRefName = this.getAdRefName();
        result = result * PRIME + ($adRefName == null ? 43 : $adRefName.hashCode());
        Object $adSlotName = this.getAdSlotName();
        result = result * PRIME + ($adSlotName == null ? 43 : $adSlotName.hashCode());
        Object $adStrategyName = this.getAdStrategyName();
        result = result * PRIME + ($adStrategyName == null ? 43 : $adStrategyName.hashCode());
        Object $adTypeCode = this.getAdTypeCode();
        result = result * PRIME + ($adTypeCode == null ? 43 : $adTypeCode.hashCode());
        Object $ecpmRange = this.getEcpmRange();
        result = result * PRIME + ($ecpmRange == null ? 43 : $ecpmRange.hashCode());
        Object $cacheGroup = this.getCacheGroup();
        result = result * PRIME + ($cacheGroup == null ? 43 : $cacheGroup.hashCode());
        Object $adSlotAlias = this.getAdSlotAlias();
        result = result * PRIME + ($adSlotAlias == null ? 43 : $adSlotAlias.hashCode());
        Object $adCategory = this.getAdCategory();
        result = result * PRIME + ($adCategory == null ? 43 : $adCategory.hashCode());
        Object $placementTag = this.getPlacementTag();
        result = result * PRIME + ($placementTag == null ? 43 : $placementTag.hashCode());
        Object $adDesc = this.getAdDesc();
        result = result * PRIME + ($adDesc == null ? 43 : $adDesc.hashCode());
        Object $compoundKey = this.getCompoundKey();
        result = result * PRIME + ($compoundKey == null ? 43 : $compoundKey.hashCode());
        Object $integrationType = this.getIntegrationType();
        result = result * PRIME + ($integrationType == null ? 43 : $integrationType.hashCode());
        Object $adUnitFormat = this.getAdUnitFormat();
        result = result * PRIME + ($adUnitFormat == null ? 43 : $adUnitFormat.hashCode());
        Object $groupName = this.getGroupName();
        result = result * PRIME + ($groupName == null ? 43 : $groupName.hashCode());
        Object $adSpaceId = this.getAdSpaceId();
        result = result * PRIME + ($adSpaceId == null ? 43 : $adSpaceId.hashCode());
        Object $cacheKey = this.getCacheKey();
        result = result * PRIME + ($cacheKey == null ? 43 : $cacheKey.hashCode());
        Object $ruleExpr = this.getRuleExpr();
        result = result * PRIME + ($ruleExpr == null ? 43 : $ruleExpr.hashCode());
        Object $bidPrice = this.getBidPrice();
        result = result * PRIME + ($bidPrice == null ? 43 : $bidPrice.hashCode());
        Object $tagGroup = this.getTagGroup();
        result = result * PRIME + ($tagGroup == null ? 43 : $tagGroup.hashCode());
        Object $adPos = this.getAdPos();
        result = result * PRIME + ($adPos == null ? 43 : $adPos.hashCode());
        Object $adTypeName = this.getAdTypeName();
        result = result * PRIME + ($adTypeName == null ? 43 : $adTypeName.hashCode());
        Object $cacheTag = this.getCacheTag();
        result = result * PRIME + ($cacheTag == null ? 43 : $cacheTag.hashCode());
        Object $adSubTypeCode = this.getAdSubTypeCode();
        result = result * PRIME + ($adSubTypeCode == null ? 43 : $adSubTypeCode.hashCode());
        Object $scenePage = this.getScenePage();
        result = result * PRIME + ($scenePage == null ? 43 : $scenePage.hashCode());
        Object $tagAlias = this.getTagAlias();
        result = result * PRIME + ($tagAlias == null ? 43 : $tagAlias.hashCode());
        Object $adExtInfo = this.getAdExtInfo();
        result = result * PRIME + ($adExtInfo == null ? 43 : $adExtInfo.hashCode());
        Object $adAlias = this.getAdAlias();
        result = result * PRIME + ($adAlias == null ? 43 : $adAlias.hashCode());
        Object $placementAlias = this.getPlacementAlias();
        result = result * PRIME + ($placementAlias == null ? 43 : $placementAlias.hashCode());
        Object $priceExpr = this.getPriceExpr();
        result = result * PRIME + ($priceExpr == null ? 43 : $priceExpr.hashCode());
        Object $channelCode = this.getChannelCode();
        result = result * PRIME + ($channelCode == null ? 43 : $channelCode.hashCode());
        Object $autoPriceSource = this.getAutoPriceSource();
        result = result * PRIME + ($autoPriceSource == null ? 43 : $autoPriceSource.hashCode());
        Object $legacyCacheKey = this.getLegacyCacheKey();
        result = result * PRIME + ($legacyCacheKey == null ? 43 : $legacyCacheKey.hashCode());
        Object $adFormat = this.getAdFormat();
        result = result * PRIME + ($adFormat == null ? 43 : $adFormat.hashCode());
        Object $adExtras = this.getAdExtras();
        result = result * PRIME + ($adExtras == null ? 43 : $adExtras.hashCode());
        Object $channelName = this.getChannelName();
        result = result * PRIME + ($channelName == null ? 43 : $channelName.hashCode());
        Object $sourceId = this.getSourceId();
        result = result * PRIME + ($sourceId == null ? 43 : $sourceId.hashCode());
        Object $priceLabel = this.getPriceLabel();
        result = result * PRIME + ($priceLabel == null ? 43 : $priceLabel.hashCode());
        Object $adRefId = this.getAdRefId();
        result = result * PRIME + ($adRefId == null ? 43 : $adRefId.hashCode());
        Object $adSupplyList = this.getAdSupplyList();
        result = result * PRIME + ($adSupplyList == null ? 43 : $adSupplyList.hashCode());
        Object $adInstanceIds = this.getAdInstanceIds();
        result = result * PRIME + ($adInstanceIds == null ? 43 : $adInstanceIds.hashCode());
        Object $placementKey = this.getPlacementKey();
        result = result * PRIME + ($placementKey == null ? 43 : $placementKey.hashCode());
        Object $predictEcpms = this.getPredictEcpms();
        result = result * PRIME + ($predictEcpms == null ? 43 : $predictEcpms.hashCode());
        Object $predictId = this.getPredictId();
        result = result * PRIME + ($predictId == null ? 43 : $predictId.hashCode());
        Object $bidSource = this.getBidSource();
        result = result * PRIME + ($bidSource == null ? 43 : $bidSource.hashCode());
        Object $strategyType = this.getStrategyType();
        result = result * PRIME + ($strategyType == null ? 43 : $strategyType.hashCode());
        Object $materialTag = this.getMaterialTag();
        result = result * PRIME + ($materialTag == null ? 43 : $materialTag.hashCode());
        Object $requestSize = this.getRequestSize();
        result = result * PRIME + ($requestSize == null ? 43 : $requestSize.hashCode());
        Object $renderSize = this.getRenderSize();
        result = result * PRIME + ($renderSize == null ? 43 : $renderSize.hashCode());
        Object $cacheVariant = this.getCacheVariant();
        result = result * PRIME + ($cacheVariant == null ? 43 : $cacheVariant.hashCode());
        Object $useLocalStgReason = this.getUseLocalStgReason();
        result = result * PRIME + ($useLocalStgReason == null ? 43 : $useLocalStgReason.hashCode());
        return result;
    }

    /**
     * Builds one string by putting a label from StringDecryptor.decrypt before each value, in a
     * fixed order that is not the order equals uses. null values appear as the text null. It calls
     * decrypt once for each label every time it runs, and getStatisticsTag returns this same
     * string. The six position fields, cached, sessionId, bidEndTime, sortType and BaseAdConfig's
     * state are not printed.
     */
    @Override
    public String toString() {
        return new StringBuilder().append(StringDecryptor.decrypt(""))
                .append(getAdTitle()).append(StringDecryptor.decrypt("")).append(getStgId())
                .append(StringDecryptor.decrypt("")).append(getStrategyTitle())
                .append(StringDecryptor.decrypt("")).append(getAdsLayerGroupId())
                .append(StringDecryptor.decrypt("")).append(getModuleId())
                .append(StringDecryptor.decrypt("")).append(getModuleName())
                .append(StringDecryptor.decrypt("")).append(getWaterfallIndex())
                .append(StringDecryptor.decrypt("")).append(getSourceName())
                .append(StringDecryptor.decrypt("")).append(getAdRefName())
                .append(StringDecryptor.decrypt("")).append(getAdSlotName())
                .append(StringDecryptor.decrypt("")).append(getLastShowTime())
                .append(StringDecryptor.decrypt("")).append(getClickCount())
                .append(StringDecryptor.decrypt("")).append(getPriority())
                .append(StringDecryptor.decrypt("")).append(getAdStrategyName())
                .append(StringDecryptor.decrypt("")).append(getRetryCount())
                .append(StringDecryptor.decrypt("")).append(getAdTypeCode())
                .append(StringDecryptor.decrypt("")).append(getEcpmRange())
                .append(StringDecryptor.decrypt("")).append(getCacheGroup())
                .append(StringDecryptor.decrypt("")).append(getAdSlotAlias())
                .append(StringDecryptor.decrypt("")).append(getShowCount())
                .append(StringDecryptor.decrypt("")).append(getAdCategory())
                .append(StringDecryptor.decrypt("")).append(getPlacementTag())
                .append(StringDecryptor.decrypt("")).append(getAdDesc())
                .append(StringDecryptor.decrypt("")).append(getCompoundKey())
                .append(StringDecryptor.decrypt("")).append(getLayerType())
                .append(StringDecryptor.decrypt("")).append(getCpmReferencePrice())
                .append(StringDecryptor.decrypt("")).append(getBaseEcpm())
                .append(StringDecryptor.decrypt("")).append(getIntegrationType())
                .append(StringDecryptor.decrypt("")).append(getAdUnitFormat())
                .append(StringDecryptor.decrypt("")).append(getGroupName())
                .append(StringDecryptor.decrypt("")).append(getAdSpaceId())
                .append(StringDecryptor.decrypt("")).append(getCacheKey())
                .append(StringDecryptor.decrypt("")).append(getPreloadTime())
                .append(StringDecryptor.decrypt("")).append(getShowTime())
                .append(StringDecryptor.decrypt("")).append(getCacheExpireTime())
                .append(StringDecryptor.decrypt("")).append(getLoadCostMillis())
                .append(StringDecryptor.decrypt("")).append(getRequestTime())
                .append(StringDecryptor.decrypt("")).append(getStartTimeMillis())
                .append(StringDecryptor.decrypt("")).append(getFirstLoadTimeMillis())
                .append(StringDecryptor.decrypt("")).append(getRuleExpr())
                .append(StringDecryptor.decrypt("")).append(getBidPrice())
                .append(StringDecryptor.decrypt("")).append(getRateValue())
                .append(StringDecryptor.decrypt("")).append(getTagGroup())
                .append(StringDecryptor.decrypt("")).append(getAdPos())
                .append(StringDecryptor.decrypt("")).append(getAdTypeName())
                .append(StringDecryptor.decrypt("")).append(getExpectedEcpm())
                .append(StringDecryptor.decrypt("")).append(getCacheTag())
                .append(StringDecryptor.decrypt("")).append(getBidFloor())
                .append(StringDecryptor.decrypt("")).append(getAdSubTypeCode())
                .append(StringDecryptor.decrypt("")).append(getScenePage())
                .append(StringDecryptor.decrypt("")).append(getAdListCount())
                .append(StringDecryptor.decrypt("")).append(getAdUnitSize())
                .append(StringDecryptor.decrypt("")).append(getCacheCount())
                .append(StringDecryptor.decrypt("")).append(getTagAlias())
                .append(StringDecryptor.decrypt("")).append(getAdExtInfo())
                .append(StringDecryptor.decrypt("")).append(getAdAlias())
                .append(StringDecryptor.decrypt("")).append(getPlacementAlias())
                .append(StringDecryptor.decrypt("")).append(getPriceExpr())
                .append(StringDecryptor.decrypt(""))
                .append(getChannelCode()).append(StringDecryptor.decrypt("")).append(getStartShowTime())
                .append(StringDecryptor.decrypt("")).append(getRewardRatio())
                .append(StringDecryptor.decrypt("")).append(getShareRatio())
                .append(StringDecryptor.decrypt("")).append(getShowLimit())
                .append(StringDecryptor.decrypt("")).append(getEcpmLimit())
                .append(StringDecryptor.decrypt("")).append(getAutoPriceSource())
                .append(StringDecryptor.decrypt("")).append(isEnabled())
                .append(StringDecryptor.decrypt("")).append(isHideStrategyGroups())
                .append(StringDecryptor.decrypt("")).append(getLegacyCacheKey())
                .append(StringDecryptor.decrypt("")).append(getAdFormat())
                .append(StringDecryptor.decrypt("")).append(isRewardEnabled())
                .append(StringDecryptor.decrypt("")).append(getRuleVersion())
                .append(StringDecryptor.decrypt("")).append(getAdExtras())
                .append(StringDecryptor.decrypt("")).append(getChannelName())
                .append(StringDecryptor.decrypt("")).append(getAdTypeId())
                .append(StringDecryptor.decrypt("")).append(getSourceId())
                .append(StringDecryptor.decrypt("")).append(getPriceLabel())
                .append(StringDecryptor.decrypt("")).append(getSpecId())
                .append(StringDecryptor.decrypt("")).append(getAdRefId())
                .append(StringDecryptor.decrypt("")).append(getAdSupplyList())
                .append(StringDecryptor.decrypt("")).append(getAdInstanceIds())
                .append(StringDecryptor.decrypt("")).append(isConfigFromCache())
                .append(StringDecryptor.decrypt("")).append(getPlacementKey())
                .append(StringDecryptor.decrypt("")).append(getFilterAdvPlan())
                .append(StringDecryptor.decrypt("")).append(getMaxRefresh())
                .append(StringDecryptor.decrypt("")).append(getHasVideo())
                .append(StringDecryptor.decrypt("")).append(getAdImageLevel())
                .append(StringDecryptor.decrypt("")).append(isBidEnabled())
                .append(StringDecryptor.decrypt("")).append(isAlgStrategy())
                .append(StringDecryptor.decrypt("")).append(getPredictEcpms())
                .append(StringDecryptor.decrypt("")).append(getPredictId())
                .append(StringDecryptor.decrypt("")).append(getEcpmOverride())
                .append(StringDecryptor.decrypt("")).append(isVideoAd())
                .append(StringDecryptor.decrypt("")).append(getBidSource())
                .append(StringDecryptor.decrypt("")).append(getStrategyType())
                .append(StringDecryptor.decrypt("")).append(getMaterialTag())
                .append(StringDecryptor.decrypt("")).append(getRewardCpmRatio())
                .append(StringDecryptor.decrypt("")).append(getCpmRate())
                .append(StringDecryptor.decrypt("")).append(getFrequencyControl())
                .append(StringDecryptor.decrypt("")).append(getImpressionLimit())
                .append(StringDecryptor.decrypt("")).append(getRequestSize())
                .append(StringDecryptor.decrypt("")).append(getRenderSize())
                .append(StringDecryptor.decrypt("")).append(getCacheVariant())
                .append(StringDecryptor.decrypt("")).append(getAutoStrategyType())
                .append(StringDecryptor.decrypt("")).append(getPredictStrategy())
                .append(StringDecryptor.decrypt("")).append(getExposureLimit())
                .append(StringDecryptor.decrypt("")).append(getUseGlobalCpmControl())
                .append(StringDecryptor.decrypt("")).append(getUseLocalStgReason())
                .append(StringDecryptor.decrypt("")).toString();
    }

    public String getAdTypeCode() {
        return adTypeCode;
    }

    public void setAdTypeCode(String adTypeCode) {
        this.adTypeCode = adTypeCode;
    }

    public int getAdTypeId() {
        return adTypeId;
    }

    public void setAdTypeId(int adTypeId) {
        this.adTypeId = adTypeId;
    }

    public int getRuleVersion() {
        return ruleVersion;
    }

    public void setRuleVersion(int ruleVersion) {
        this.ruleVersion = ruleVersion;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isAlgStrategy() {
        return algStrategy;
    }

    public void setAlgStrategy(boolean algStrategy) {
        this.algStrategy = algStrategy;
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    /**
     * Sets the shared start point that the elapsed-time getters, setLoadEndTime and
     * getFirstLoadCostTimeMillis use. Call it before setLoadEndTime, or that method stores 0.
     */
    public void setStartTimeMillis(long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    public String getAutoPriceSource() {
        return autoPriceSource;
    }

    public void setAutoPriceSource(String autoPriceSource) {
        this.autoPriceSource = autoPriceSource;
    }

    public boolean isConfigFromCache() {
        return configFromCache;
    }

    public void setConfigFromCache(boolean configFromCache) {
        this.configFromCache = configFromCache;
    }

    public double getRewardRatio() {
        return rewardRatio;
    }

    public void setRewardRatio(double rewardRatio) {
        this.rewardRatio = rewardRatio;
    }

    /**
     * Stores width, then the text StringDecryptor.decrypt returns, then height, all as one String.
     * For example, 640 and 360 give "640", that text and "360" in a row. The int-plus-String
     * expression is string concatenation because its result is assigned to the String field.
     * getSizeKey returns the same value.
     */
    public void setRequestSize(int width, int height) {
        requestSize = width + StringDecryptor.decrypt("") + height;
    }

    public String getRequestSize() {
        return requestSize;
    }

    public String getAdCategory() {
        return adCategory;
    }

    public void setAdCategory(String adCategory) {
        this.adCategory = adCategory;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public String getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(String bidPrice) {
        this.bidPrice = bidPrice;
    }

    public String getBidSource() {
        return bidSource;
    }

    public void setBidSource(String bidSource) {
        this.bidSource = bidSource;
    }

    public String getPlacementKey() {
        return placementKey;
    }

    public void setPlacementKey(String placementKey) {
        this.placementKey = placementKey;
    }

    public String getAdPos() {
        return adPos;
    }

    public void setAdPos(String adPos) {
        this.adPos = adPos;
    }

    public String getStrategyTitle() {
        return stgTitle;
    }

    /**
     * Writes the stgTitle field, which equals, hashCode and toString all read through
     * getStrategyTitle.
     */
    public void setStrategyTitle(String strategyTitle) {
        this.stgTitle = strategyTitle;
    }

    public String getTagAlias() {
        return tagAlias;
    }

    public void setTagAlias(String tagAlias) {
        this.tagAlias = tagAlias;
    }

    public String getAdFormat() {
        return adFormat;
    }

    public void setAdFormat(String adFormat) {
        this.adFormat = adFormat;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public boolean isHideStrategyGroups() {
        return hideStrategyGroups;
    }

    public void setHideStrategyGroups(boolean hideStrategyGroups) {
        this.hideStrategyGroups = hideStrategyGroups;
    }

    public String getCacheGroup() {
        return cacheGroup;
    }

    public void setCacheGroup(String cacheGroup) {
        this.cacheGroup = cacheGroup;
    }

    public long getRequestTime() {
        return requestTime;
    }

    /**
     * Feeds getShowWaitTime, which subtracts loadCostMillis from this value.
     */
    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public List<String> getAdInstanceIds() {
        return adInstanceIds;
    }

    public void setAdInstanceIds(List<String> adInstanceIds) {
        this.adInstanceIds = adInstanceIds;
    }

    public String getAdStrategyName() {
        return adStrategyName;
    }

    public void setAdStrategyName(String adStrategyName) {
        this.adStrategyName = adStrategyName;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public void setPriceLabel(String priceLabel) {
        this.priceLabel = priceLabel;
    }

    public long getShowTime() {
        return showTime;
    }

    /**
     * Feeds getPreloadToShowMillis as its end point and getPreloadDelayMillis as its start point.
     */
    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    /**
     * Uses cpmReferencePrice unless it is exactly 0.0, in which case it uses baseEcpm. For
     * example, a reference of 0.0 with a base of 12.5 gives 12.5, while a reference of 8.0 gives
     * 8.0 whatever the base holds. -0.0 == 0.0 is true in Java, so -0.0 also falls back. A
     * negative or NaN reference is returned unchanged.
     */
    public double getReferencePriceForCpmControl() {
        double price = getCpmReferencePrice();
        return price == 0.0 ? getBaseEcpm() : price;
    }

    /**
     * Returns bidSource unchanged, null included, and looks at no slot field.
     */
    public String getBidSourceOrSlot() {
        return getBidSource();
    }

    public List<String> getAdSupplyList() {
        return adSupplyList;
    }

    /**
     * The list is stored by reference, so later edits to it are seen through this config and
     * through its hash.
     */
    public void setAdSupplyList(List<String> adSupplyList) {
        this.adSupplyList = adSupplyList;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    /**
     * The long is boxed into the Long field. getFirstLoadCostTimeMillis uses it only when it is
     * positive.
     */
    public void setFirstLoadTimeMillis(long firstLoadTimeMillis) {
        this.firstLoadTimeMillis = firstLoadTimeMillis;
    }

    public Long getFirstLoadTimeMillis() {
        return firstLoadTimeMillis;
    }

    public Boolean getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(Boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    /** 展示的是记过展示标记的那次（激励视频） */
    public void setCached(boolean cached) {
        this.cached = cached;
    }

    /** 点击、关闭时所在的展示的 key */
    public void setSessionId(String sessionId) {
        // Also backs getRequestId, and through that o0O0OO, which return null until this runs.
        this.sessionId = sessionId;
    }

    public String getIntegrationType() {
        return integrationType;
    }

    public void setIntegrationType(String integrationType) {
        this.integrationType = integrationType;
    }

    public int getImpressionLimit() {
        return impressionLimit;
    }

    public void setImpressionLimit(int impressionLimit) {
        this.impressionLimit = impressionLimit;
    }

    public String getAdTypeName() {
        return adTypeName;
    }

    public void setAdTypeName(String adTypeName) {
        this.adTypeName = adTypeName;
    }

    public String getAdRefName() {
        return adRefName;
    }

    public void setAdRefName(String adRefName) {
        this.adRefName = adRefName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getWaterfallIndex() {
        return waterfallIndex;
    }

    public void setWaterfallIndex(int waterfallIndex) {
        this.waterfallIndex = waterfallIndex;
    }

    public String getAdSpaceId() {
        return adSpaceId;
    }

    public void setAdSpaceId(String adSpaceId) {
        this.adSpaceId = adSpaceId;
    }

    public long getCacheExpireTime() {
        return cacheExpireTime;
    }

    /**
     * Feeds getCacheDurationMillis, which subtracts preloadTime from this value.
     */
    public void setCacheExpireTime(long cacheExpireTime) {
        this.cacheExpireTime = cacheExpireTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getAdSubTypeCode() {
        return adSubTypeCode;
    }

    public void setAdSubTypeCode(String adSubTypeCode) {
        this.adSubTypeCode = adSubTypeCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public double getShareRatio() {
        return shareRatio;
    }

    public void setShareRatio(double shareRatio) {
        this.shareRatio = shareRatio;
    }

    public double getBaseEcpm() {
        return baseEcpm;
    }

    /**
     * Used by getReferencePriceForCpmControl only when cpmReferencePrice is exactly 0.0.
     */
    public void setBaseEcpm(double baseEcpm) {
        this.baseEcpm = baseEcpm;
    }

    public String getPriceExpr() {
        return priceExpr;
    }

    public void setPriceExpr(String priceExpr) {
        this.priceExpr = priceExpr;
    }

    public int getEcpmLimit() {
        return ecpmLimit;
    }

    /**
     * Replaces the Integer.MAX_VALUE default, and fromBean calls it with the bean's limit.
     */
    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    /**
     * Returns showTime minus preloadTime, clamped at 0, and returns 0 outright when preloadTime is
     * 0 or negative. For example, a preload of 1000 and a show of 1800 give 800, while a show
     * still at 0 gives max(0, -1000) = 0. The difference means something only if both fields come
     * from the same clock.
     */
    public long getPreloadToShowMillis() {
        long preload = this.preloadTime;
        if (preload <= 0L) {
            return 0L;
        }
        return Math.max(0L, showTime - preload);
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    /**
     * fromBean fills this from the bean. stgId is compared and hashed, so changing it changes
     * equality.
     */
    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgId() {
        return stgId;
    }

    public String getCompoundKey() {
        return compoundKey;
    }

    public void setCompoundKey(String compoundKey) {
        this.compoundKey = compoundKey;
    }

    public int getSpecId() {
        return specId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public boolean isRewardEnabled() {
        return rewardEnabled;
    }

    public void setRewardEnabled(boolean rewardEnabled) {
        this.rewardEnabled = rewardEnabled;
    }

    public String getAdsLayerGroupId() {
        return adsLayerGroupId;
    }

    public void setAdsLayerGroupId(String adsLayerGroupId) {
        this.adsLayerGroupId = adsLayerGroupId;
    }

    public String getAdAlias() {
        return adAlias;
    }

    public void setAdAlias(String adAlias) {
        this.adAlias = adAlias;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getUseLocalStgReason() {
        return useLocalStgReason;
    }

    public void setUseLocalStgReason(String useLocalStgReason) {
        this.useLocalStgReason = useLocalStgReason;
    }

    public long getLoadCostMillis() {
        return loadCostMillis;
    }

    /**
     * Overwrites whatever setLoadEndTime computed. getShowWaitTime treats 0 or less as unset.
     */
    public void setLoadCostMillis(long loadCostMillis) {
        this.loadCostMillis = loadCostMillis;
    }

    public String getAdSlotAlias() {
        return adSlotAlias;
    }

    public void setAdSlotAlias(String adSlotAlias) {
        this.adSlotAlias = adSlotAlias;
    }

    public double getCpmReferencePrice() {
        return cpmReferencePrice;
    }

    /**
     * Leaving this at 0.0 makes getReferencePriceForCpmControl use baseEcpm instead.
     */
    public void setCpmReferencePrice(double cpmReferencePrice) {
        this.cpmReferencePrice = cpmReferencePrice;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getExposureLimit() {
        return exposureLimit;
    }

    public void setExposureLimit(int exposureLimit) {
        this.exposureLimit = exposureLimit;
    }

    public Double getBidFloor() {
        return bidFloor;
    }

    public void setBidFloor(Double bidFloor) {
        this.bidFloor = bidFloor;
    }

    public boolean isBidEnabled() {
        return bidEnabled;
    }

    /**
     * The switch is read on every call and not cached. A true argument sticks only if
     * FeatureSwitch.isEnabled() is true at that moment, while false is always stored.
     */
    public void setBidEnabled(boolean bidEnabled) {
        // bidding stays off while the global switch is closed
        if (!FeatureSwitch.isEnabled()) {
            this.bidEnabled = false;
        } else {
            this.bidEnabled = bidEnabled;
        }
    }

    public long getPreloadTime() {
        return preloadTime;
    }

    /**
     * Feeds getPreloadToShowMillis and getCacheDurationMillis, which both return 0 while this is 0
     * or negative.
     */
    public void setPreloadTime(long preloadTime) {
        this.preloadTime = preloadTime;
    }

    public String getAdSlotName() {
        return adSlotName;
    }

    public void setAdSlotName(String adSlotName) {
        this.adSlotName = adSlotName;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public Boolean getFilterAdvPlan() {
        return filterAdvPlan;
    }

    public void setFilterAdvPlan(Boolean filterAdvPlan) {
        this.filterAdvPlan = filterAdvPlan;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getAdListCount() {
        return adListCount;
    }

    public void setAdListCount(int adListCount) {
        this.adListCount = adListCount;
    }

    @Deprecated
    public String getLegacyCacheKey() {
        return legacyCacheKey;
    }

    @Deprecated
    public void setLegacyCacheKey(String legacyCacheKey) {
        this.legacyCacheKey = legacyCacheKey;
    }

    public int getPredictStrategy() {
        return predictStrategy;
    }

    /**
     * fromBean sets this to the same value as autoStrategyType. Each is compared separately in
     * equals.
     */
    public void setPredictStrategy(int predictStrategy) {
        this.predictStrategy = predictStrategy;
    }

    public String getTagGroup() {
        return tagGroup;
    }

    public void setTagGroup(String tagGroup) {
        this.tagGroup = tagGroup;
    }

    public String getRenderSize() {
        return renderSize;
    }

    /**
     * Same format as setRequestSize: width, the decrypted text, then height. It is the only writer
     * of renderSize.
     */
    public void setRenderSize(int width, int height) {
        renderSize = width + StringDecryptor.decrypt("") + height;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public String getRuleExpr() {
        return ruleExpr;
    }

    public void setRuleExpr(String ruleExpr) {
        this.ruleExpr = ruleExpr;
    }

    /**
     * When firstLoadTimeMillis is non-null and positive and startTimeMillis is positive, returns
     * startTimeMillis minus firstLoadTimeMillis, clamped at 0; otherwise it returns 0. For
     * example, a first load of 2000 and a start of 2600 give 600, while a start of 1500 gives 0.
     * Each call that reaches the subtraction also logs a warning through AdLogger with both times
     * and the cost, so repeated calls log repeatedly; the paths that return 0 early log nothing.
     */
    public long getFirstLoadCostTimeMillis() {
        Long firstLoad = this.firstLoadTimeMillis;
        // The null test must come first, because firstLoad > 0L unboxes the Long and would throw
        // on null.
        if (firstLoad != null && firstLoad > 0L) {
            long start = this.startTimeMillis;
            if (start > 0L) {
                long cost = Math.max(0L, start - this.firstLoadTimeMillis.longValue());
                AdLogger.logChunkedWarning(null,
                        StringDecryptor.decrypt("") + this.firstLoadTimeMillis
                        + StringDecryptor.decrypt("") + this.startTimeMillis
                        + StringDecryptor.decrypt("") + cost
                        + StringDecryptor.decrypt(""));
                return cost;
            }
        }
        return 0L;
    }

    public int getFrequencyControl() {
        return frequencyControl;
    }

    public void setFrequencyControl(int frequencyControl) {
        this.frequencyControl = frequencyControl;
    }

    public double getRewardCpmRatio() {
        return rewardCpmRatio;
    }

    public void setRewardCpmRatio(double rewardCpmRatio) {
        this.rewardCpmRatio = rewardCpmRatio;
    }

    public String getAdRefId() {
        return adRefId;
    }

    public void setAdRefId(String adRefId) {
        this.adRefId = adRefId;
    }

    public int getAdImageLevel() {
        return adImageLevel;
    }

    public void setAdImageLevel(int adImageLevel) {
        this.adImageLevel = adImageLevel;
    }

    /**
     * Returns requestTime minus loadCostMillis, clamped at 0, and returns 0 when loadCostMillis is
     * 0 or negative. For example, a requestTime of 5000 and a loadCostMillis of 300 give 4700, and
     * a requestTime of 0 gives 0.
     */
    public long getShowWaitTime() {
        long loadCost = this.loadCostMillis;
        if (loadCost <= 0L) {
            return 0L;
        }
        return Math.max(0L, requestTime - loadCost);
    }

    /**
     * Returns the flattened text from setPredictEcpmMap, or null if that method never ran.
     */
    public String getPredictEcpms() {
        return predictEcpms;
    }

    public int getAdUnitSize() {
        return adUnitSize;
    }

    public void setAdUnitSize(int adUnitSize) {
        this.adUnitSize = adUnitSize;
    }

    public double getExpectedEcpm() {
        return expectedEcpm;
    }

    /**
     * Writes the same field that setEcpmValue writes and that o00oOoO0 reads.
     */
    public void setExpectedEcpm(double expectedEcpm) {
        this.expectedEcpm = expectedEcpm;
    }

    /**
     * Returns the time since startTimeMillis on the SystemClock.uptimeMillis clock, clamped at 0,
     * or 0 when the start is 0 or less. For example, a start of 10000 at an uptime of 12500 gives
     * 2500. A start taken from System.currentTimeMillis would be larger than the uptime and would
     * always clamp to 0.
     */
    public long getDurationSinceStart() {
        if (startTimeMillis <= 0L) {
            return 0L;
        }
        return Math.max(0L, SystemClock.uptimeMillis() - startTimeMillis);
    }

    public String getScenePage() {
        return scenePage;
    }

    public void setScenePage(String scenePage) {
        this.scenePage = scenePage;
    }

    public String getPlacementTag() {
        return placementTag;
    }

    public void setPlacementTag(String placementTag) {
        this.placementTag = placementTag;
    }

    public double getRateValue() {
        return rateValue;
    }

    public void setRateValue(double rateValue) {
        this.rateValue = rateValue;
    }

    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    /**
     * fromBean writes the same bean value here and into predictStrategy.
     */
    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    public JSONObject getAdExtras() {
        return adExtras;
    }

    /**
     * Stores the JSONObject reference as given, so later changes to that object show through this
     * config.
     */
    public void setAdExtras(JSONObject adExtras) {
        this.adExtras = adExtras;
    }

    public String getPlacementAlias() {
        return placementAlias;
    }

    public void setPlacementAlias(String placementAlias) {
        this.placementAlias = placementAlias;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public double getCpmRate() {
        return cpmRate;
    }

    public void setCpmRate(double cpmRate) {
        this.cpmRate = cpmRate;
    }

    /**
     * Same computation as getDurationSinceStart. Called at the same moment, the two return the
     * same number.
     */
    public long getDurationSinceStartTime() {
        if (startTimeMillis <= 0L) {
            return 0L;
        }
        return Math.max(0L, SystemClock.uptimeMillis() - startTimeMillis);
    }

    public String getEcpmRange() {
        return ecpmRange;
    }

    public void setEcpmRange(String ecpmRange) {
        this.ecpmRange = ecpmRange;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getAdExtInfo() {
        return adExtInfo;
    }

    public void setAdExtInfo(String adExtInfo) {
        this.adExtInfo = adExtInfo;
    }

    public String getStrategyType() {
        return strategyType;
    }

    public void setStrategyType(String strategyType) {
        this.strategyType = strategyType;
    }

    public Boolean getMaxRefresh() {
        return maxRefresh;
    }

    public void setMaxRefresh(Boolean maxRefresh) {
        this.maxRefresh = maxRefresh;
    }

    public Double getEcpmOverride() {
        return ecpmOverride;
    }

    public void setEcpmOverride(Double ecpmOverride) {
        this.ecpmOverride = ecpmOverride;
    }

    /**
     * Flattens the map into predictEcpms. For each entry it appends the key, a decrypted label,
     * the value and another decrypted label, in the map's own iteration order, so the same
     * contents in another map type may give different text. A null map stores an empty string and
     * not null, a null value appends the text null, and the map itself isn't kept.
     */
    public void setPredictEcpmMap(Map<String, Double> predictEcpms) {
        StringBuilder sb = new StringBuilder();
        if (predictEcpms != null) {
            for (Map.Entry<String, Double> entry : predictEcpms.entrySet()) {
                sb.append(entry.getKey());
                sb.append(StringDecryptor.decrypt(""));
                sb.append(entry.getValue());
                sb.append(StringDecryptor.decrypt(""));
            }
        }
        this.predictEcpms = sb.toString();
    }

    public String getPredictId() {
        return predictId;
    }

    public void setPredictId(String predictId) {
        this.predictId = predictId;
    }

    public int getCacheCount() {
        return cacheCount;
    }

    public void setCacheCount(int cacheCount) {
        this.cacheCount = cacheCount;
    }

    public Boolean getUseGlobalCpmControl() {
        return useGlobalCpmControl;
    }

    public void setUseGlobalCpmControl(Boolean useGlobalCpmControl) {
        this.useGlobalCpmControl = useGlobalCpmControl;
    }

    public String getCacheVariant() {
        return cacheVariant;
    }

    public void setCacheVariant(String cacheVariant) {
        this.cacheVariant = cacheVariant;
    }

    public String getCacheTag() {
        return cacheTag;
    }

    public void setCacheTag(String cacheTag) {
        this.cacheTag = cacheTag;
    }

    public String getAdUnitFormat() {
        return adUnitFormat;
    }

    public void setAdUnitFormat(String adUnitFormat) {
        this.adUnitFormat = adUnitFormat;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    /**
     * Same computation as getDurationSinceStart, on the same uptime clock.
     */
    public long getDurationSinceStartTimeMs() {
        if (startTimeMillis <= 0L) {
            return 0L;
        }
        return Math.max(0L, SystemClock.uptimeMillis() - startTimeMillis);
    }

    public String getMaterialTag() {
        return materialTag;
    }

    public void setMaterialTag(String materialTag) {
        this.materialTag = materialTag;
    }

    public boolean isVideoAd() {
        return videoAd;
    }

    public void setVideoAd(boolean videoAd) {
        this.videoAd = videoAd;
    }

    /**
     * Same computation as getDurationSinceStart, on the same uptime clock.
     */
    public long getElapsedSinceStartMillis() {
        if (startTimeMillis <= 0L) {
            return 0L;
        }
        return Math.max(0L, SystemClock.uptimeMillis() - startTimeMillis);
    }

    public int getLayerType() {
        return layerType;
    }

    public void setLayerType(int layerType) {
        this.layerType = layerType;
    }

    public long getStartShowTime() {
        return startShowTime;
    }

    public void setStartShowTime(long startShowTime) {
        this.startShowTime = startShowTime;
    }

    /**
     * Returns cacheExpireTime minus preloadTime, clamped at 0, or 0 when preloadTime is 0 or
     * negative. For example, a preload of 1000 and an expiry of 61000 give 60000.
     */
    public long getCacheDurationMillis() {
        long preload = this.preloadTime;
        if (preload <= 0L) {
            return 0L;
        }
        return Math.max(0L, cacheExpireTime - preload);
    }

    /**
     * Returns startTimeMillis minus showTime, clamped at 0, or 0 when showTime is 0 or negative.
     * For example, a show of 4000 and a start of 4500 give 500, while a start of 3000 gives 0.
     */
    public long getPreloadDelayMillis() {
        long show = this.showTime;
        if (show <= 0L) {
            return 0L;
        }
        return Math.max(0L, startTimeMillis - show);
    }

    /** 本次请求的会话标识 */
    public String getRequestId() {
        // Null until setSessionId runs. No other field backs this value.
        return sessionId;
    }

    /** 竞价记录用的会话标识, 同 getRequestId */
    public String o0O0OO() {
        return getRequestId();
    }

    /** 竞价记录用的渠道, 同 getChannelCode */
    public String o0OO00oo() {
        return getChannelCode();
    }

    /** 竞价记录用的价格, 同 getExpectedEcpm */
    public double o00oOoO0() {
        return getExpectedEcpm();
    }

    /** 竞价记录用的广告源, 同 getSourceName */
    public String oooO0oO() {
        return getSourceName();
    }

    /** 记下广告池在该广告位上的内容 (上报用), 同 setAdExtInfo */
    public void oOooo0o0(String poolInfo) {
        // Overwrites adExtInfo, which equals and hashCode compare, so this call changes the
        // object's hash.
        setAdExtInfo(poolInfo);
    }

    /** 同 setExpectedEcpm: 广告换到别的广告位使用时置为 -1 */
    public void setEcpmValue(double ecpm) {
        setExpectedEcpm(ecpm);
    }

    /** 调整后的价格 (策略下发的覆盖价), 没有时为 0 */
    public double getEcpmAdjust() {
        // Unboxes only after the null test, so it never throws. An explicit 0.0 override and no
        // override both return 0.0; use getEcpmOverride to tell them apart.
        return ecpmOverride != null ? ecpmOverride : 0.0;
    }

    /** 统计项的说明 (调试日志用) */
    public String getStatisticsTag() {
        // Rebuilds the full toString text on every call, decrypt calls included.
        return toString();
    }

    /** 加载结束 (开机后毫秒数): 记下加载耗时 */
    public void setLoadEndTime(long endTime) {
        // Stores endTime minus startTimeMillis as the load cost, clamped at 0, or 0 when
        // startTimeMillis is 0 or less. For example, a start of 1000 and an end of 1450 store 450.
        // setStartTimeMillis must run first, and the stored cost then feeds getShowWaitTime.
        setLoadCostMillis(startTimeMillis > 0L ? Math.max(0L, endTime - startTimeMillis) : 0L);
    }

    /** 竞价结束 (开机后毫秒数) */
    public void setBidEndTime(long bidEndTime) {
        // Only stored and read back by getBidEndTime. It is outside equals, hashCode and toString.
        this.bidEndTime = bidEndTime;
    }

    public long getBidEndTime() {
        return bidEndTime;
    }

    /** 广告位的 key, 同 setPlacementKey */
    public void setPositionKey(String positionKey) {
        // placementKey takes part in equals and hashCode, so this changes equality.
        setPlacementKey(positionKey);
    }

    /** 请求的尺寸, 同 getRequestSize */
    public String getSizeKey() {
        // Null until setRequestSize runs.
        return getRequestSize();
    }

    /** 本次加载的超时设置 (毫秒) */
    public void setSortType(long sortType) {
        // Only stored and read back by getSortType. It is outside equals, hashCode and toString.
        this.sortType = sortType;
    }

    public long getSortType() {
        return sortType;
    }
}
