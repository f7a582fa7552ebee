package unnamed;

/**
 * A cached ad that {@link AdCacheManager#getCachedAd(int, ResultCallback7)} found for an ad id: its position,
 * its price and the extra value the pool keeps with it (when it was loaded).
 */
public class AdResult {
    private final String positionId;
    private final double ecpm;
    private final long extra;

    public AdResult(String positionId, double ecpm, long extra) {
        this.positionId = positionId;
        this.ecpm = ecpm;
        this.extra = extra;
    }

    public String getPositionId() {
        return positionId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public long getExtra() {
        return extra;
    }
}
