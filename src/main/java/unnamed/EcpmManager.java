/*
 * Keeps the app-wide ECPM configuration in a static Config and answers the ECPM service's settings
 * from it. init builds the Config from the installed package's version code. Until init succeeds,
 * every getter falls back to an empty string, false or null. The singleton instance holds no state
 * of its own, so each instance method reads the shared static config.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * ECPM 配置管理: 持有应用配置(版本号、产品号); init 之前为空。
 * 版本号是安装包的 versionCode (VersionGate 按数字比较它)
 */
public class EcpmManager {
    private static volatile EcpmManager instance;
    private static Config config;

    public static EcpmManager getInstance() {
        if (instance == null) {
            synchronized (EcpmManager.class) {
                if (instance == null) {
                    instance = new EcpmManager();
                }
            }
        }
        return instance;
    }

    /** 启动时(ModuleInitializer)由安装包信息建立配置 */
    public static void init(Context context) {
        Config built = new Config();
        try {
            // The long version code becomes a decimal string, for example 1203 gives "1203".
            built.appVersion = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is missing, nothing is assigned, so any earlier Config, or null,
            // stays in place.
            return;
        }
        built.productId = "";
        // Only appVersion and productId are set here. path, key, url and token keep their empty
        // strings, both flags stay false and tracker stays null.
        config = built;
    }

    public static Config getConfig() {
        return config;
    }

    /**
     * 0: 尚无配置, 1: 已有配置
     */
    public static int getStatus() {
        // For example, before a successful init this returns 0; after it, 1.
        return config == null ? 0 : 1;
    }

    public String getProductId() {
        return config == null ? "" : config.getProductId();
    }

    public String getIdentifier() {
        return DeviceUtils.getAndroidID();
    }

    // The ECPM service's settings (EcpmServiceImpl): empty / off until a configuration holds them.
    public String getPath() {
        return config == null ? "" : config.path;
    }

    public EventTracker2 getTracker() {
        return config == null ? null : config.tracker;
    }

    public String getKey() {
        return config == null ? "" : config.key;
    }

    public boolean isEnabled() {
        return config != null && config.enabled;
    }

    public String getUrl() {
        return config == null ? "" : config.url;
    }

    public boolean isDebugMode() {
        return config != null && config.debugMode;
    }

    public String getToken() {
        return config == null ? "" : config.token;
    }

    /**
     * Builds a fresh map on each call. The header names come from StringDecryptor; the values are
     * the product id and the device's Android ID.
     */
    public Map<String, String> buildRequestHeader() {
        Map<String, String> header = new HashMap<>();
        header.put(StringDecryptor.decrypt(""), getProductId());
        header.put(StringDecryptor.decrypt(""), getIdentifier());
        return header;
    }

    public static class Config {
        private String appVersion;
        private String productId;
        private String path = "";
        private EventTracker2 tracker;
        private String key = "";
        private boolean enabled;
        private String url = "";
        private boolean debugMode;
        private String token = "";

        public String getAppVersion() {
            return appVersion;
        }

        public String getProductId() {
            return productId;
        }
    }
}
