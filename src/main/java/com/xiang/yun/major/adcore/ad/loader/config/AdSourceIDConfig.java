package com.xiang.yun.major.adcore.ad.loader.config;

/**
 * The ids one ad platform (ad source) is started with, as the server's source-id config lists them.
 */
public class AdSourceIDConfig {
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;
    public Integer bidType;

}
