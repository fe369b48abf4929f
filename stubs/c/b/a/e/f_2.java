// Stand-in for the date picker view of Android-PickerView (not served).
package c.b.a.e;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.picker.wheel.adapter.ArrayWheelAdapter;

import c.b.a.b.a_2;

import com.contrarywind.view.WheelView;
import com.pellavio.yjyyb.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date picker: the options' layout (y) with year / month / day wheels limited to the dates g..h,
 * shown at the bottom of the activity's content. e() shows it, f() hands the picked date to the
 * select listener, a() dismisses it.
 */
public class f_2 {
    public final a_2 options;
    public final View rootView;
    public final FrameLayout content;
    public final WheelView yearWheel, monthWheel, dayWheel;
    public int firstYear, firstMonth, firstDay;

    public f_2(a_2 options) {
        this.options = options;
        content = ((Activity) options.B).findViewById(android.R.id.content);
        rootView = LayoutInflater.from(options.B).inflate(options.y, content, false);
        yearWheel = rootView.findViewById(R.id.year);
        monthWheel = rootView.findViewById(R.id.month);
        dayWheel = rootView.findViewById(R.id.day);
        for (WheelView wheel : new WheelView[] {yearWheel, monthWheel, dayWheel}) {
            wheel.setCyclic(options.U);
            wheel.setLineSpacingMultiplier(options.R_2);
            wheel.setDividerColor(options.P);
        }
        // Changing the year or month narrows the months and days to the allowed range.
        yearWheel.e = index -> fillMonths(firstMonth + monthWheel.getCurrentItem(), firstDay + dayWheel.getCurrentItem());
        monthWheel.e = index -> fillDays(firstDay + dayWheel.getCurrentItem());
        firstYear = options.g.get(Calendar.YEAR);
        yearWheel.setAdapter(new ArrayWheelAdapter<>(range(firstYear, options.h.get(Calendar.YEAR))));
        yearWheel.setCurrentItem(clamp(options.f.get(Calendar.YEAR), firstYear, options.h.get(Calendar.YEAR)) - firstYear);
        fillMonths(options.f.get(Calendar.MONTH) + 1, options.f.get(Calendar.DAY_OF_MONTH));
        if (options.d != null) {
            options.d.customLayout(rootView);
        }
    }

    public void fillMonths(int keepMonth, int keepDay) {
        int year = firstYear + yearWheel.getCurrentItem();
        firstMonth = year == options.g.get(Calendar.YEAR) ? options.g.get(Calendar.MONTH) + 1 : 1;
        int lastMonth = year == options.h.get(Calendar.YEAR) ? options.h.get(Calendar.MONTH) + 1 : 12;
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
        boolean startMonth = year == options.g.get(Calendar.YEAR) && month == options.g.get(Calendar.MONTH) + 1;
        boolean endMonth = year == options.h.get(Calendar.YEAR) && month == options.h.get(Calendar.MONTH) + 1;
        firstDay = startMonth ? options.g.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = endMonth ? options.h.get(Calendar.DAY_OF_MONTH) : monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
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
    public void e() {
        if (rootView.getParent() == null) {
            content.addView(rootView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /** Hands the picked date to the select listener. */
    public void f() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(firstYear + yearWheel.getCurrentItem(), firstMonth + monthWheel.getCurrentItem() - 1,
                firstDay + dayWheel.getCurrentItem());
        Date date = picked.getTime();
        if (options.a != null) {
            options.a.a(date, rootView);
        }
    }

    /** Dismisses the picker. */
    public void a() {
        content.removeView(rootView);
    }
}
