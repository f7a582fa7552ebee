package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * One ad of the pools as the position's listeners see it: its source, price, state and ad type.
 */
public class AdSortItem {
    public final BaseAdSource source;
    public final double ecpm;
    public final int status;
    public final int adType;

    /** A loaded ad of a pool. */
    public AdSortItem(AdLoader loader) {
        this(loader.getSource(), loader.getStatus(), loader.getAdTypeId(), loader.getEcpm());
    }

    /** An ad of the source in the given state, for the position type. */
    public AdSortItem(BaseAdSource source, int status, int adType) {
        this(source, status, adType, 0.0);
    }

    private AdSortItem(BaseAdSource source, int status, int adType, double ecpm) {
        this.source = source;
        this.status = status;
        this.adType = adType;
        this.ecpm = ecpm;
    }

    public double getEcpm() {
        return ecpm;
    }
}
