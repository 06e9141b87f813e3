// Stand-in for the ad service's request: code id, ad count and accepted size.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String codeId;
    int adCount = 1;
    int width;
    int height;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.width = (int) width;
            slot.height = (int) height;
            return this;
        }

        /**
         * Ignored here, as is the argument of setOrientation; the SDK's builder keeps both in the
         * slot.
         */
        public Builder setSupportDeepLink(boolean support) { return this; }

        public Builder setOrientation(int orientation) { return this; }

        public AdSlot build() {
            return slot;
        }
    }
}
