// Stands in for the chart library's axis base (com.github.mikephil.charting, not served):
// range, label positions, label formatter and line switches of one chart axis.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class AxisBase extends ComponentBase {
    /** formatter giving each label's text (null: plain numbers). */
    public ValueFormatter valueFormatter;
    /** label steps are whole multiples of 1. */
    public boolean granularityEnabled;
    /** grid lines at the label positions. */
    public boolean drawGridLines = true;
    /** the axis line along the content edge. */
    public boolean drawAxisLine = true;
    public boolean drawLabels = true;
    /** path effect of the grid lines (null: solid). */
    public DashPathEffect gridDashPathEffect;

    /** number of labels the range is split into. */
    public int labelCount = 6;
    /** axis minimum and maximum; used where set, else the data's. */
    public float min, max;
    public boolean minSet, maxSet;

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
    }

    public void setDrawAxisLine(boolean draw) {
        drawAxisLine = draw;
    }

    public void setDrawLabels(boolean draw) {
        drawLabels = draw;
    }

    public void setGridDashedLine(DashPathEffect effect) {
        gridDashPathEffect = effect;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setAxisMaximum(float value) {
        max = value;
        maxSet = true;
    }

    public void setAxisMinimum(float value) {
        min = value;
        minSet = true;
    }

    /** The formatter the labels go through. */
    public ValueFormatter formatter() {
        return valueFormatter != null ? valueFormatter : new ValueFormatter();
    }

    /**
     * Label positions for the range from..to: the step is the range over the label count (raised
     * to whole steps of 1 when granularityEnabled), and labels sit at its multiples inside the range.
     */
    public List<Float> positions(float from, float to) {
        List<Float> list = new ArrayList<>();
        float step = (to - from) / Math.max(labelCount, 1);
        if (granularityEnabled) {
            step = (float) Math.max(1, Math.ceil(step));
        }
        if (step <= 0) {
            list.add(from);
            return list;
        }
        double first = Math.ceil(from / step) * step;
        for (int k = 0; first + k * step <= to + step / 1000; k++) {
            list.add((float) (first + k * step));
        }
        return list;
    }
}
