package com.xiang.yun.common.base.services;

import android.app.Activity;
import android.app.Application;

import unnamed.AliPayCallback;
import unnamed.ApplicationHolder;

/**
 * 组件服务接口（实现类由 ServiceRegistry 按类名反射创建）
 */
public interface IAliSdkService extends ApplicationHolder {

    /** 用服务端给的支付参数拉起支付宝支付，结果经回调返回 */
    void pay(Activity activity, String payInfo, String orderId, AliPayCallback callback);

    /** 用服务端给的签约参数拉起支付宝订阅 */
    void subscribe(Application application, String signInfo);
}
