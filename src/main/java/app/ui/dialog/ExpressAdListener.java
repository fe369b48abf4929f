/*
 * Places the rendered ad view into the exit dialog's ad container when rendering succeeds and logs
 * the code and message when it fails; clicks and shows are ignored.
 */
package app.ui.dialog;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {

	public final FrameLayout container;

	public ExpressAdListener(ExitDialog dialog, FrameLayout container) {
		this.container = container;
	}

	@Override
	public void onAdClicked(View view, int type) {

	}

	@Override
	public void onAdShow(View view, int type) {

	}

	@Override
	public void onRenderFail(View view, String msg, int code) {

		Log.e("ExpressView", "render fail:" + code + "..." + msg);
	}

	@Override
	public void onRenderSuccess(View view, float width, float height) {
		// Clearing first keeps a second successful render from stacking another ad view on top.
		container.removeAllViews();
		container.addView(view);

	}

}
