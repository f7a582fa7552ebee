package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

/**
 * Decides which source entries of a position's config {@link AdDispatcher#dispatchAds} leaves out.
 */
public interface ItemSkipFilter {
    boolean shouldSkip(PositionConfigBean.PositionConfigItem configItem);
}
