/*
 * Keeps one process-wide registry of ad source objects keyed by source type, plus a set of
 * upper-cased names of sources judged usable. The constructor, reached once through getInstance,
 * fills the registry from a fixed list of names paired with credentials read from the AdConfig. It
 * then initializes the sources named in initialSourceIds when a global config exists and checkVip
 * returns false. registerConfiguredSources later adds platforms from AdSourceConfigHolder, either
 * by instantiating a class from sourceClasses or through the same findSource path, after which
 * callers look sources up by type or initialize them on demand.
 */
package unnamed;

import android.text.TextUtils;

import com.xiang.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdSourceManager {

    /**
     * Names that initReadySources initializes eagerly; the array holds a single entry.
     */
    private final String[] initialSourceIds = {StringDecryptor.decrypt("")};

    private AdConfig config;
    /**
     * Upper-cased names of sources accepted so far; exposed read-only by getEnabledSourceNames and
     * checked by registerConfiguredSources to skip platforms already present.
     */
    private Set<String> enabledSourceNames;

    /**
     * Set once initReadySources completes so later calls return at once; nothing here resets it.
     */
    private boolean initialized = false;
    /**
     * Source type to instance; isSourceAvailable also stores UnknownAdSource placeholders here, so
     * a non-null lookup does not prove a usable source.
     */
    private Map<String, BaseAdSource> sources;
    private static AdSourceManager instance;

    /**
     * Platform code name to the class that createSource instantiates reflectively.
     */
    private static final Map<String, Class<? extends BaseAdSource>> sourceClasses = new HashMap<>();

    /**
     * Returns false without touching the registry when any credential is null or empty; otherwise
     * stores whatever findSource returns under the name and reports whether it is a real source.
     * Only an available source that passes the version check joins enabledSourceNames. Example:
     * ("X", "id", "") gives false and stores nothing, while ("X") with no credentials goes ahead.
     */
    private boolean registerSource(String str, String... strs) {
        if (anyEmpty(strs)) {
            return false;
        }
        boolean isSourceAvailable = isSourceAvailable(str);
        if (isSourceAvailable && checkSourceVersion(str)) {
            enabledSourceNames.add(str.toUpperCase());
        }
        return isSourceAvailable;
    }

    /**
     * Eager initialization needs the SdkCore config to be loaded and is skipped whenever checkVip
     * returns true.
     */
    private boolean shouldInit() {
        if (SdkCore.getConfig() == null) {
            return false;
        }
        return !UserSessionManager2.getInstance().checkVip();
    }

    /**
     * enabledSourceNames must exist before registerDefaultSources runs, because every registration
     * adds to it.
     */
    private AdSourceManager(AdConfig adConfig) {
        config = adConfig;
        enabledSourceNames = new HashSet<>();
        registerDefaultSources();
    }

    /**
     * Only the first call's AdConfig is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static AdSourceManager getInstance(AdConfig adConfig) {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(adConfig);
                }
            }
        }
        return instance;
    }

    /**
     * A source whose config value is empty is silently left out by registerSource, so a missing
     * key disables only that source. The stub video source is added by class with no credential
     * check. Initialization comes last so every name is already in the map when initReadySources
     * looks it up.
     */
    private void registerDefaultSources() {
        if (sources == null) {
            sources = new HashMap<>();
        } else {
            sources.clear();
        }
        registerSource(StringDecryptor.decrypt(""), config.getViewKey());
        registerSource(StringDecryptor.decrypt(""), config.getBackupKey());
        registerSource(StringDecryptor.decrypt(""), config.getDeepKey());
        registerSource(StringDecryptor.decrypt(""), config.getPreloadKey(), config.getNativeKey());
        registerSource(StringDecryptor.decrypt(""), config.getAdRetryKey());
        registerSource(StringDecryptor.decrypt(""), config.getBidKeyAlt(), config.getSplashKey());
        registerSource(StringDecryptor.decrypt(""), config.getLoadIndexKey());
        registerSource(StringDecryptor.decrypt(""), config.getAppId());
        registerSource(StringDecryptor.decrypt(""), config.getTrackingKey(), config.getAllowedKey());
        registerSource(StringDecryptor.decrypt(""), config.getRemoteConfig());
        registerSource(StringDecryptor.decrypt(""), config.getDefaultKey());
        registerSource(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        registerSource(StringDecryptor.decrypt(""), config.getInterstitialKey(), config.getSourcePrefixKey());
        addSourceInstance(StringDecryptor.decrypt(""), StubVideoAdSource.class);
        registerSource(StringDecryptor.decrypt(""), config.getFallbackKey(), config.getCallbackKey());
        registerSource(StringDecryptor.decrypt(""), config.getLandingUrl());
        registerSource(StringDecryptor.decrypt(""), config.getDeepLinkUrl());
        registerSource(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        registerSource(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        registerSource(StringDecryptor.decrypt(""), config.getRewardKey());
        if (shouldInit()) {
            initReadySources();
        }
    }

    /**
     * An unknown code name throws IllegalArgumentException, while an empty credential only logs
     * and returns. A failed instantiation is logged and swallowed. The instance is stored under
     * its own getSourceType, not under codeName.
     */
    private void createSource(String codeName, String... authParams) {
        Class<? extends BaseAdSource> sourceClass = sourceClasses.get(codeName);
        if (sourceClass == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        BaseAdSource instance;
        if (anyEmpty(authParams)) {
            AdLogger.logInfo(null, StringDecryptor.decrypt("") + sourceClass.getSimpleName() + StringDecryptor.decrypt(""));
            return;
        }
        try {
            instance = sourceClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            AdLogger.logInfo(null, sourceClass.getSimpleName() + StringDecryptor.decrypt(""));
            instance = null;
        }
        if (instance != null) {
            sources.put(instance.getSourceType(), instance);
            enabledSourceNames.add(codeName.toUpperCase());
            AdLogger.logPlain(null, StringDecryptor.decrypt("") + instance.getClass().getSimpleName());
        }
    }

    /**
     * The result is stored under the given name even when it is a placeholder, so getSource then
     * returns the placeholder instead of null.
     */
    private boolean isSourceAvailable(String str) {
        BaseAdSource findSource = findSource(str);
        sources.put(str, findSource);
        return !(findSource instanceof UnknownAdSource);
    }

    /**
     * A null or zero-length array counts as not empty, so calls without credentials pass; a single
     * null or "" element makes this true, e.g. ("a", null) gives true.
     */
    private boolean anyEmpty(String... strArr) {
        if (strArr == null || strArr.length == 0) {
            return false;
        }
        for (String str : strArr) {
            if (TextUtils.isEmpty(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same as createSource but with no credential check; a failed instantiation leaves the
     * registry unchanged.
     */
    private void addSourceInstance(String codeName, Class<? extends BaseAdSource> cls) {
        BaseAdSource instance;
        try {
            instance = cls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            instance = null;
        }
        if (instance != null) {
            sources.put(instance.getSourceType(), instance);
            enabledSourceNames.add(codeName.toUpperCase());
        }
    }

    /**
     * In debug builds only, a loaded target code below the registry's target code throws a
     * RuntimeException that aborts construction; otherwise this always returns true.
     */
    private boolean checkSourceVersion(String str) {
        if (SdkCore.isDebugEnabled()) {
            AdVersionRegistry.VersionInfo loadVersionInfo = AdVersionRegistry.loadVersionInfo(str);
            AdVersionRegistry.VersionInfo versionInfo = AdVersionRegistry.getVersionInfo(str);
            if (loadVersionInfo != null && loadVersionInfo.getTargetCode() < versionInfo.getTargetCode()) {
                throw new RuntimeException(StringDecryptor.decrypt("") + str + StringDecryptor.decrypt("") + versionInfo.getTargetName());
            }
        }
        return true;
    }

    /**
     * Never creates the manager, so getInstance must have run first or this throws.
     */
    public static AdSourceManager requireInstance() {
        AdSourceManager instance = AdSourceManager.instance;
        if (instance == null) {
            throw new RuntimeException(StringDecryptor.decrypt(""));
        }
        return instance;
    }

    public BaseAdSource getSource(String sourceType) {
        return sources.get(sourceType);
    }

    /**
     * Applies to every registered entry, UnknownAdSource placeholders included.
     */
    public void setPersonalEnable(boolean personalEnable) {
        Map<String, BaseAdSource> map = sources;
        if (map == null) {
            AdLogger.logInfo(null, StringDecryptor.decrypt(""));
            return;
        }
        for (BaseAdSource source : map.values()) {
            source.personalEnable(personalEnable);
        }
    }

    /**
     * Checks, locks and checks again so concurrent callers run init only once; the lock is the
     * String object passed in, so only callers holding the same String instance exclude each
     * other.
     */
    public void initSource(String str) {
        BaseAdSource source = getSource(str);
        if (source != null && !source.isReady()) {
            synchronized (str) {
                if (!source.isReady()) {
                    source.init(SdkCore.getApplication(), SdkCore.getConfig());
                }
            }
        }
    }

    /**
     * Read-only live view, so later registrations show through it.
     */
    public Set<String> getEnabledSourceNames() {
        return Collections.unmodifiableSet(enabledSourceNames);
    }

    /**
     * Never returns null: the factory's source if it made one, otherwise a new UnknownAdSource for
     * that name, with a log line for each case.
     */
    public BaseAdSource findSource(String str) {
        BaseAdSource createSource = AdLoaderFactory4.createSource(str);
        if (createSource != null) {
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + str);
            return createSource;
        }
        AdLogger.logMessage(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + str + StringDecryptor.decrypt("") + str + StringDecryptor.decrypt("") + str + StringDecryptor.decrypt(""));
        return new UnknownAdSource(str);
    }

    /**
     * Runs once per instance. Unlike initSource, it also skips sources that report
     * isSupportAsynCallback, leaving them uninitialized here.
     */
    public void initReadySources() {
        if (initialized) {
            return;
        }
        String[] strArr = initialSourceIds;
        int length = strArr.length;
        for (int i = 0; i < length; i++) {
            String str = strArr[i];
            BaseAdSource source = getSource(str);
            if (source != null && !source.isReady()) {
                synchronized (str) {
                    boolean needsInit = true;
                    if (source.isReady() || source.isSupportAsynCallback()) {
                        needsInit = false;
                    }
                    if (needsInit) {
                        source.init(SdkCore.getApplication(), SdkCore.getConfig());
                    }
                }
            }
        }
        initialized = true;
    }

    /**
     * Each platform key is skipped with a warning when it is already enabled or has no config. The
     * enabled check compares the key exactly as given with upper-cased names, and registration
     * uses config.platform, not the key.
     */
    public void registerConfiguredSources() {
        Map<String, AdSourceIDConfig> configs = AdSourceConfigHolder.getInstance().getConfigs();
        for (String platform : configs.keySet()) {
            AdSourceIDConfig config = configs.get(platform);
            if (enabledSourceNames.contains(platform) || config == null) {
                AdLogger.logChunkedWarning(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("") + platform + StringDecryptor.decrypt("")
                );
            } else {
                List<String> arrayList = new ArrayList<>();
                // Only non-empty values are kept, in the order appId, appKey, appSecret. Example:
                // appId "a", appKey "" and appSecret "s" give ["a", "s"]. As empty values are
                // dropped, anyEmpty never rejects this array, and an all-empty config gives a
                // zero-length array that also passes.
                if (!TextUtils.isEmpty(config.appId)) {
                    arrayList.add(config.appId);
                }
                if (!TextUtils.isEmpty(config.appKey)) {
                    arrayList.add(config.appKey);
                }
                if (!TextUtils.isEmpty(config.appSecret)) {
                    arrayList.add(config.appSecret);
                }
                String[] strArr = (String[]) arrayList.toArray(new String[0]);
                if (SdkCore.isDebugEnabled()) {
                    AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + platform + " " + config.toString());
                    // only the number of credentials is logged, never their values
                    AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + platform + " " + strArr.length);
                }
                // A platform with a known class is built reflectively; any other goes through
                // findSource.
                if (sourceClasses.containsKey(platform)) {
                    AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    createSource(config.platform, strArr);
                } else {
                    AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    registerSource(config.platform, strArr);
                }
            }
        }
    }

    /**
     * Returns a copy, so changing the list leaves the registry untouched.
     */
    public List<BaseAdSource> getAllSources() {
        return new ArrayList<>(sources.values());
    }
}
