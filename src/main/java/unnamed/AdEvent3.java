/*
 * Holds one UROI ad event as immutable public fields. Callers fill an AdEvent3.Builder with
 * chained setters, each returning the same builder, then call build, whose private constructor
 * copies the nine values across. Because the constructor is private, events are made through
 * Builder.build.
 */
package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

/**
 * UROI 广告事件: 由 Builder 组装, 经 StatsSdk.reportAdEvent 上报
 */
public class AdEvent3 {
    public final String adId;
    public final String slotId;
    public final String md5;
    /**
     * The price is kept as a String, not a number, exactly as the caller formatted it.
     */
    public final String price;
    public final String sdkVersion;
    public final boolean adShow;
    public final UROIAdEnum.Operate operate;
    public final UROIAdEnum.ADN adNetwork;
    public final UROIAdEnum.UnionType unionType;

    /**
     * Copies each builder field once, so setting the builder afterwards leaves an event already
     * built unchanged, and one builder can be reused for several events.
     */
    private AdEvent3(Builder builder) {
        this.adId = builder.adId;
        this.slotId = builder.slotId;
        this.md5 = builder.md5;
        this.price = builder.price;
        this.sdkVersion = builder.sdkVersion;
        this.adShow = builder.adShow;
        this.operate = builder.operate;
        this.adNetwork = builder.adNetwork;
        this.unionType = builder.unionType;
    }

    public static class Builder {
        private String adId;
        private String slotId;
        private String md5;
        private String price;
        private String sdkVersion;
        /**
         * Builder fields left unset stay null, or false for adShow, and pass into the event as
         * such.
         */
        private boolean adShow;
        private UROIAdEnum.Operate operate;
        private UROIAdEnum.ADN adNetwork;
        private UROIAdEnum.UnionType unionType;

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

        public Builder setOperate(UROIAdEnum.Operate operate) {
            this.operate = operate;
            return this;
        }

        public Builder setAdNetwork(UROIAdEnum.ADN adNetwork) {
            this.adNetwork = adNetwork;
            return this;
        }

        public Builder setUnionType(UROIAdEnum.UnionType unionType) {
            this.unionType = unionType;
            return this;
        }

        public AdEvent3 build() {
            return new AdEvent3(this);
        }
    }
}
