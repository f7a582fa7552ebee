package com.xiang.yun.common.base.beans;

/**
 * 激励(excitation)广告模块的数据
 */
public class AdModuleExcitationBean {
}
