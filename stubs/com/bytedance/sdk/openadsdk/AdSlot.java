// Stand-in for the ad SDK (not served): an ad request's settings; the answers are made up locally.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public String codeId;
    public boolean supportDeepLink;
    public int adCount = 1;
    public float expressWidth;
    public float expressHeight;
    public int imageWidth;
    public int imageHeight;
    public int splashButtonType;
    public int downloadType;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }

        public Builder setSupportDeepLink(boolean support) { slot.supportDeepLink = support; return this; }

        public Builder setAdCount(int count) { slot.adCount = count; return this; }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.expressWidth = widthDp;
            slot.expressHeight = heightDp;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setSplashButtonType(int type) { slot.splashButtonType = type; return this; }

        public Builder setDownloadType(int type) { slot.downloadType = type; return this; }

        public AdSlot build() { return slot; }
    }
}
