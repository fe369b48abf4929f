// Stands in for the chart library's line data (com.github.mikephil.charting, not served).
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... sets) {
        super(sets);
    }
}
