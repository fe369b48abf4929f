/*
 * Date helpers built on one shared yyyy/MM/dd SimpleDateFormat: each method parses strings to
 * midnight Dates, subtracts milliseconds and divides by a day or a 365-day year. Today is
 * formatted and reparsed so its time of day drops out. A parse failure yields 0, or "0天" from
 * formatElapsed.
 */
package c.e.a.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /**
     * Uses the default locale and time zone; every method here shares this one instance.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

    //截止目前相差的天数
    public static long daysSince(String lastDate) {
        Date date = new Date(System.currentTimeMillis());
        String currentDate = dateFormat.format(date);
        try {
            Date d1 = dateFormat.parse(currentDate);
            Date d2 = dateFormat.parse(lastDate);
            long diff = d1.getTime() - d2.getTime();
            // Integer division truncates toward zero, so a future lastDate yields a negative
            // count.
            long days = diff / (1000 * 60 * 60 * 24);
            return days;
        } catch (ParseException e) {
        }
        return 0;
    }

    //date1离date2相差的天数
    public static long daysBetween(String date1, String date2) {
        long days = 0;
        try {
            Date d1 = dateFormat.parse(date1);
            Date d2 = dateFormat.parse(date2);
            // For example, date1 three days after date2 gives 3.
            long diff = d1.getTime() - d2.getTime();
            // Negative when date1 is before date2.
            days = diff / (1000 * 60 * 60 * 24);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    //截止目前相差的时间
    public static String formatElapsed(String lastDate) {
        Date date = new Date(System.currentTimeMillis());
        String currentDate = dateFormat.format(date);
        try {
            Date d1 = dateFormat.parse(currentDate);
            Date d2 = dateFormat.parse(lastDate);
            long diff = d1.getTime() - d2.getTime();
            // Years are 365-day blocks with no leap adjustment, e.g. 400 days count as 1.
            long days = diff / (1000L * 60 * 60 * 24 * 365);
            if (days == 0) {
                // Under a year the day count is shown instead, e.g. 40 days gives "40天".
                return diff % (1000L * 60 * 60 * 24 * 365) / (1000 * 60 * 60 * 24) + "天";
            } else {
                return days + "年";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "0天";
    }

    //截止目前相差的年数
    public static long yearsSince(String lastDate) {
        Date date = new Date(System.currentTimeMillis());
        String currentDate = dateFormat.format(date);
        try {
            Date d1 = dateFormat.parse(currentDate);
            Date d2 = dateFormat.parse(lastDate);
            long diff = d1.getTime() - d2.getTime();
            long years = diff / (1000L * 60 * 60 * 24 * 365);
            return years;
        } catch (ParseException e) {
        }
        return 0;
    }

    public static String formatDate(Date date) {
        return dateFormat.format(date);
    }

    /**
     * Gregorian rule: 100 is not a leap year, but 400 is.
     */
    public static boolean isLeapYear(int year) {
        if (year % 4 == 0 && year % 100 != 0) {
            return true;
        }
        if (year % 400 == 0) {
            return true;
        }
        return false;
    }
}
