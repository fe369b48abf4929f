// Stands in for the chart library's line data set (com.github.mikephil.charting, not served).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    /** k: path effect of the line (null: solid). */
    public DashPathEffect k;
    /** N: draw a circle at each point. */
    public boolean N = true;
    /** circle colour (Y0) and line width in dp (Z0). */
    public int circleColor = Color.GRAY;
    public float lineWidth = 1f;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /** Y0: circle colour. */
    public void Y0(int color) {
        circleColor = color;
    }

    /** Z0: line width in dp. */
    public void Z0(float width) {
        lineWidth = width;
    }
}
