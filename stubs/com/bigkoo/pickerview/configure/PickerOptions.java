// Stand-in for the picker options of Android-PickerView (not served): what TimePickerView is built from.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Picker options, as PeriodSettingActivity sets them: buildType (constructor) the picker kind
 * (1 options picker, 2 date picker); layoutRes the layout to inflate (it holds wheels with ids year,
 * month, day); date the date shown on opening; startDate the first and endDate the last date that
 * can be picked; cyclic whether the wheels loop.
 */
public class PickerOptions {
    public final int buildType;
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public CustomListener customListener;
    public int layoutRes;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public float lineSpacingMultiplier = 1.6F;
    public int dividerColor = 0xFFD5D5D5;
    public boolean cyclic = true;

    public PickerOptions(int buildType) {
        this.buildType = buildType;
    }
}
