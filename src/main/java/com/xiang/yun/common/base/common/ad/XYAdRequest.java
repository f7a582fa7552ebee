package com.xiang.yun.common.base.common.ad;

/**
 * A request for the ad of one placement (position id).
 */
public class XYAdRequest {
    private final String positionId;
    /** The ad source asked for, if the request names one. */
    private String adSource;
    /** The ad style asked for, if the request names one. */
    private String adStyle;
    /** The session the request belongs to, if the request names one. */
    private String sessionId;

    public XYAdRequest(String positionId) {
        this.positionId = positionId;
    }

    /** The placement (position) id. */
    public String getPositionId() {
        return positionId;
    }

    /** The placement (position) id. */
    public String getAdId() {
        return positionId;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getAdStyle() {
        return adStyle;
    }

    public String getSessionId() {
        return sessionId;
    }
}
