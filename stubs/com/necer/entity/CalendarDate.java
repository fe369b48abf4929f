// Stands in for the calendar library's day entity (com.necer NCalendar, not served): the checked
// day handed to OnCalendarChangedListener.
package com.necer.entity;

import org.joda.time.LocalDate;

public class CalendarDate {
    public final LocalDate localDate;

    public CalendarDate(LocalDate localDate) {
        this.localDate = localDate;
    }
}
