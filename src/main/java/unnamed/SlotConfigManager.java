/*
 * Looks up an ad slot's configuration in ConfigRegistry and wraps it in an AdPositionConfig,
 * through an eager singleton.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

/**
 * 按广告位取其配置 (CoinRepository 给带广告位的金币操作附上广告信息)：取自 ConfigRegistry 里的广告位配置
 */
public class SlotConfigManager {

    private static final SlotConfigManager INSTANCE = new SlotConfigManager();

    public static SlotConfigManager getInstance() {
        return INSTANCE;
    }

    /** 广告位的配置，没有时为 null */
    public AdPositionConfig getPositionConfig(String adPositionId) {
        PositionConfigBean bean = ConfigRegistry.getPositionConfig(adPositionId);
        // A slot with no registered bean yields null rather than an empty config.
        return bean == null ? null : AdPositionConfig.fromBean(bean);
    }
}
