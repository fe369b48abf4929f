package app.drink.ad;

import app.drink.core.dialog.DislikeDialog;

/**
 * Keeps the fragment for selection callbacks from the dislike dialog.
 */
public class DislikeSelectListener implements DislikeDialog.SelectCallback {
    public final CalendarFragment fragment;

    public DislikeSelectListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }
}
