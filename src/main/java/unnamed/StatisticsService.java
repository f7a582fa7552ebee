/*
 * A RouteConfigProvider registered with ARouter under the statistics path; it supplies paths,
 * server URLs and an app tag read on demand. Most getters forward to the StatisticsConfig
 * singleton. Both server URL getters return the network service's server URL. getMainPath chooses
 * a prefix from the product id: the old rule's prefix if PairUtils reports one, and otherwise the
 * product id followed by a hyphen.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/toolstatistics/statistics")
public class StatisticsService implements RouteConfigProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public String getMainPath() {
        // getFirst says whether an old rule exists, and getSecond holds its prefix. The rule is
        // looked up again for the log line and for the return value.
        boolean useOldRule = PairUtils.getOldDistinctIdRule(StatisticsConfig.getInstance().getProductId()).getFirst();
        Logger2.logPairDebug("common_launch_log", "当前产品id=" + StatisticsConfig.getInstance().getProductId() + ",是否有旧DistinctId规则=" + useOldRule+ "，规则前缀是="+PairUtils.getOldDistinctIdRule(StatisticsConfig.getInstance().getProductId()).getSecond());
        if (useOldRule) {
            return PairUtils.getOldDistinctIdRule(StatisticsConfig.getInstance().getProductId()).getSecond();
        }
        Logger2.logPairDebug("common_launch_log","当前产品id=" + StatisticsConfig.getInstance().getProductId()+"没有旧的DistinctId规则，使用默认的前缀="+StatisticsConfig.getInstance().getProductId()+"-");
        // Example: product id 1234 with no old rule yields "1234-".
        return StatisticsConfig.getInstance().getProductId() + "-";
    }

    @Override
    public String getLoginPath() {
        return StatisticsConfig.getInstance().getLoginPath();
    }

    @Override
    public String getHomePath() {
        return StatisticsConfig.getInstance().getHomePath();
    }

    @Override
    public String getWebPath() {
        return StatisticsConfig.getInstance().getWebPath();
    }

    @Override
    public String getUserPath() {
        return StatisticsConfig.getInstance().getUserPath();
    }

    @Override
    public String getPrivacyPath() {
        return StatisticsConfig.getInstance().getPrivacyPath();
    }

    @Override
    public String getSettingsPath() {
        return StatisticsConfig.getInstance().getSettingsPath();
    }

    // 统计数据上报到网络配置的服务器 (测试网同一地址)
    @Override
    public String getServerUrl() {
        return ServiceLocator2.getInstance().getNetworkService().getServerUrl();
    }

    @Override
    public String getTestServerUrl() {
        return ServiceLocator2.getInstance().getNetworkService().getServerUrl();
    }

    @Override
    public String getAppTag() {
        // The app tag is the bare product id, without the hyphen that getMainPath adds.
        return StatisticsConfig.getInstance().getProductId();
    }
}
