// Stands in for the calendar library's page-change listener (NCalendar, not served).
package app.calendar.listener;

import com.necer.entity.CalendarDate;

import java.util.List;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    /**
     * Called after a swipe shows another month: the first and last day of the grid, whether the
     * whole page is shown, the page's checked day and the list of checked days.
     */
    void onCalendarChanged(LocalDate startDateTime, LocalDate endDateTime, boolean isEndVisiable, CalendarDate init, List<LocalDate> currPagerCheckDateList);
}
