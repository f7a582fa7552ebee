// Stand-in for Pangle/CSJ SDK's com.bytedance.sdk.openadsdk.AdSlot (an ad request's settings), which no registry serves. It keeps
// the settings it is given; the stand-in SDK loads no ad with them.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private final String codeId;
    private final int adCount;
    private final String bidAdm;

    private AdSlot(Builder builder) {
        this.codeId = builder.codeId;
        this.adCount = builder.adCount;
        this.bidAdm = builder.bidAdm;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    public String getBidAdm() {
        return bidAdm;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private String bidAdm;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /**
         * Every setter here except setCodeId, setAdCount and withBid ignores its argument and
         * returns the builder in this stub, unlike the SDK's builder, which keeps these settings
         * in the built slot.
         */
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setPrimeRit(String primeRit) {
            return this;
        }

        public Builder setAdloadSeq(int adloadSeq) {
            return this;
        }

        public Builder setNativeAdType(int type) {
            return this;
        }

        public Builder supportRenderControl() {
            return this;
        }

        public Builder withBid(String adm) {
            this.bidAdm = adm;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
