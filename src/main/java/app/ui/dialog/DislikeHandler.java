/*
 * Clears the ad container whenever the user picks a dislike reason; the dialog argument is not
 * kept.
 */
package app.ui.dialog;

import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeHandler implements TTAdDislike.DislikeInteractionCallback {
	
	public final FrameLayout container;
	
	public DislikeHandler(ExitDialog dialog, FrameLayout container) {
		this.container = container;
	}

	@Override
	public void onShow() {

	}

	@Override
	public void onSelected(int position, String value, boolean enforce) {

		// Removing every child removes the rendered ad view that ExpressAdListener added.
		container.removeAllViews();
	}

	@Override
	public void onCancel() {

	}

}
