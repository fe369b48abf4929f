// Stands in for the chart library's y axis (com.github.mikephil.charting, not served).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /** a solid line at value 0. */
    public boolean drawZeroLine = true;

    public void setDrawZeroLine(boolean draw) {
        drawZeroLine = draw;
    }
}
