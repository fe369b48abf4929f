// Stands in for the calendar library's attribute set (NCalendar, not served): the sizes, colours
// and drawables a day painter reads, with working defaults.
package app.calendar.model;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import com.pellavio.yjyyb.R;

public class CalendarAttrs {
    public int defaultCheckedBackground = R.drawable.calendar_checked_bg;
    public int todayCheckedBackground = R.drawable.calendar_today_checked_bg;
    public int holidayBackground = android.R.color.transparent;
    public int workdayBackground = android.R.color.transparent;
    public int restBackground = android.R.color.transparent;
    public int otherBackground = android.R.color.transparent;

    public int unselectedTextColor = Color.BLACK;
    public int todayUnselectedTextColor = Color.BLACK;
    public int disabledAlpha = 80;

    public float dayTextSize;
    public boolean dayTextBold = false;
    public boolean dayTextCentered = false;

    public float todayTextSize;
    public boolean todayTextBold = false;
    public float todayTextOffset;

    public float labelTextSize;
    public int labelTextColor = Color.GRAY;
    public boolean labelTextBold = false;
    public float labelTextOffset;

    // 201: the mark sits below the centre; any other value above it.
    public int markPosition = 201;
    public float markDistance;

    public CalendarAttrs(Context context) {
        dayTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics());
        todayTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9, context.getResources().getDisplayMetrics());
        labelTextSize = todayTextSize;
        todayTextOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        labelTextOffset = todayTextOffset;
        markDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
    }
}
