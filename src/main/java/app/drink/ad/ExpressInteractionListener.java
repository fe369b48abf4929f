package app.drink.ad;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Puts a rendered express banner into the calendar fragment's adContainer. Only a successful
 * render changes the container.
 */
public class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final CalendarFragment fragment;

    public ExpressInteractionListener(CalendarFragment fragment) {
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
        fragment.adContainer.removeAllViews();
        fragment.adContainer.addView(view);
    }
}
