// Stands in for the chart library's data set (com.github.mikephil.charting, not served): a list of
// entries and how they and their values are drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class DataSet<T extends Entry> implements IDataSet {
    /** the entries, the caller's own list (refilled in place, then the chart's m()). */
    public List<T> entries;
    public String label;
    /** a: colours of the bars / line, entry i takes a[i % size] (null: one gray). */
    public List<Integer> a;
    /** g: typeface of the value texts. */
    public Typeface g;
    /** x: draw each entry's value. */
    public boolean x = true;
    /** value text colour (R0), size in sp (T0) and formatter (C). */
    public int valueColor = Color.BLACK;
    public float valueSize = 9f;
    public ValueFormatter formatter = new ValueFormatter();

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /** R0: value text colour. */
    public void R0(int color) {
        valueColor = color;
    }

    /** S0: the one colour of the bars / line. */
    public void S0(int color) {
        a = new ArrayList<>();
        a.add(color);
    }

    /** T0: value text size in sp (0: no value texts). */
    public void T0(float size) {
        valueSize = size;
    }

    @Override
    public void C(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public int color(int index) {
        return a == null || a.isEmpty() ? Color.GRAY : a.get(index % a.size());
    }
}
