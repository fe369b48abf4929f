/*
 * Handles interaction events of a native express ad for a DrinkFragment: a successful render swaps
 * the rendered view into the fragment's adContainer, a failed render is only logged, and clicks
 * and shows are ignored.
 */
package app.drink.ad;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final DrinkFragment fragment;

    public ExpressAdListener(DrinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClicked(View view, int type) {

    }

    @Override
    public void onAdShow(View view, int type) {

    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        Log.e("ExpressView", "render fail:");
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Cleared first so the container holds only the newly rendered ad view.
        fragment.adContainer.removeAllViews();
        fragment.adContainer.addView(view);
    }
}
