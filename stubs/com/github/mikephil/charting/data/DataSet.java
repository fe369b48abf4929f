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
    /** the entries, the caller's own list (refilled in place, then the chart's notifyDataSetChanged()). */
    public List<T> entries;
    public String label;
    /** colours of the bars / line, entry i takes colors[i % size] (null: one gray). */
    public List<Integer> colors;
    /** typeface of the value texts. */
    public Typeface valueTypeface;
    /** draw each entry's value. */
    public boolean drawValues = true;
    public int valueColor = Color.BLACK;
    /** value text size in sp (0: no value texts). */
    public float valueSize = 9f;
    public ValueFormatter formatter = new ValueFormatter();

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setValueTextColor(int color) {
        valueColor = color;
    }

    /** The one colour of the bars / line. */
    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void addColor(int color) {
        if (colors == null) {
            colors = new ArrayList<>();
        }
        colors.add(color);
    }

    public void setValueTextSize(float size) {
        valueSize = size;
    }

    public void setValueTypeface(Typeface typeface) {
        valueTypeface = typeface;
    }

    public void setDrawValues(boolean draw) {
        drawValues = draw;
    }

    @Override
    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public int color(int index) {
        return colors == null || colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }
}
