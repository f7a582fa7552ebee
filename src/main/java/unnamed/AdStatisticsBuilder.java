package unnamed;

/**
 * The statistics of a cached ad that {@link AdPreloader} hands to the handler that shows it: the ad's position,
 * source, price, the request it was loaded by and how it was loaded.
 */
public class AdStatisticsBuilder {
    private String positionId;
    private String sourceType;
    private double ecpm;
    private String requestId;
    private int loadMode;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(int loadMode) {
        this.loadMode = loadMode;
    }
}
