/*
 * Holds one slot request's statistics as private fields with getters and setters. Nothing here
 * validates or computes, so each getter returns whatever was last set, or null, 0, 0.0 or false
 * before that. Several setters are named apart from the field they write, and some fields are
 * written by two setters. When tracing where a value comes from, search by field name.
 */
package unnamed;

/**
 * 一次广告位请求的统计记录: AdRequestController 在加载流程中填写, EventTracker3 读取后上报
 */
public class AdRecord2 {
    // 广告请求记录标识（每次会话生成）
    private String recordId;
    private String traceTag;
    private String slotId;
    private String adUnitKey;
    private String category;
    private String format;
    private String groupTag;
    private String bidTag;
    // 链路状态码
    private int statusCode;
    private long elapsedMs;
    // 首次请求时间，未请求时为 null
    private Long requestTime;
    private int position;
    private double priceValue;
    private String errorMessage;
    private int resultCode;
    private String traceId;
    private String platform;
    /**
     * Written by both setErrorCode and setFailCode, and whichever runs last wins, e.g.
     * setErrorCode(3) then setFailCode(7) leaves 7.
     */
    private int errorCode;
    private String requestId;
    private double rawPrice;
    private String bidTraceId;
    private String placement;
    private String extraInfo;
    private String priceInfo;
    private int failCount;
    private int successCount;
    private long costTime;
    private long totalCostTime;
    // 会话开始时间
    private long startTime;
    // 事件时间戳
    private long eventTime;
    private int networkType2;
    private int totalCount;
    private int retries;
    // 广告会话归属的用户标识
    private String adId;
    private long loadStartTime;
    private long loadEndTime;
    private long totalLoadTime;
    /**
     * state, finalStatus and loadCode are three separate ints, each written only by its own
     * setter; setting one leaves the others, and statusCode, unchanged.
     */
    private int state;
    private String retryKey;
    private String autoStrategyId;
    private int autoStrategyType;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    /**
     * vAdPosId and vadPosName differ in case: setVAdPosId writes the first, setVadPosName the
     * second.
     */
    private String vAdPosId;
    private String vadPosName;
    private String stgId;
    private String stgName;
    private String crowdId;
    /**
     * The three eCPM figures default to 0.0, so a record where none were set reads as zero, not as
     * missing.
     */
    private double baseEcpm;
    private double ecpmAdjust;
    private double cpmRate;
    // 填充配置时的请求 key
    private String fillKey;
    private int finalStatus;
    private int loadCode;
    /**
     * loaderFound and success stay false until their setters run.
     */
    private boolean loaderFound;
    private int priority;
    private String slotAlias;
    private String sizeKey;
    private int sourceType;
    private boolean success;

    public String getRecordId() {
        return recordId;
    }

    public String getTraceTag() {
        return traceTag;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getAdUnitKey() {
        return adUnitKey;
    }

    public String getCategory() {
        return category;
    }

    public String getFormat() {
        return format;
    }

    public String getGroupTag() {
        return groupTag;
    }

    public String getBidTag() {
        return bidTag;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public long getElapsedMs() {
        return elapsedMs;
    }

    public Long getRequestTime() {
        return requestTime;
    }

    /**
     * Accepts null, which puts the field back to its unset value.
     */
    public void setRequestTime(Long requestTime) {
        this.requestTime = requestTime;
    }

    public int getPosition() {
        return position;
    }

    public double getPriceValue() {
        return priceValue;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Stored as given and not tied to errorCode, so the two can disagree when only one is set.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * resultCode is a separate int from errorCode and statusCode; each setter touches only its own
     * field.
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getPlatform() {
        return platform;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public double getRawPrice() {
        return rawPrice;
    }

    public String getBidTraceId() {
        return bidTraceId;
    }

    public String getPlacement() {
        return placement;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getPriceInfo() {
        return priceInfo;
    }

    public int getFailCount() {
        return failCount;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public long getCostTime() {
        return costTime;
    }

    public long getTotalCostTime() {
        return totalCostTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEventTime() {
        return eventTime;
    }

    public int getNetworkType2() {
        return networkType2;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getRetries() {
        return retries;
    }

    public String getAdId() {
        return adId;
    }

    public long getLoadStartTime() {
        return loadStartTime;
    }

    public void setLoadStartTime(long loadStartTime) {
        this.loadStartTime = loadStartTime;
    }

    public long getLoadEndTime() {
        return loadEndTime;
    }

    public long getTotalLoadTime() {
        return totalLoadTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getRetryKey() {
        return retryKey;
    }

    public void setRetryKey(String retryKey) {
        this.retryKey = retryKey;
    }

    public String getAutoStrategyId() {
        return autoStrategyId;
    }

    public void setAutoStrategyId(String autoStrategyId) {
        this.autoStrategyId = autoStrategyId;
    }

    /**
     * An int, unlike autoStrategyId, which is a String; each has its own setter.
     */
    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public void setBaseEcpm(double baseEcpm) {
        this.baseEcpm = baseEcpm;
    }

    public void setEcpmAdjust(double ecpmAdjust) {
        this.ecpmAdjust = ecpmAdjust;
    }

    public void setCpmRate(double cpmRate) {
        this.cpmRate = cpmRate;
    }

    public void setFillKey(String fillKey) {
        this.fillKey = fillKey;
    }

    public void setFinalStatus(int finalStatus) {
        this.finalStatus = finalStatus;
    }

    public void setLoadCode(int loadCode) {
        this.loadCode = loadCode;
    }

    public void setLoaderFound(boolean loaderFound) {
        this.loaderFound = loaderFound;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSlotAlias(String slotAlias) {
        this.slotAlias = slotAlias;
    }

    public void setSizeKey(String sizeKey) {
        this.sizeKey = sizeKey;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Writes the statusCode field that getStatusCode reads.
     */
    public void setStatus(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Writes errorCode, the same field as setErrorCode.
     */
    public void setFailCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Writes recordId, the value getRecordId returns.
     */
    public void setUniqueToken(String recordId) {
        this.recordId = recordId;
    }

    /**
     * Writes adId, which getAdId returns; the parameter name matches the field, not the method.
     */
    public void setUserTag(String adId) {
        this.adId = adId;
    }

    /**
     * Writes startTime, which getStartTime reads back.
     */
    public void setSessionStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Writes eventTime, which getEventTime reads back.
     */
    public void setTimestamp(long eventTime) {
        this.eventTime = eventTime;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    // 请求 key: 即填充配置时使用的 key
    public String getRequestKey() {
        // Null until setFillKey runs.
        return fillKey;
    }

    // 未指定重试 key 时沿用请求 key
    public String getDefaultKey() {
        // Reads fillKey only, so it always equals getRequestKey, whatever setRetryKey stored.
        return fillKey;
    }

    public String getStatusText(int code) {
        // Ignores the record's fields and returns the argument in decimal, e.g. 404 gives "404"
        // and -1 gives "-1".
        return String.valueOf(code);
    }
}
