// Stand-in for the Pangle SDK load request: code id, count (default 1) and sizes (not the real SDK).
package com.bytedance.sdk.openadsdk;

/**
 * Unlike the Pangle AdSlot, which offers getters such as getCodeId and getAdCount, this stub keeps
 * package-private fields and has no getters.
 */
public class AdSlot {
    String codeId;
    int adCount = 1;
    int imageWidth, imageHeight, downloadType, splashButtonType;
    float expressWidth, expressHeight;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setDownloadType(int type) {
            slot.downloadType = type;
            return this;
        }

        public Builder setSplashButtonType(int type) {
            slot.splashButtonType = type;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
