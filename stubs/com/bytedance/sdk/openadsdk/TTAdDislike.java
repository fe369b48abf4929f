// Stand-in for the ad SDK (not served): the dislike callback an ad reports to; the answers are made up locally.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
