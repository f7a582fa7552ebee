package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

/**
 * The layer of an auto-strategy position when the position does not bid (see {@link AdDispatcher#dispatchAds}).
 */
public class AutoSlotChain extends AutoWeightParLoader {

    public AutoSlotChain(AdLoadParams params, PositionConfigBean positionConfig) {
        super(params, positionConfig);
    }
}
