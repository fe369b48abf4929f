// Stands in for the calendar library's day painter interface (NCalendar, not served).
package app.calendar.painter;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.List;

import org.joda.time.LocalDate;

public interface DayPainter {
    /** Today, when it is in the shown month; checked holds the page's checked days. */
    void drawToday(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checked);

    /** Any other day of the shown month. */
    void drawMonthDay(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checked);

    /** A day of the previous or next month that fills the grid. */
    void drawOtherDay(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checked);

    /** A day outside the calendar's date range (this replacement sets no range). */
    void drawDisabledDay(Canvas canvas, RectF rectF, LocalDate localDate);
}
