/*
 * Holds only the login result code, read and written through plain bean accessors.
 */
package com.xiang.yun.common.base.beans.wx;

/**
 * 微信授权登录的结果，resultCode 为 0 表示成功
 */
public class WxLoginResult {

    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
