// Stands in for the calendar library's drawing helpers (NCalendar, not served).
package app.common.ui.util;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.joda.time.LocalDate;

public class CalendarDrawUtil {
    /** The drawable's intrinsic size, centred on (x, y). */
    public static Rect centeredBounds(int x, int y, Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        return new Rect(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
    }

    /** Both days sit in the same row of the month grid, whose rows run Sunday to Saturday. */
    public static boolean isConnected(LocalDate a, LocalDate b) {
        return a.minusDays(a.getDayOfWeek() % 7).equals(b.minusDays(b.getDayOfWeek() % 7));
    }
}
