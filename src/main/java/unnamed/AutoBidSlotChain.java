package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

/**
 * The layer of an auto-strategy position that bids (see {@link AdDispatcher#dispatchAds}).
 */
public class AutoBidSlotChain extends BiddingAdSlotChain {

    public AutoBidSlotChain(AdLoadParams params, PositionConfigBean positionConfig) {
        super(params, positionConfig);
    }
}
