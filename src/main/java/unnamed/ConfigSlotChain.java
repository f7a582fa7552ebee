package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

/**
 * The layer of a position whose server config has bidding sources, when the position does not bid: the bidding
 * sources sit in the position's dispatcher, the layer hands on to it (see {@link AdDispatcher#dispatchAds}).
 */
public class ConfigSlotChain extends AdWaterfallLoader {
    /** The position's config. */
    public final PositionConfigBean positionConfig;

    public ConfigSlotChain(AdLoadParams params, PositionConfigBean positionConfig) {
        super(params);
        this.positionConfig = positionConfig;
    }
}
