/*
 * Holds an interaction ad's jump protocol string behind a getter and setter.
 */
package com.xiang.yun.component.beans;

/**
 * 互动广告的应答数据
 */
public class HdAdBean {
    /** 广告的跳转协议 */
    private String jumpProtocol;

    public String getJumpProtocol() {
        return jumpProtocol;
    }

    public void setJumpProtocol(String jumpProtocol) {
        this.jumpProtocol = jumpProtocol;
    }
}
