// Stand-in for the Kuaishou SDK's load request: a placement id, an optional size and an ad count (default 1).
package com.kwad.sdk.api;

/**
 * Unset width and height stay 0; later builder calls leave an already built scene unchanged.
 */
public class KsScene {
    public final long posId;
    public final int width;
    public final int height;
    public final int adNum;

    private KsScene(Builder builder) {
        posId = builder.posId;
        width = builder.width;
        height = builder.height;
        adNum = builder.adNum;
    }

    public static class Builder {
        private final long posId;
        private int width;
        private int height;
        private int adNum = 1;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
