/*
 * Declares the account operations reached through a registered service: reading the WeChat login
 * result, logging in from device info with Volley success and error listeners, checking bound
 * accounts, and the delayed-login and attribution hooks.
 */
package com.xiang.yun.common.base.services;

import com.android.volley.Response;
import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;

import unnamed.ApplicationHolder;

/**
 * 组件服务接口（实现类由 ServiceRegistry 按类名反射创建）
 */
public interface IUserService extends ApplicationHolder {

    WxUserLoginResult getWxUserInfo();

    /** 用设备信息登录 (广告头登录) */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    /** 保存用户二次归因的时间 */
    void saveUserSecondAttributionTime(long time);

    /** 回到前台时检查延迟登录 */
    void checkDelayLogin();

    /** 是否已绑定微信 */
    boolean hasBindWxInfo();

    /** 是否已绑定支付宝 */
    boolean hasBindAliInfo();
}
