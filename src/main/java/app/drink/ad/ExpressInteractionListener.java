package app.drink.ad;

import app.ui.dialog.ExpressAdListener;

/**
 * Puts a rendered express banner into the calendar fragment's adContainer, as the exit dialog's
 * listener does with its container.
 */
public class ExpressInteractionListener extends ExpressAdListener {

    public ExpressInteractionListener(CalendarFragment fragment) {
        super(null, fragment.adContainer);
    }
}
