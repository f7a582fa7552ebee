/*
 * A plain bean for four fields of the login reply: the user id, the city and IP the server
 * reports, and ctime held as a long. Each field has a getter and setter, and nothing is checked or
 * derived.
 */
package com.xiang.yun.common.base.beans.wx;

/**
 * 微信登录后服务端返回的用户信息
 */
public class WxUserLoginResult {

    private String userId;

    private String currentCity;

    private String currentIp;

    private long ctime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getCurrentIp() {
        return currentIp;
    }

    public void setCurrentIp(String currentIp) {
        this.currentIp = currentIp;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }
}
