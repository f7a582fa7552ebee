package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

/**
 * The layer of a position whose server config has bidding sources, when the position bids
 * (see {@link AdDispatcher#dispatchAds}).
 */
public class ConfigBidSlotChain extends ConfigSlotChain {

    public ConfigBidSlotChain(AdLoadParams params, PositionConfigBean positionConfig) {
        super(params, positionConfig);
    }
}
