package app.drink.ad;

import app.drink.core.dialog.DislikeDialog;

/**
 * Accepts the fragment but keeps no reference to it.
 */
public class DislikeDismissListener implements DislikeDialog.DismissCallback {
    public DislikeDismissListener(CalendarFragment fragment) {
    }
}
