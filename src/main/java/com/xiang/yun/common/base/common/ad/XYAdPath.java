package com.xiang.yun.common.base.common.ad;

/**
 * Where in the app an ad is requested from: two path segments (e.g. page and slot).
 */
public class XYAdPath {
    private final String firstSegment;
    private final String secondSegment;

    public XYAdPath(String firstSegment, String secondSegment) {
        this.firstSegment = firstSegment;
        this.secondSegment = secondSegment;
    }

    public String getFirstSegment() {
        return firstSegment;
    }

    public String getSecondSegment() {
        return secondSegment;
    }
}
