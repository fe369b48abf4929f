/*
 * Holds the CalendarFragment for DislikeDialog's personalize callback, set in AdLoadListener.
 */
package app.drink.ad;

import app.ui.dialog.DislikeDialog;

public class DislikeSelectListener implements DislikeDialog.PersonalizeCallback {
    public final CalendarFragment fragment;

    public DislikeSelectListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }
}
