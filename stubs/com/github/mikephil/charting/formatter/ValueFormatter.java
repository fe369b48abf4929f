// Stands in for the chart library's value formatter (com.github.mikephil.charting, not served):
// turns an entry value or an axis position into the text the chart draws.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public class ValueFormatter {

    /** Text of an entry value drawn by a data set. */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /** Text of an axis label at position value. */
    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
