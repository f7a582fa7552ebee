/*
 * A plain settings holder for an analytics client: server and test URLs, keys and tokens, app,
 * device and user identity, a listener, class filters, flags and counts. The nested Builder
 * gathers values in its own fields, and build() copies each one into a new instance through the
 * static two-argument setters. During that copy build() also applies two fallbacks, for the
 * channel and the custom ID, and passes logEnabled to two static switches. Readers then use the
 * getters. Only dataListener, sessionTimeout and extra have instance setters for changing a config
 * after it is built.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

public class AnalyticsConfig {
    /**
     * Empty by default; a build whose builder customId is null or empty replaces it with the
     * builder's appVersion.
     */
    private String customId = ""; // 自定义ID
    private String primaryUrl = "https://collector.example:4006/sa?project=demo"; // 主服务器地址
    private String serverHost; // 服务器域名
    @NonNull
    private String accessKey = "";
    private String secretKey; // 秘密密钥
    private String userId = "";
    private String appName = "";
    private String packageName = ""; // 应用包名
    private String endpoint;
    private String userAgent;
    private String deviceName = ""; // 设备名称
    private String osVersion = "";
    private String appVersion = "";
    private String projectName; // 项目名称
    private List<Class<?>> ignoredClasses; // 忽略的类
    /**
     * No initializer here, but build() fills it with the builder's default channel whenever the
     * builder's appChannel is null or empty.
     */
    private String appChannel;
    private String channelTag = "";
    private String loginToken = "";
    private String uploadPath = "";
    private String region = "";
    private String sessionId = "";
    private String regionCode = ""; // 区域码
    private String platform = "";
    private String apiVersion = "1";
    private Object extra; // 额外信息
    /**
     * No setter exists for these five URLs and build() does not write them, so their getters
     * return these initial values.
     */
    private String serviceUrl = "https://api.example/";
    private String serviceTestUrl = "https://api-test.example/";
    private String altServiceUrl = "https://api.example/";
    private String altServiceTestUrl = "https://api-test.example/";
    private String portalUrl = "http://portal.example/";
    private String testUrl = "http://collector-test.example/sa?project=demo_test"; // 测试环境地址
    private String eventName;
    private String productPrefix = "17305_prdid_"; // 产品前缀
    private ActivityFilter networkConfig; // 网络配置
    /**
     * No initializer; null until setTargetClass (static or via Builder) assigns it.
     */
    @NonNull
    private Class<?> targetClass; // 目标类
    private boolean verbose = false; // 详细模式
    private boolean encrypted = false; //是否加密
    private int pageSize = 0; // 页面大小
    /**
     * Zero unless set; no unit is applied anywhere in this class.
     */
    private int sessionTimeout;
    private boolean autoClear; // 自动清理
    /**
     * False here, but Builder starts its own copy at true, so a built config has true unless
     * Builder.setAllowPersist(false) is called.
     */
    private boolean allowPersist;
    /**
     * Zero here, while Builder starts at 1, so a built config reports 1 unless
     * Builder.setRetryCount changes it.
     */
    private int retryCount; // 重试次数
    @NonNull
    private Class<?> activityClass;
    /**
     * Starts at 1 here, but Builder's copy starts at 0 and build() always copies it, so a built
     * config holds 0 unless Builder.setThreadCount was called.
     */
    private int threadCount = 1; // 线程数量
    private boolean logEnabled;
    private boolean trackEnabled; // 跟踪启用
    private EventTracker2 dataListener;
    /**
     * Kept as text, with the same initial value as the builder's copy; nothing here parses or
     * range-checks it.
     */
    private String requestTimeout = "200000";

    public String getRequestTimeout() {
        return requestTimeout;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAltServiceUrl() {
        return altServiceUrl;
    }

    public String getCustomId() {
        return customId;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    /**
     * Instance counterpart of the static setDataListener; it can swap the listener on a config
     * after build().
     */
    public void setDataListener(EventTracker2 dataListener) {
        this.dataListener = dataListener;
    }

    public String getAppName() {
        return appName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTestUrl() {
        return testUrl;
    }

    public String getRegion() {
        return region;
    }

    public boolean isAllowPersist() {
        return allowPersist;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public String getPortalUrl() {
        return portalUrl;
    }

    public String getChannelTag() {
        return channelTag;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    /**
     * Can change the timeout after build(), unlike most fields, which only the static setters
     * write.
     */
    public void setSessionTimeout(int sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public ActivityFilter getNetworkConfig() {
        return networkConfig;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Returns null when no target class was given to the builder.
     */
    public Class<?> getTargetClass() {
        return targetClass;
    }

    /**
     * Returns the same List object that was passed in, so changes made to it through the caller's
     * or the builder's reference show here; null when never set.
     */
    public List<Class<?>> getIgnoredClasses() {
        return ignoredClasses;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public Object getExtra() {
        return extra;
    }

    public String getProductPrefix() {
        return productPrefix;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getUserId() {
        return userId;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getEventName() {
        return eventName;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    public String getServiceTestUrl() {
        return serviceTestUrl;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public boolean isTrackEnabled() {
        return trackEnabled;
    }

    /**
     * On a builder-made config this reads 0 unless Builder.setThreadCount was called, even though
     * the field initializer is 1.
     */
    @Deprecated
    public int getThreadCount() {
        return threadCount;
    }

    public String getPlatform() {
        return platform;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public int getSessionTimeout() {
        return sessionTimeout;
    }

    public String getServerHost() {
        return serverHost;
    }

    /**
     * Non-null only as long as no caller stored null through setAccessKey.
     */
    @NonNull
    public String getAccessKey() {
        return accessKey;
    }

    public boolean isAutoClear() {
        return autoClear;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Through build() this is the builder's appChannel, or the builder's default channel when that
     * was null or empty.
     */
    public String getAppChannel() {
        return appChannel;
    }

    public String getPrimaryUrl() {
        return primaryUrl;
    }

    public String getAltServiceTestUrl() {
        return altServiceTestUrl;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Returns whichever listener was set last, by build() or by either setDataListener.
     */
    public EventTracker2 getDataListener() {
        return dataListener;
    }

    /**
     * Each static setter in this block takes the config first, assigns one field and returns the
     * value it was given, so a call can be used as an expression; none checks or copies its
     * argument.
     */
    public static String setDeviceName(AnalyticsConfig param,
                                       String value) {
        param.deviceName = value;
        return value;
    }

    public static ActivityFilter setNetworkConfig(
            AnalyticsConfig param, ActivityFilter value) {
        param.networkConfig = value;
        return value;
    }

    public static String setEndpoint(AnalyticsConfig param, String value) {
        param.endpoint = value;
        return value;
    }

    public static String setAccessKey(AnalyticsConfig param, String value) {
        param.accessKey = value;
        return value;
    }

    public static String setRequestTimeout(AnalyticsConfig param,
                                           String value) {
        param.requestTimeout = value;
        return value;
    }

    /**
     * Takes a raw Class, so any Class object is accepted; build() passes the builder's field,
     * which is null if setActivityClass was never called.
     */
    public static Class setActivityClass(AnalyticsConfig param, Class value) {
        param.activityClass = value;
        return value;
    }

    public static boolean setLogEnabled(AnalyticsConfig param, boolean value) {
        param.logEnabled = value;
        return value;
    }

    public static Class setTargetClass(AnalyticsConfig param, Class value) {
        param.targetClass = value;
        return value;
    }

    /**
     * Writes the deprecated thread count; build() calls it on every build.
     */
    public static int setThreadCount(AnalyticsConfig param, int value) {
        param.threadCount = value;
        return value;
    }

    public static String setLoginToken(AnalyticsConfig param, String value) {
        param.loginToken = value;
        return value;
    }

    public static boolean setTrackEnabled(AnalyticsConfig param, boolean value) {
        param.trackEnabled = value;
        return value;
    }

    public static boolean setVerbose(AnalyticsConfig param, boolean value) {
        param.verbose = value;
        return value;
    }

    public static boolean setEncrypted(AnalyticsConfig param, boolean value) {
        param.encrypted = value;
        return value;
    }

    public static String setOsVersion(AnalyticsConfig param, String value) {
        param.osVersion = value;
        return value;
    }

    public static String setUserId(AnalyticsConfig param, String value) {
        param.userId = value;
        return value;
    }

    public static String setUploadPath(AnalyticsConfig param, String value) {
        param.uploadPath = value;
        return value;
    }

    public static Object setExtra(AnalyticsConfig param, Object value) {
        param.extra = value;
        return value;
    }

    public static String setProductPrefix(AnalyticsConfig param, String value) {
        param.productPrefix = value;
        return value;
    }

    public static boolean setAutoClear(AnalyticsConfig param, boolean value) {
        param.autoClear = value;
        return value;
    }

    public static String setSessionId(AnalyticsConfig param, String value) {
        param.sessionId = value;
        return value;
    }

    public static String setRegion(AnalyticsConfig param, String value) {
        param.region = value;
        return value;
    }

    public static String setServerHost(AnalyticsConfig param, String value) {
        param.serverHost = value;
        return value;
    }

    /**
     * Same effect as the instance setDataListener, but returns the listener it stored.
     */
    public static EventTracker2 setDataListener(AnalyticsConfig param,
                                                EventTracker2 value) {
        param.dataListener = value;
        return value;
    }

    public static String setAppVersion(AnalyticsConfig param, String value) {
        param.appVersion = value;
        return value;
    }

    public static String setSecretKey(AnalyticsConfig param, String value) {
        param.secretKey = value;
        return value;
    }

    public static String setEventName(AnalyticsConfig param, String value) {
        param.eventName = value;
        return value;
    }

    public static String setPlatform(AnalyticsConfig param, String value) {
        param.platform = value;
        return value;
    }

    public static String setChannelTag(AnalyticsConfig param, String value) {
        param.channelTag = value;
        return value;
    }

    public static String setPrimaryUrl(AnalyticsConfig param, String value) {
        param.primaryUrl = value;
        return value;
    }

    public static String setPackageName(AnalyticsConfig param, String value) {
        param.packageName = value;
        return value;
    }

    public static String setTestUrl(AnalyticsConfig param, String value) {
        param.testUrl = value;
        return value;
    }

    public static int setRetryCount(AnalyticsConfig param, int value) {
        param.retryCount = value;
        return value;
    }

    public static String setUserAgent(AnalyticsConfig param, String value) {
        param.userAgent = value;
        return value;
    }

    public static String setApiVersion(AnalyticsConfig param, String value) {
        param.apiVersion = value;
        return value;
    }

    public static int setSessionTimeout(AnalyticsConfig param, int value) {
        param.sessionTimeout = value;
        return value;
    }

    public static int setPageSize(AnalyticsConfig param, int value) {
        param.pageSize = value;
        return value;
    }

    /**
     * build() may call this twice: once with the builder's customId, then again with appVersion
     * when that customId is null or empty.
     */
    public static String setCustomId(AnalyticsConfig param, String value) {
        param.customId = value;
        return value;
    }

    public static String setAppChannel(AnalyticsConfig param, String value) {
        param.appChannel = value;
        return value;
    }

    public static String setRegionCode(AnalyticsConfig param, String value) {
        param.regionCode = value;
        return value;
    }

    public static boolean setAllowPersist(AnalyticsConfig param, boolean value) {
        param.allowPersist = value;
        return value;
    }

    /**
     * Takes a raw List, so the compiler does not check that the elements are Class objects;
     * build() passes the builder's List<Class<?>> reference unchanged.
     */
    public static List setIgnoredClasses(AnalyticsConfig param, List value) {
        param.ignoredClasses = value;
        return value;
    }

    public static String setAppName(AnalyticsConfig param, String value) {
        param.appName = value;
        return value;
    }

    public static String setProjectName(AnalyticsConfig param, String value) {
        param.projectName = value;
        return value;
    }

    /**
     * Starts from its own defaults, which differ from the outer class for retryCount, threadCount
     * and allowPersist. Each setter returns this so calls can be chained. build() creates a new
     * config each time and leaves the builder usable. Objects held by reference (list, listener,
     * extra, network filter) end up shared with every config built from it.
     */
    public static final class Builder {
        private Object extra; // 额外信息
        private List<Class<?>> ignoredClasses; // 忽略的类
        private ActivityFilter networkConfig; // 网络配置
        private EventTracker2 dataListener; // 数据监听器
        private String userAgent;
        private String serverHost; // 服务器域名
        @NonNull
        private String accessKey = "";
        private String secretKey; // 秘密密钥
        private String endpoint;
        /**
         * Read only by build(), as the channel used when appChannel is null or empty; it is not
         * stored in the config itself.
         */
        private String defaultChannel = "bbznet"; // 默认渠道
        @NonNull
        private Class<?> activityClass;
        @NonNull
        private Class<?> targetClass;
        private String appVersion = "";
        private String appChannel;
        private String packageName = ""; // 应用包名
        private String channelTag = "";
        private String loginToken = "";
        private String requestTimeout = "200000";
        private String userId = "";
        private String customId = ""; // 自定义ID
        private String appName = "";
        private String osVersion = "";
        private String uploadPath = "";
        private String deviceName = "";
        private String sessionId = "";
        private String regionCode = ""; // 区域码
        private String platform = "";
        private String apiVersion = "1";
        private String region = "";
        private String productPrefix = "17305_prdid_"; // 产品前缀
        private String eventName;
        private String projectName; // 项目名称
        private String testUrl = "http://collector-test.example/sa?project=demo_test"; // 测试环境地址
        private String primaryUrl = "https://collector.example:4006/sa?project=demo";
        private int pageSize = 0; // 页面大小
        /**
         * Default of 1 retry for built configs, unlike the outer class's 0.
         */
        private int retryCount = 1; // 重试次数
        /**
         * Default 0, which build() copies over the outer class's initializer of 1.
         */
        private int threadCount; // 线程数量
        private int sessionTimeout;
        private boolean encrypted = false; //加密
        private boolean verbose = false; //详细模式
        private boolean trackEnabled; // 跟踪启用
        /**
         * Defaults to true for built configs, unlike the outer class's false.
         */
        private boolean allowPersist = true; // 允许持久化
        private boolean autoClear; // 自动清理
        private boolean logEnabled;

        /**
         * Same as calling the public no-argument constructor.
         */
        public static Builder create() {
            return new Builder();
        }

        public Builder setAllowPersist(boolean allowPersist) {
            this.allowPersist = allowPersist;
            return this;
        }

        public Builder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder setServerHost(String host) {
            this.serverHost = host;
            return this;
        }

        public Builder setRegionCode(String regionCode) {
            this.regionCode = regionCode;
            return this;
        }

        public Builder setAutoClear(boolean autoClear) {
            this.autoClear = autoClear;
            return this;
        }

        public Builder setPrimaryUrl(String url) {
            this.primaryUrl = url;
            return this;
        }

        /**
         * Copies every builder field into a fresh config, applies the channel and custom-ID
         * fallbacks, and sets the two static log switches. Nothing is validated, so null
         * targetClass or activityClass pass through.
         */
        public AnalyticsConfig build() {
            AnalyticsConfig config = new AnalyticsConfig();
            AnalyticsConfig.setPackageName(config, packageName);
            AnalyticsConfig.setSessionId(config, sessionId);
            AnalyticsConfig.setOsVersion(config, osVersion);
            AnalyticsConfig.setAppVersion(config, appVersion);
            AnalyticsConfig.setProductPrefix(config, productPrefix);
            AnalyticsConfig.setPrimaryUrl(config, primaryUrl);
            AnalyticsConfig.setPlatform(config, platform);
            AnalyticsConfig.setRegionCode(config, regionCode);
            AnalyticsConfig.setRequestTimeout(config, requestTimeout);
            AnalyticsConfig.setUploadPath(config, uploadPath);
            AnalyticsConfig.setAppName(config, appName);
            AnalyticsConfig.setLoginToken(config, loginToken);
            AnalyticsConfig.setApiVersion(config, apiVersion);
            AnalyticsConfig.setTestUrl(config, testUrl);
            AnalyticsConfig.setCustomId(config, customId);
            AnalyticsConfig.setRegion(config, region);
            AnalyticsConfig.setDeviceName(config, deviceName);
            AnalyticsConfig.setChannelTag(config, channelTag);
            AnalyticsConfig.setUserId(config, userId);
            AnalyticsConfig.setPageSize(config, pageSize);
            AnalyticsConfig.setLogEnabled(config, logEnabled);
            AnalyticsConfig.setRetryCount(config, retryCount);
            AnalyticsConfig.setAllowPersist(config, allowPersist);
            // TextUtils.isEmpty treats null and "" alike: with appChannel null or "", the config
            // gets defaultChannel; with appChannel "store", it gets "store".
            AnalyticsConfig.setAppChannel(config,
                    TextUtils.isEmpty(appChannel) ? defaultChannel : appChannel);
            AnalyticsConfig.setEventName(config, eventName);
            AnalyticsConfig.setAutoClear(config, autoClear);
            AnalyticsConfig.setDataListener(config, dataListener);
            AnalyticsConfig.setTargetClass(config, targetClass);
            AnalyticsConfig.setActivityClass(config, activityClass);
            AnalyticsConfig.setAccessKey(config, accessKey);
            AnalyticsConfig.setSessionTimeout(config, sessionTimeout);
            AnalyticsConfig.setExtra(config, extra);
            AnalyticsConfig.setIgnoredClasses(config, ignoredClasses);
            AnalyticsConfig.setSecretKey(config, secretKey);
            AnalyticsConfig.setProjectName(config, projectName);
            AnalyticsConfig.setVerbose(config, verbose);
            AnalyticsConfig.setEncrypted(config, encrypted);
            AnalyticsConfig.setNetworkConfig(config, networkConfig);
            AnalyticsConfig.setEndpoint(config, endpoint);
            AnalyticsConfig.setUserAgent(config, userAgent);
            AnalyticsConfig.setServerHost(config, serverHost);
            AnalyticsConfig.setTrackEnabled(config, trackEnabled);
            AnalyticsConfig.setThreadCount(config, threadCount);
            // Sets two static switches from logEnabled as a side effect of building, so each
            // build() call reapplies them from that builder's flag.
            EnvironmentFlags.setTestMode(logEnabled);
            Logger2.setEnabled(logEnabled);
            // Must run after the earlier setCustomId copy, or that copy would overwrite the
            // fallback. For example, customId "" with appVersion "2.1" gives the config customId
            // "2.1". If appVersion is also "", customId stays "".
            if (TextUtils.isEmpty(customId))
                AnalyticsConfig.setCustomId(config, appVersion);
            return config;
        }

        public Builder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder setExtra(Object extra) {
            this.extra = extra;
            return this;
        }

        /**
         * Stores the caller's list itself, not a copy; the annotation does not stop a null from
         * being stored.
         */
        public Builder setIgnoredClasses(@NonNull List<Class<?>> classes) {
            ignoredClasses = classes;
            return this;
        }

        public Builder setVerbose(boolean verbose) {
            this.verbose = verbose;
            return this;
        }

        public Builder setTrackEnabled(boolean trackEnabled) {
            this.trackEnabled = trackEnabled;
            return this;
        }

        public Builder setSecretKey(String secretKey) {
            this.secretKey = secretKey;
            return this;
        }

        public Builder setEncrypted(boolean encrypted) {
            this.encrypted = encrypted;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setActivityClass(@NonNull Class<?> cls) {
            activityClass = cls;
            return this;
        }

        /**
         * Takes effect only when appChannel is null or empty at build time; setting this to null
         * or "" then leaves the config's channel null or "".
         */
        public Builder setDefaultChannel(String channel) {
            this.defaultChannel = channel;
            return this;
        }

        /**
         * Also feeds the custom-ID fallback in build() when customId is null or empty.
         */
        public Builder setAppVersion(String version) {
            this.appVersion = version;
            return this;
        }

        public Builder setUserAgent(String agent) {
            this.userAgent = agent;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        /**
         * An empty string here counts as unset, so build() substitutes the default channel.
         */
        public Builder setAppChannel(String channel) {
            this.appChannel = channel;
            return this;
        }

        public Builder setUploadPath(String path) {
            this.uploadPath = path;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setProductPrefix(String prefix) {
            this.productPrefix = prefix;
            return this;
        }

        /**
         * The annotation is not checked at runtime; a null passed here reaches the config
         * unchanged.
         */
        public Builder setAccessKey(@NonNull String accessKey) {
            this.accessKey = accessKey;
            return this;
        }

        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public Builder setProjectName(String projectName) {
            this.projectName = projectName;
            return this;
        }

        public Builder setApiVersion(String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        public Builder setTestUrl(String url) {
            this.testUrl = url;
            return this;
        }

        public Builder setOsVersion(String version) {
            this.osVersion = version;
            return this;
        }

        public Builder setSessionId(String id) {
            this.sessionId = id;
            return this;
        }

        public Builder setSessionTimeout(int timeout) {
            this.sessionTimeout = timeout;
            return this;
        }

        public Builder setRetryCount(int count) {
            this.retryCount = count;
            return this;
        }

        /**
         * Besides the config field, build() passes this flag to EnvironmentFlags.setTestMode and
         * Logger2.setEnabled.
         */
        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        /**
         * Passing null or "" makes build() use appVersion instead.
         */
        public Builder setCustomId(String customId) {
            this.customId = customId;
            return this;
        }

        public Builder setRequestTimeout(String timeout) {
            this.requestTimeout = timeout;
            return this;
        }

        /**
         * The value reaches the config's deprecated threadCount; if this is never called, the
         * config holds 0.
         */
        @Deprecated
        public Builder setThreadCount(int count) {
            this.threadCount = count;
            return this;
        }

        public Builder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public Builder setChannelTag(String channel) {
            this.channelTag = channel;
            return this;
        }

        public Builder setAppName(String name) {
            this.appName = name;
            return this;
        }

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setDataListener(EventTracker2 listener) {
            this.dataListener = listener;
            return this;
        }

        public Builder setLoginToken(String token) {
            this.loginToken = token;
            return this;
        }

        public Builder setTargetClass(@NonNull Class<?> cls) {
            targetClass = cls;
            return this;
        }

        /**
         * Stored by reference and handed to the config as the same object.
         */
        public Builder setNetworkConfig(ActivityFilter config) {
            this.networkConfig = config;
            return this;
        }
    }

}
