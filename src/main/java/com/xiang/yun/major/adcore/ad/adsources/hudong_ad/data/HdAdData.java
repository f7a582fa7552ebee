/*
 * Pairs an interaction ad's response bean with the callback tied to it. Both are fixed at
 * construction and exposed as public final fields.
 */
package com.xiang.yun.major.adcore.ad.adsources.hudong_ad.data;

import com.xiang.yun.component.beans.HdAdBean;

import unnamed.HdAdCallback;

/**
 * 一条加载好的互动广告: 应答数据及其回调
 */
public class HdAdData {
    public final HdAdBean bean;
    public final HdAdCallback callback;

    public HdAdData(HdAdBean bean, HdAdCallback callback) {
        this.bean = bean;
        this.callback = callback;
    }
}
