// Stand-in for Kuaishou ad SDK's com.kwad.sdk.api.KsScene (an ad request's settings), which no registry serves.
package com.kwad.sdk.api;

/**
 * build() copies posId, adNum and width; the builder's bid response never reaches the scene.
 */
public class KsScene {
    private final long posId;
    private final int adNum;
    private final int width;

    private KsScene(Builder builder) {
        this.posId = builder.posId;
        this.adNum = builder.adNum;
        this.width = builder.width;
    }

    public long getPosId() {
        return posId;
    }

    public int getAdNum() {
        return adNum;
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;
        private int width;
        private String bidResponse;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder setBidResponse(String bidResponse) {
            this.bidResponse = bidResponse;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
