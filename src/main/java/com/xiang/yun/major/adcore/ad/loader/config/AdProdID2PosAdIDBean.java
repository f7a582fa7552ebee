package com.xiang.yun.major.adcore.ad.loader.config;

/**
 * 产品 id 到广告位 id 的映射 (服务端下发)
 */
public class AdProdID2PosAdIDBean {
    public String productID;
    public String positionId;
}
