// Stands in for the calendar library's page view type (NCalendar, not served): what a painter is
// built with.
package app.calendar.view;

import app.calendar.model.CalendarAttrs;

public interface CalendarPageView {
    CalendarAttrs getAttrs();
}
