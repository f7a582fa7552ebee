package com.xiang.yun.common.base.services;

import android.content.Context;

import unnamed.ApplicationHolder;

/**
 * 组件服务接口（实现类由 ServiceRegistry 按类名反射创建）
 */
public interface ISdkConfigService extends ApplicationHolder {

    /** 今日广告展示次数 */
    int getAdShowTimes(Context context);

    /** 今日广告点击次数 */
    int getAdClickTimes(Context context);
}
