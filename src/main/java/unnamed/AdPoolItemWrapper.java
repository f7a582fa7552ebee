package unnamed;

import com.xiang.yun.major.adcore.ad.data.BottomAdPoolConfig;

/**
 * A bottom-pool position handed to {@link com.xiang.yun.major.adcore.core.XYAdHandler} to load: the pool's
 * position config, which the handler loads from instead of asking the server for the position's config.
 */
public class AdPoolItemWrapper {
    private final BottomAdPoolConfig.BottomAdPoolConfigItem configItem;

    public AdPoolItemWrapper(BottomAdPoolConfig.BottomAdPoolConfigItem configItem) {
        this.configItem = configItem;
    }

    public BottomAdPoolConfig.BottomAdPoolConfigItem getPositionConfig() {
        return configItem;
    }
}
