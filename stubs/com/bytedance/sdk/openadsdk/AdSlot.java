// Stand-in for the ad SDK (not served): an ad request's count and size; the answers are made up locally.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public int adCount = 1;
    public float expressWidth;
    public float expressHeight;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { return this; }

        public Builder setSupportDeepLink(boolean support) { return this; }

        public Builder setAdCount(int count) { slot.adCount = count; return this; }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.expressWidth = widthDp;
            slot.expressHeight = heightDp;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) { return this; }

        public Builder setSplashButtonType(int type) { return this; }

        public Builder setDownloadType(int type) { return this; }

        public AdSlot build() { return slot; }
    }
}
