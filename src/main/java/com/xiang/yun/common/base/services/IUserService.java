package com.xiang.yun.common.base.services;

import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;

import unnamed.ApplicationHolder;

/**
 * 组件服务接口（实现类由 ServiceRegistry 按类名反射创建）
 */
public interface IUserService extends ApplicationHolder {

    WxUserLoginResult getWxUserInfo();
}
