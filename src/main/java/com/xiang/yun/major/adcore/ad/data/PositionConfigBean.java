package com.xiang.yun.major.adcore.ad.data;

/**
 * The config the server sends for an ad position; each item is one ad (source and ad id) of the position.
 */
public class PositionConfigBean {

    public static class PositionConfigItem {
        private String adId;

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }
    }
}
