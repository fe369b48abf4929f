// Stands in for the chart library's bar data (com.github.mikephil.charting, not served).
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
    /** bar width in x units. */
    public float barWidth = 0.85f;

    public BarData(BarDataSet... sets) {
        super(sets);
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }
}
