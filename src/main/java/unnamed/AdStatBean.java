/*
 * Mutable bean of ten text fields; each starts null and holds exactly what its setter was given,
 * with no parsing, trimming or checks. Prices, levels and times are kept as strings too, so
 * turning them into numbers is left to whoever reads them.
 */
package unnamed;

/**
 * 广告的统计信息：加载后从广告平台的广告对象中读出的请求 id、广告 id、价格等，随展示、点击事件上报
 */
public class AdStatBean {
    private String requestId;
    private String adId;
    /**
     * Text rather than a number, so it keeps whatever format the setter received.
     */
    private String ecpm;
    private String ecpmLevel;
    private String winEcpm;
    private String bidParams;
    private String sourceType;
    private String price;
    /**
     * Stored as text like the rest, so its unit and format are whatever the caller wrote.
     */
    private String timestamp;
    private String sessionId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getEcpm() {
        return ecpm;
    }

    /**
     * Replaces any earlier value; passing null clears it.
     */
    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getEcpmLevel() {
        return ecpmLevel;
    }

    public void setEcpmLevel(String ecpmLevel) {
        this.ecpmLevel = ecpmLevel;
    }

    public String getWinEcpm() {
        return winEcpm;
    }

    public void setWinEcpm(String winEcpm) {
        this.winEcpm = winEcpm;
    }

    public String getBidParams() {
        return bidParams;
    }

    public void setBidParams(String bidParams) {
        this.bidParams = bidParams;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
