package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

/**
 * An auto-strategy layer that bids: it keeps the strategy that matched the prices of the position's sources
 * ({@link AdSlotChain#applyPriceMap} hands it to every such layer of the chain).
 */
public class BiddingAdSlotChain extends AutoWeightParLoader {
    /** The strategy matched for the position's prices. */
    public AdStrategyMatcher.MatchResult matchResult;

    public BiddingAdSlotChain(AdLoadParams params, PositionConfigBean positionConfig) {
        super(params, positionConfig);
    }
}
