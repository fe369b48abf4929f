// Stands in for the chart library's axis base (com.github.mikephil.charting, not served):
// range, label positions, label formatter and line switches of one chart axis.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class AxisBase extends ComponentBase {
    /** g: formatter giving each label's text (null: plain numbers). */
    public ValueFormatter g;
    /** s: granularity on, label steps are whole multiples of 1. */
    public boolean s;
    /** t: draw grid lines at the label positions. */
    public boolean t = true;
    /** u: draw the axis line along the content edge. */
    public boolean u = true;
    /** v: draw the labels. */
    public boolean v = true;
    /** w: keep the first and last label inside the chart's width. */
    public boolean w;
    /** y: path effect of the grid lines (null: solid). */
    public DashPathEffect y;
    /** C: gap in dp between the content edge and the labels. */
    public float C = 5f;

    /** label count, set through i(int). */
    public int labelCount = 6;
    /** axis minimum and maximum; used where set through h(float) / g(float), else the data's. */
    public float min, max;
    public boolean minSet, maxSet;

    /** i: number of labels the range is split into. */
    public void i(int count) {
        labelCount = count;
    }

    /** g: axis maximum. */
    public void g(float value) {
        max = value;
        maxSet = true;
    }

    /** h: axis minimum. */
    public void h(float value) {
        min = value;
        minSet = true;
    }

    /** The formatter the labels go through. */
    public ValueFormatter formatter() {
        return g != null ? g : new ValueFormatter();
    }

    /**
     * Label positions for the range from..to: the step is the range over the label count (raised
     * to whole steps of 1 when s), and labels sit at its multiples inside the range.
     */
    public List<Float> positions(float from, float to) {
        List<Float> list = new ArrayList<>();
        float step = (to - from) / Math.max(labelCount, 1);
        if (s) {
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
