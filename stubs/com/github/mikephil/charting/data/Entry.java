// Stands in for the chart library's entry (com.github.mikephil.charting, not served): one point.
package com.github.mikephil.charting.data;

public class Entry {
    public float x, y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
