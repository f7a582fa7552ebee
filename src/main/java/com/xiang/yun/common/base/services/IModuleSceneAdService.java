package com.xiang.yun.common.base.services;

import org.json.JSONObject;

import unnamed.ApplicationHolder;

/**
 * 组件服务接口（实现类由 ServiceRegistry 按类名反射创建）
 */
public interface IModuleSceneAdService extends ApplicationHolder {

    /** 0 测试服，1 正式服，2/3 其它环境 */
    int getNetMode();

    String getPrdId();

    String getCurChannel();

    String getActivityChannel();

    String getStartFrom();

    String getSDKVersionName();

    int getSDKVersionCode();

    int getAppVersionCode();

    int getAppPversionCode();

    boolean isDisableAndroidId();

    boolean isDebug();

    /** 仅预初始化（预览兼容测试） */
    boolean isOnlyPreInit();

    String getMidInfoDeviceId();

    String getOaId();

    String getCdId();

    String getShumeiDeviceId();

    /** 接口请求头（JSON） */
    JSONObject getRequestHeader();
}
