package com.xiang.yun.common.base.services;

import android.app.Application;

import unnamed.ApplicationHolder;
import unnamed.WeChatPayCallback;

/**
 * 组件服务接口（实现类由 ServiceRegistry 按类名反射创建）
 */
public interface IWeChatService extends ApplicationHolder {

    /** 用服务端给的支付参数拉起微信支付，结果经回调返回 */
    void pay(Application application, String payInfo, WeChatPayCallback callback);
}
