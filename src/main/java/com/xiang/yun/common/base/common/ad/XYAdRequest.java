package com.xiang.yun.common.base.common.ad;

/**
 * A request for the ad of one placement (position id).
 */
public class XYAdRequest {
    private final String positionId;

    public XYAdRequest(String positionId) {
        this.positionId = positionId;
    }

    /** The placement (position) id. */
    public String oO00ooo() {
        return positionId;
    }
}
