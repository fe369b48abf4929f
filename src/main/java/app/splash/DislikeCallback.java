/*
 * Dislike-dialog callback for the ad SDK whose three methods all do nothing, and whose constructor
 * does not keep the activity it is passed.
 */
package app.splash;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.pellavio.yjyyb.activity.TongjiActivity;

public class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public DislikeCallback (TongjiActivity activity){}

    @Override
    public void onShow() {
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
    }

    @Override
    public void onCancel() {
    }
}
