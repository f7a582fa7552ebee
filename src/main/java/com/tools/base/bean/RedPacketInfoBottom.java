/*
 * Serializable holder for a popup type and a nested red packet record with its remaining receive
 * count.
 */
package com.tools.base.bean;

import java.io.Serializable;

/**
 * 底部红包入口信息
 */
public class RedPacketInfoBottom implements Serializable {
    // 1: 弹出红包弹窗
    private int popupType;
    private RedPacketInfo redPacketInfo;

    public int getPopupType() {
        return popupType;
    }

    public void setPopupType(int popupType) {
        this.popupType = popupType;
    }

    public RedPacketInfo getRedPacketInfo() {
        return redPacketInfo;
    }

    public void setRedPacketInfo(RedPacketInfo redPacketInfo) {
        this.redPacketInfo = redPacketInfo;
    }

    /**
     * Also Serializable, since serializing the outer object writes this field too and would fail
     * on a set value that is not serializable.
     */
    public static class RedPacketInfo implements Serializable {
        // 剩余可领取次数
        private int remainingReceiveCount;

        public int getRemainingReceiveCount() {
            return remainingReceiveCount;
        }

        public void setRemainingReceiveCount(int remainingReceiveCount) {
            this.remainingReceiveCount = remainingReceiveCount;
        }
    }
}
