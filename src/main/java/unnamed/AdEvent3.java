package unnamed;

/**
 * UROI 广告事件: 由 Builder 组装, 经 StatsSdk.reportAdEvent 上报
 */
public class AdEvent3 {
    public final String adId;
    public final String slotId;
    public final String md5;
    public final String price;
    public final String sdkVersion;
    public final boolean adShow;

    private AdEvent3(Builder builder) {
        this.adId = builder.adId;
        this.slotId = builder.slotId;
        this.md5 = builder.md5;
        this.price = builder.price;
        this.sdkVersion = builder.sdkVersion;
        this.adShow = builder.adShow;
    }

    public static class Builder {
        private String adId;
        private String slotId;
        private String md5;
        private String price;
        private String sdkVersion;
        private boolean adShow;

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setAdShow(boolean adShow) {
            this.adShow = adShow;
            return this;
        }

        public AdEvent3 build() {
            return new AdEvent3(this);
        }
    }
}
