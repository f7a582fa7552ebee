/*
 * A plain record of one bid: its session ids, channel, link id, position, eCPM, source type,
 * screen mode and request time. isShowed is kept apart from the constructor.
 */
package com.xiang.yun.component.beans;

/**
 * 一个广告位最近一次竞价的记录（BidRecordCache 按广告位缓存）
 */
public class BidRecordBean {
    public String sessionId;
    public String sourceSessionId;
    public String channel;
    public String linkId;
    public int position;
    public double ecpm;
    public String sourceType;
    public boolean isFullScreen;
    public long requestTime;
    /**
     * The full constructor does not set this, so it stays false until a caller marks the ad as
     * shown.
     */
    public boolean isShowed;

    public BidRecordBean() {
    }

    public BidRecordBean(String sessionId, String sourceSessionId, String channel, String linkId, int position,
                         double ecpm, String sourceType, boolean isFullScreen, long requestTime) {
        this.sessionId = sessionId;
        this.sourceSessionId = sourceSessionId;
        this.channel = channel;
        this.linkId = linkId;
        this.position = position;
        this.ecpm = ecpm;
        this.sourceType = sourceType;
        this.isFullScreen = isFullScreen;
        this.requestTime = requestTime;
    }
}
