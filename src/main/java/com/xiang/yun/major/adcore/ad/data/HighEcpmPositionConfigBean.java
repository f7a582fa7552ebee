package com.xiang.yun.major.adcore.ad.data;

/**
 * The high-eCPM position config the server sends; its items name an ad position to switch to.
 */
public class HighEcpmPositionConfigBean {

    public static class HighEcpmPositionConfigItem {
    }
}
