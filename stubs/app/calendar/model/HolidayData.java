// Stands in for the calendar library's holiday tables (NCalendar, not served): date strings
// (yyyy-MM-dd) of holidays and of make-up workdays. None are shipped.
package app.calendar.model;

import java.util.ArrayList;
import java.util.List;

public class HolidayData {
    public static List<String> holidays = new ArrayList<>();
    public static List<String> workdays = new ArrayList<>();
}
