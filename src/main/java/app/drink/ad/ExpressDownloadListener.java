package app.drink.ad;

/**
 * Download states of the calendar banner's app, shown as the water tab's are.
 */
public class ExpressDownloadListener extends AdDownloadListener {

    public ExpressDownloadListener(CalendarFragment fragment) {
        super(fragment);
    }
}
