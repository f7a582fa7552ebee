/*
 * A process-wide holder for a map of AdSourceIDConfig keyed by source ID, loaded from
 * ConfigRegistry.loadSourceIdConfigs(). init or initDefault must run before getInstance, which
 * throws IllegalStateException otherwise. Later init calls replace the map in the same instance.
 */
package unnamed;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigHolder {

    public static final String tag = StringDecryptor.decrypt("");

    /**
     * Keyed by source ID and replaced as a whole by each init call.
     */
    private Map<String, AdSourceIDConfig> configs = new HashMap<>();

    private static AdSourceConfigHolder instance;

    private AdSourceConfigHolder() {

    }

    /**
     * Throws instead of creating an instance lazily, so every caller depends on init having run
     * first.
     */
    public static AdSourceConfigHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
        return instance;
    }

    /**
     * 初始化
     */
    @Deprecated
    public static void init(Context context) {
        if (instance == null) {
            instance = new AdSourceConfigHolder();
        }
        // Reloads the map on every call, even when the instance already exists, then logs the
        // whole map's toString.
        instance.configs = ConfigRegistry.loadSourceIdConfigs();
        AdLogger.logChunkedWarning(tag, StringDecryptor.decrypt("") + instance.configs.toString());
    }

    /**
     * Clears the current map in place before init assigns a new one, so any map obtained earlier
     * from getConfigs is left empty.
     */
    public static void reset() {
        if (instance != null) {
            instance.configs.clear();
        }
        initDefault();
    }

    public static void initDefault() {
        init(null);
    }

    /**
     * Returns null when the map is null or has no entry for sourceID.
     */
    public AdSourceIDConfig getConfig(String sourceID) {
        if (configs == null) return null;

        if (!configs.containsKey(sourceID)) return null;

        return configs.get(sourceID);
    }

    /**
     * Returns the live field, not a copy; a new empty map is returned only when configs is null.
     */
    public Map<String, AdSourceIDConfig> getConfigs() {
        if (configs == null) {
            return new HashMap<>();
        }
        return configs;
    }

}
