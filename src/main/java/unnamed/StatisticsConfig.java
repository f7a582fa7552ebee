/*
 * Supplies the statistics module's product id and page routes from an eager singleton. The product
 * id is read from the network service on each call. Every route field starts empty and has no
 * setter, so each route getter returns an empty string.
 */
package unnamed;

/**
 * 统计模块配置：产品 id 与各页面路由（StatisticsService 交给统计 SDK）
 * 产品 id 取网络配置的；页面路由首个提交没有配置，为空
 */
public final class StatisticsConfig {

    private static final StatisticsConfig INSTANCE = new StatisticsConfig();

    private String loginPath = "";
    private String homePath = "";
    private String webPath = "";
    private String userPath = "";
    private String privacyPath = "";
    private String settingsPath = "";

    private StatisticsConfig() {
    }

    public static StatisticsConfig getInstance() {
        return INSTANCE;
    }

    public String getProductId() {
        AppConfig network = ServiceLocator2.getInstance().getNetworkService();
        // When no network service is registered, the id is an empty string rather than null.
        return network == null ? "" : network.getPrdId();
    }

    public String getLoginPath() {
        return loginPath;
    }

    public String getHomePath() {
        return homePath;
    }

    public String getWebPath() {
        return webPath;
    }

    public String getUserPath() {
        return userPath;
    }

    public String getPrivacyPath() {
        return privacyPath;
    }

    public String getSettingsPath() {
        return settingsPath;
    }
}
