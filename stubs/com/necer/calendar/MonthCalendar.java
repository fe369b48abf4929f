// Stands in for the calendar library's month view (com.necer NCalendar, not served): a six-row
// month grid, Sunday first, with one checked day per page (today on today's month, else the 1st);
// a tap checks a day of the shown month, a horizontal swipe shows the previous or next month; both
// tell the listener.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.calendar.listener.OnCalendarChangedListener;
import app.calendar.model.CalendarAttrs;
import app.calendar.painter.DayPainter;
import app.calendar.view.CalendarPageView;

import com.necer.entity.CalendarDate;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class MonthCalendar extends View implements CalendarPageView {
    private final CalendarAttrs attrs;
    private DayPainter painter;
    private OnCalendarChangedListener listener;
    // first day of the shown month, and the page's checked day
    private LocalDate month;
    private LocalDate checked;
    private float downX, downY;

    public MonthCalendar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        attrs = new CalendarAttrs(context);
        checked = new LocalDate();
        month = checked.withDayOfMonth(1);
    }

    @Override
    public CalendarAttrs getAttrs() {
        return attrs;
    }

    public void setCalendarPainter(DayPainter painter) {
        this.painter = painter;
        invalidate();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
    }

    public List<LocalDate> getCurrPagerCheckDateList() {
        List<LocalDate> list = new ArrayList<>();
        list.add(checked);
        return list;
    }

    /** Redraws the page. */
    public void notifyCalendar() {
        invalidate();
    }

    private LocalDate gridStart() {
        return month.minusDays(month.getDayOfWeek() % 7);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight * 6, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (painter == null) {
            return;
        }
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / 6f;
        LocalDate today = new LocalDate();
        List<LocalDate> checkedList = getCurrPagerCheckDateList();
        LocalDate start = gridStart();
        for (int i = 0; i < 42; i++) {
            LocalDate date = start.plusDays(i);
            RectF rect = new RectF(i % 7 * cellWidth, i / 7 * cellHeight, (i % 7 + 1) * cellWidth, (i / 7 + 1) * cellHeight);
            if (date.getMonthOfYear() != month.getMonthOfYear()) {
                painter.drawOtherDay(canvas, rect, date, checkedList);
            } else if (date.equals(today)) {
                painter.drawToday(canvas, rect, date, checkedList);
            } else {
                painter.drawMonthDay(canvas, rect, date, checkedList);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // The month changes at once when the finger is lifted, with no sliding page, while
                // the library's month calendar pages between months by swiping.
                if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop() && Math.abs(dx) > Math.abs(dy)) {
                    showMonth(month.plusMonths(dx < 0 ? 1 : -1));
                } else {
                    int column = Math.min(6, (int) (event.getX() * 7 / getWidth()));
                    int row = Math.min(5, (int) (event.getY() * 6 / getHeight()));
                    LocalDate date = gridStart().plusDays(row * 7 + column);
                    if (date.getMonthOfYear() == month.getMonthOfYear()) {
                        checked = date;
                        notifyChanged();
                    }
                    performClick();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void showMonth(LocalDate first) {
        month = first;
        LocalDate today = new LocalDate();
        checked = today.withDayOfMonth(1).equals(month) ? today : month;
        notifyChanged();
    }

    /** Tells the listener of the shown page and its checked day, and redraws. */
    private void notifyChanged() {
        if (listener != null) {
            LocalDate start = gridStart();
            listener.onCalendarChanged(start, start.plusDays(41), true, new CalendarDate(checked), getCurrPagerCheckDateList());
        }
        invalidate();
    }
}
