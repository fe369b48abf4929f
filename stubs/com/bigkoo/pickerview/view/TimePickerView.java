// Stand-in for the date picker view of Android-PickerView (not served).
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.picker.wheel.adapter.ArrayWheelAdapter;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;
import com.pellavio.yjyyb.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date picker: the options' layout with year / month / day wheels limited to the dates
 * startDate..endDate, shown at the bottom of the activity's content. show() shows it, returnData()
 * hands the picked date to the select listener, dismiss() dismisses it.
 */
public class TimePickerView {
    public final PickerOptions options;
    public final View rootView;
    public final FrameLayout content;
    public final WheelView yearWheel, monthWheel, dayWheel;
    public int firstYear, firstMonth, firstDay;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        content = ((Activity) options.context).findViewById(android.R.id.content);
        rootView = LayoutInflater.from(options.context).inflate(options.layoutRes, content, false);
        yearWheel = rootView.findViewById(R.id.year);
        monthWheel = rootView.findViewById(R.id.month);
        dayWheel = rootView.findViewById(R.id.day);
        for (WheelView wheel : new WheelView[] {yearWheel, monthWheel, dayWheel}) {
            wheel.setCyclic(options.cyclic);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setDividerColor(options.dividerColor);
        }
        // Changing the year or month narrows the months and days to the allowed range.
        yearWheel.onItemSelectedListener = index -> fillMonths(firstMonth + monthWheel.getCurrentItem(), firstDay + dayWheel.getCurrentItem());
        monthWheel.onItemSelectedListener = index -> fillDays(firstDay + dayWheel.getCurrentItem());
        // Reads startDate, endDate and date with no null check, so all three must be set; the
        // library falls back to the current date and a wide default year range when they are not.
        firstYear = options.startDate.get(Calendar.YEAR);
        yearWheel.setAdapter(new ArrayWheelAdapter<>(range(firstYear, options.endDate.get(Calendar.YEAR))));
        yearWheel.setCurrentItem(clamp(options.date.get(Calendar.YEAR), firstYear, options.endDate.get(Calendar.YEAR)) - firstYear);
        fillMonths(options.date.get(Calendar.MONTH) + 1, options.date.get(Calendar.DAY_OF_MONTH));
        if (options.customListener != null) {
            options.customListener.customLayout(rootView);
        }
    }

    public void fillMonths(int keepMonth, int keepDay) {
        int year = firstYear + yearWheel.getCurrentItem();
        firstMonth = year == options.startDate.get(Calendar.YEAR) ? options.startDate.get(Calendar.MONTH) + 1 : 1;
        int lastMonth = year == options.endDate.get(Calendar.YEAR) ? options.endDate.get(Calendar.MONTH) + 1 : 12;
        monthWheel.setAdapter(new ArrayWheelAdapter<>(range(firstMonth, lastMonth)));
        monthWheel.setCurrentItem(clamp(keepMonth, firstMonth, lastMonth) - firstMonth);
        fillDays(keepDay);
    }

    public void fillDays(int keepDay) {
        int year = firstYear + yearWheel.getCurrentItem();
        int month = firstMonth + monthWheel.getCurrentItem();
        Calendar monthStart = Calendar.getInstance();
        monthStart.clear();
        monthStart.set(year, month - 1, 1);
        boolean startMonth = year == options.startDate.get(Calendar.YEAR) && month == options.startDate.get(Calendar.MONTH) + 1;
        boolean endMonth = year == options.endDate.get(Calendar.YEAR) && month == options.endDate.get(Calendar.MONTH) + 1;
        firstDay = startMonth ? options.startDate.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = endMonth ? options.endDate.get(Calendar.DAY_OF_MONTH) : monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayWheel.setAdapter(new ArrayWheelAdapter<>(range(firstDay, lastDay)));
        dayWheel.setCurrentItem(clamp(keepDay, firstDay, lastDay) - firstDay);
    }

    public static List<Integer> range(int from, int to) {
        List<Integer> values = new ArrayList<>();
        for (int value = from; value <= to; value++) {
            values.add(value);
        }
        return values;
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Shows the picker. */
    public void show() {
        if (rootView.getParent() == null) {
            content.addView(rootView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /** Hands the picked date to the select listener. */
    public void returnData() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        // Builds the date from year, month and day only, with the time of day left at zero, while
        // the library also shows hour, minute and second wheels when the options' type asks for
        // them.
        picked.set(firstYear + yearWheel.getCurrentItem(), firstMonth + monthWheel.getCurrentItem() - 1,
                firstDay + dayWheel.getCurrentItem());
        Date date = picked.getTime();
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(date, rootView);
        }
    }

    /** Dismisses the picker. */
    public void dismiss() {
        content.removeView(rootView);
    }
}
