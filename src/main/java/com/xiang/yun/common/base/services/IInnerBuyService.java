package com.xiang.yun.common.base.services;

import unnamed.ApplicationHolder;

/**
 * 组件服务接口（实现类由 ServiceRegistry 按类名反射创建）
 */
public interface IInnerBuyService extends ApplicationHolder {
}
