package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

/**
 * A layer of a position whose sources an auto strategy picks (not the config's fixed order): the sources of the
 * layer load side by side and the best one is taken, as in {@link AdWaterfallLoader}. The request statistics
 * ({@link AdRequestController}) give no layer result for it.
 */
public class AutoWeightParLoader extends AdWaterfallLoader {
    /** The position's config the strategy was picked from. */
    public final PositionConfigBean positionConfig;

    public AutoWeightParLoader(AdLoadParams params, PositionConfigBean positionConfig) {
        super(params);
        this.positionConfig = positionConfig;
    }
}
