/*
 * Express-ad listener that puts the rendered ad view into the activity's adContainer once
 * rendering succeeds; clicks and shows do nothing, and a render failure is only logged.
 */
package app.splash;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pellavio.yjyyb.activity.TongjiActivity;

public class ExpressAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final TongjiActivity activity;

    public ExpressAdInteractionListener (TongjiActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAdClicked(View view, int type) {}

    @Override
    public void onAdShow(View view, int type) {}

    @Override
    public void onRenderFail(View view, String msg, int code) {
        Log.e("ExpressView", "render fail:");
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Clearing the container first leaves only the most recently rendered ad view in it.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(view);
    }
}
