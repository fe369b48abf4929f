// Stand-in for the date picker's select listener (Android-PickerView, not served).
package com.bigkoo.pickerview.listener;

import java.util.Date;
import android.view.View;

/**
 * onTimeSelect(date, view): the picker hands back the picked date (TimePickerView.returnData());
 * view is the picker's layout.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
