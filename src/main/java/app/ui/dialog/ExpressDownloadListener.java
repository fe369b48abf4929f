package app.ui.dialog;

import app.drink.ad.AdDownloadListener;

/**
 * Download states of the exit dialog's ad, shown as the banners' are.
 */
public class ExpressDownloadListener extends AdDownloadListener {

	public ExpressDownloadListener(ExitDialog dialog) {
		super(dialog);
	}
}
