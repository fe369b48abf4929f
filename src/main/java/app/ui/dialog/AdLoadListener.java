/*
 * Receives the result of the exit dialog's express ad request. It stores the first ad on the
 * dialog, attaches render, dislike and download listeners, then starts rendering.
 */
package app.ui.dialog;

import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class AdLoadListener implements TTAdNative.NativeExpressAdListener {

	public final ExitDialog dialog;

	public final FrameLayout container;

	public AdLoadListener(ExitDialog dialog, FrameLayout container) {
		this.dialog = dialog;
		this.container = container;
	}

	/**
	 * A failed load leaves dialog.expressAd unchanged and adds nothing to the container.
	 */
	@Override
	public void onError(int code, String message) {

	}

	@Override
	public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

		// Reads the first entry only; the request in ExitDialog asks for a single ad. Storing it
		// on the dialog lets onDestroyView destroy it later.
		dialog.expressAd = list.get(0);

		dialog.expressAd.setSlideIntervalTime(1000);

		dialog.expressAd.setExpressInteractionListener(new ExpressAdListener(dialog,container));

		// The dislike callback is bound to the dialog's current activity, so this runs only while
		// the fragment is attached.
		dialog.expressAd.setDislikeCallback(dialog.getActivity(), new DislikeHandler(dialog,container));

		// Download listeners are attached only to download-type ads.
		if (dialog.expressAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
			dialog.expressAd.setDownloadListener(new ExpressDownloadListener(dialog));
		}
		// Rendering is started only after every listener is attached, so the view produced on
		// success reaches ExpressAdListener and is placed into the container.
		dialog.expressAd.render();

	}

}
