/*
 * notifyReady asks SdkCore to refresh the ad config only when a non-null config was given; the
 * config itself is not passed on.
 */
package unnamed;

/**
 * 用户配置就绪后通知广告配置重新读取
 */
public class ConfigNotifier {

    private final AdConfig config;

    private ConfigNotifier(AdConfig config) {
        this.config = config;
    }

    public static ConfigNotifier with(AdConfig config) {
        return new ConfigNotifier(config);
    }

    public void notifyReady() {
        if (config == null) {
            return;
        }
        SdkCore.refreshAdConfig();
    }
}
