/*
 * Holds the server-sent preload settings: how many ad loads run at once, and which ad positions
 * load ahead.
 */
package com.xiang.yun.major.adcore.ad.data;

import java.util.List;

/**
 * 预加载配置 (服务端下发): 要预加载的广告位及加载队列长度
 */
public class PreLoadBean {
    /** 同时加载的队列长度 */
    public int adLoadQueueSize;
    /** 要预加载的广告位 */
    public List<AdConfigBean> positionList;

    /**
     * 一个要预加载的广告位
     */
    public static class AdConfigBean {
        public String adPosId;
        public String vAdPosId;
    }
}
