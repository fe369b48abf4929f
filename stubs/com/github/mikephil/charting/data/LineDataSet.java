// Stands in for the chart library's line data set (com.github.mikephil.charting, not served).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    /** path effect of the line (null: solid). */
    public DashPathEffect dashPathEffect;
    /** a circle at each point. */
    public boolean drawCircles = true;
    public int circleColor = Color.GRAY;
    /** line width in dp. */
    public float lineWidth = 1f;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /** Draws the line in dashes of lineLength and gaps of spaceLength, starting at phase. */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setDrawCircles(boolean draw) {
        drawCircles = draw;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }
}
