/*
 * Declares the host values the component reads through a registered service: product and channel
 * ids, device ids, policy and agreement page addresses, SDK and app version numbers, network mode
 * and debug switches. It also declares hooks to report events and errors and to supply request
 * headers as JSON.
 */
package com.xiang.yun.common.base.services;

import org.json.JSONObject;

import java.util.List;

import unnamed.ApplicationHolder;

/**
 * 组件服务接口（实现类由 ServiceRegistry 按类名反射创建）
 */
public interface IModuleSceneAdService extends ApplicationHolder {

    String getPrdId();

    String getCurChannel();

    String getActivityChannel();

    String getStartFrom();

    String getCdId();

    String getOaId();

    String getShumeiDeviceId();

    String getMidInfoDeviceId();

    /** 隐私协议页地址，为空时用默认地址 */
    String getPolicyPageUrl();

    /** 用户协议页地址，为空时用默认地址 */
    String getAgreementPageUrl();

    String getSDKVersionName();

    int getSDKVersionCode();

    int getAppVersionCode();

    int getAppPversionCode();

    /** 0 测试服, 1 正式服 */
    int getNetMode();

    boolean isDebug();

    /** 是否测试环境 */
    boolean isTest();

    boolean isOnlyPreInit();

    boolean isDisableAndroidId();

    boolean hasCsjUroiSdkInit();

    boolean isSceneAdParamEmpty();

    /** 第三方统计实现类，为空时用默认统计 */
    Class<? extends unnamed.AdLoaderSpec> getThirdPartyStatisticsClass();

    List<String> getFilterUploadEventList();

    /**
     * The event's properties travel as a JSON object next to its name.
     */
    void trackEvent(String eventName, JSONObject properties);

    void trackError(JSONObject error);

    JSONObject getRequestHeader();
}
