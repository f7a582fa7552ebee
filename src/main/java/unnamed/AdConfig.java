/*
 * Holds the SDK start-up settings in one mutable object that Builder fills and callers read
 * through getters. A few setters (data source, token, statistics flag) change it after
 * construction. Several getters are aliases, so one stored value answers under more than one name.
 * Only the statistics flag is volatile, since it may be written and read on different threads.
 */
package unnamed;

import org.json.JSONObject;

import java.util.List;

/**
 * SDK 初始化参数（AppConfigProvider.buildConfig 构建，SdkCore.getConfig() 读取）
 */
public class AdConfig {

    /** 附加设备信息 */
    public interface ExtraInfoProvider {
        JSONObject get();
    }

    /** 退出登录时清理数据 */
    public interface DataSource {
        void execute();
    }
    /**
     * Read by isTestMode, isDebugMode, isDebug and isVerbose, so one builder call switches all
     * four.
     */
    private boolean testMode;
    /**
     * Exposed both by getNetworkFlag and by getSourceId.
     */
    private int networkFlag;
    private String sourcePrefix;
    /**
     * Returned by getSourceTag, getProductId and getPrimaryKey, so those three never disagree.
     */
    private String sourceTag;
    private String sourceName;
    private String appSecret;
    private String sourceNameB;
    private String title;
    private String slotName;
    private String appIdB;
    /** 百度联盟的 app sid */
    private String baiduAppSid;
    private int mediaType;
    private String trackKey;
    private String appKey;
    private String originalName;
    private String detailKey;
    /**
     * Stored as a provider, so the JSON is produced when get is called, not when the config is
     * built.
     */
    private ExtraInfoProvider extraInfo;
    private Class<?> fallbackClass;
    private boolean closeable;
    private boolean clickable;
    private String landingKey;
    private int loadLimit;
    /**
     * Lists are kept by reference, so changes the caller makes to them after build show through
     * the getters.
     */
    private List<String> tagList;
    private List<String> excludeList;
    private boolean staticMode;
    private int ttl;
    private String sourceKey;
    private String appId;
    /**
     * Unlike most fields it has a public setter, so it can be supplied or replaced after build.
     */
    private DataSource dataSource;
    private AdConfigLoader adConfigLoader;
    private String token;
    private boolean locationEnabled;
    private int orderIndex;
    private List<String> extraAlt;
    private int layoutId;
    private String customKey;
    /** 各广告网络的接入参数 (AdSourceManager 按广告源登记); 构建时未给的为 null, 该广告源不初始化 */
    private String viewKey;
    private String backupKey;
    private String deepKey;
    private String preloadKey;
    private String nativeKey;
    private String adRetryKey;
    private String bidKeyAlt;
    private String splashKey;
    private String loadIndexKey;
    private String trackingKey;
    private String allowedKey;
    private String remoteConfig;
    private String defaultKey;
    private String interstitialKey;
    private String sourcePrefixKey;
    private String fallbackKey;
    private String callbackKey;
    private String landingUrl;
    private String deepLinkUrl;
    private String rewardKey;
    /** 启动后是否预取产品的广告位配置 (AdConfigManager.init) */
    private boolean preloadEnabled;
    /** 统计上报带的设备 id (StatisticsReporter) */
    private String deviceId;
    /** 广告配置接口走安全地址 (AdConfigRequester) */
    private boolean secureUrl;

    /**
     * Volatile, so a write from setLoggable on one thread is seen by isStatEnabled on another
     * without locking.
     */
    private volatile boolean loggable;

    /**
     * Each call makes a fresh Builder, and with it a fresh AdConfig.
     */
    public static Builder builder() {
        return new Builder();
    }

    public boolean isTestMode() {
        return testMode;
    }

    public int getNetworkFlag() {
        return networkFlag;
    }

    /** 产品号（即 sourceTag） */
    public String getProductId() {
        return sourceTag;
    }

    public String getSourcePrefix() {
        return sourcePrefix;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getSourceNameB() {
        return sourceNameB;
    }

    public String getTitle() {
        return title;
    }

    public String getSlotName() {
        return slotName;
    }

    public String getAppIdB() {
        return appIdB;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getTrackKey() {
        return trackKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getDetailKey() {
        return detailKey;
    }

    public ExtraInfoProvider getExtraInfo() {
        return extraInfo;
    }

    public Class<?> getFallbackClass() {
        return fallbackClass;
    }

    public boolean isCloseable() {
        return closeable;
    }

    public boolean isClickable() {
        return clickable;
    }

    public String getLandingKey() {
        return landingKey;
    }

    public int getLoadLimit() {
        return loadLimit;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public List<String> getExcludeList() {
        return excludeList;
    }

    public boolean isStatic() {
        return staticMode;
    }

    public int getTtl() {
        return ttl;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Null until setDataSource is called, since the builder does not set it.
     */
    public DataSource getDataSource() {
        return dataSource;
    }

    /**
     * Changes the shared config in place, so every holder of this instance sees the new source.
     */
    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /** 用户配置结果的二次校验 (为空时直接采用服务端结果) */
    public AdConfigLoader getAdConfigLoader() {
        return adConfigLoader;
    }

    /** 用户配置接口下发的 token */
    public void setToken(String token) {
        this.token = token;
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    /** 无需隐私弹窗的 token 列表 */
    public List<String> getExtraAlt() {
        return extraAlt;
    }

    /** 统计使用时长的目标 Activity 类名（ActivityTracker） */
    public String getCustomKey() {
        return customKey;
    }

    /** 应用自己的隐私弹窗布局 (非 0 时不用 SDK 的隐私弹窗) */
    public int getLayoutId() {
        return layoutId;
    }

    /** 调试模式即测试模式 */
    public boolean isDebugMode() {
        return testMode;
    }

    /**
     * isVerbose calls this method, so both stay in step with testMode.
     */
    public boolean isDebug() {
        return testMode;
    }

    /** 同 isDebug: 调试日志模式 */
    public boolean isVerbose() {
        return isDebug();
    }

    /** 网络环境, 同 getNetworkFlag (1 为正式环境) */
    public int getSourceId() {
        return getNetworkFlag();
    }

    /** 产品标识, 同 getProductId */
    public String getPrimaryKey() {
        // Chains through getProductId, so it returns sourceTag.
        return getProductId();
    }

    /** 打开/关闭广告请求记录的统计 (SDK 初始化完成后第一次加载时打开) */
    public void setLoggable(boolean loggable) {
        // Paired with isStatEnabled, which is the only reader of this flag.
        this.loggable = loggable;
    }

    /** 广告请求记录的统计是否打开 */
    public boolean isStatEnabled() {
        // Reads the volatile flag afresh on each call, so a toggle is picked up at the next check.
        return loggable;
    }

    public String getViewKey() {
        return viewKey;
    }

    public String getBackupKey() {
        return backupKey;
    }

    public String getDeepKey() {
        return deepKey;
    }

    public String getPreloadKey() {
        return preloadKey;
    }

    public String getNativeKey() {
        return nativeKey;
    }

    public String getAdRetryKey() {
        return adRetryKey;
    }

    public String getBidKeyAlt() {
        return bidKeyAlt;
    }

    public String getSplashKey() {
        return splashKey;
    }

    public String getLoadIndexKey() {
        return loadIndexKey;
    }

    public String getTrackingKey() {
        return trackingKey;
    }

    public String getAllowedKey() {
        return allowedKey;
    }

    public String getRemoteConfig() {
        return remoteConfig;
    }

    public String getDefaultKey() {
        return defaultKey;
    }

    public String getInterstitialKey() {
        return interstitialKey;
    }

    public String getSourcePrefixKey() {
        return sourcePrefixKey;
    }

    public String getFallbackKey() {
        return fallbackKey;
    }

    public String getCallbackKey() {
        return callbackKey;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public String getRewardKey() {
        return rewardKey;
    }

    /**
     * False unless set, so by default no ad-position config is prefetched at start-up.
     */
    public boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * False by default, so the ad-config request uses the normal address unless this is switched
     * on.
     */
    public boolean useSecureUrl() {
        return secureUrl;
    }

    /**
     * Each with method assigns one field of the AdConfig created along with this builder and
     * returns this. Calls therefore chain in any order, and a later call for the same field wins.
     */
    public static class Builder {
        private final AdConfig config = new AdConfig();

        public Builder withTestMode(boolean value) {
            // Example: withTestMode(true) makes isTestMode, isDebugMode, isDebug and isVerbose all
            // return true.
            config.testMode = value;
            return this;
        }

        public Builder withNetworkFlag(int value) {
            // Example: withNetworkFlag(1) makes both getNetworkFlag and getSourceId return 1.
            config.networkFlag = value;
            return this;
        }

        public Builder withSourcePrefix(String value) {
            config.sourcePrefix = value;
            return this;
        }

        public Builder withSourceTag(String value) {
            // The same value becomes the product id and the primary key.
            config.sourceTag = value;
            return this;
        }

        public Builder withSourceName(String value) {
            config.sourceName = value;
            return this;
        }

        public Builder withAppSecret(String value) {
            config.appSecret = value;
            return this;
        }

        public Builder withSourceNameB(String value) {
            config.sourceNameB = value;
            return this;
        }

        public Builder withTitle(String value) {
            config.title = value;
            return this;
        }

        public Builder withSlotName(String value) {
            config.slotName = value;
            return this;
        }

        public Builder withAppIdB(String value) {
            config.appIdB = value;
            return this;
        }

        public Builder withMediaType(int value) {
            config.mediaType = value;
            return this;
        }

        public Builder withTrackKey(String value) {
            config.trackKey = value;
            return this;
        }

        public Builder withAppKey(String value) {
            config.appKey = value;
            return this;
        }

        public Builder withOriginalName(String value) {
            config.originalName = value;
            return this;
        }

        public Builder withDetailKey(String value) {
            config.detailKey = value;
            return this;
        }

        public Builder withExtraInfo(ExtraInfoProvider value) {
            config.extraInfo = value;
            return this;
        }

        public Builder withFallbackClass(Class<?> value) {
            config.fallbackClass = value;
            return this;
        }

        public Builder withCloseable(boolean value) {
            config.closeable = value;
            return this;
        }

        public Builder withClickable(boolean value) {
            config.clickable = value;
            return this;
        }

        public Builder withLandingKey(String value) {
            config.landingKey = value;
            return this;
        }

        /**
         * Stored as given with no range check, so zero or negative values reach getLoadLimit
         * unchanged.
         */
        public Builder withLoadLimit(int value) {
            config.loadLimit = value;
            return this;
        }

        public Builder withTagList(List<String> value) {
            config.tagList = value;
            return this;
        }

        public Builder withExcludeList(List<String> value) {
            config.excludeList = value;
            return this;
        }

        public Builder withStatic(boolean value) {
            config.staticMode = value;
            return this;
        }

        public Builder withTtl(int value) {
            config.ttl = value;
            return this;
        }

        public Builder withSourceKey(String value) {
            config.sourceKey = value;
            return this;
        }

        /**
         * appId and appIdB are separate fields with separate builder methods, so setting one
         * leaves the other null.
         */
        public Builder withAppId(String value) {
            config.appId = value;
            return this;
        }

        /**
         * Hands out the builder's own instance, not a copy. with calls made after build still
         * change the returned config, and calling build twice yields the same object. Fields never
         * set keep null, 0 or false.
         */
        public AdConfig build() {
            return config;
        }
    }

    public String getBaiduAppSid() {
        return baiduAppSid;
    }
}
