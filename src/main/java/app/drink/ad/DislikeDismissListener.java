package app.drink.ad;

import app.ui.dialog.DislikeDialog;

/**
 * Keeps the fragment whose ad container DislikeDialog empties when a reason is picked.
 */
public class DislikeDismissListener implements DislikeDialog.DislikeCallback {
    public final CalendarFragment host;

    public DislikeDismissListener(CalendarFragment fragment) {
        this.host = fragment;
    }
}
