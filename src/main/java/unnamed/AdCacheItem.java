package unnamed;

/**
 * What a handler keeps for one request of its position (by request key): the statistics entry of the ad the
 * request loaded, and whether a failed result was already retried once before it is reported.
 */
public class AdCacheItem {
    private AdPositionConfig positionConfig;
    private boolean retried;

    public AdPositionConfig getPositionConfig() {
        return positionConfig;
    }

    public void setPositionConfig(AdPositionConfig positionConfig) {
        this.positionConfig = positionConfig;
    }

    public boolean isRetried() {
        return retried;
    }

    public void setRetried(boolean retried) {
        this.retried = retried;
    }
}
