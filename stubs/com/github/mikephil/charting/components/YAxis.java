// Stands in for the chart library's y axis (com.github.mikephil.charting, not served).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /** O: draw a solid line at value 0. */
    public boolean O = true;
}
