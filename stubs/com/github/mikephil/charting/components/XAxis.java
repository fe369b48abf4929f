// Stands in for the chart library's x axis (com.github.mikephil.charting, not served).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { TOP, BOTTOM }

    /** R: side of the content the labels are drawn on. */
    public XAxisPosition R = XAxisPosition.TOP;
}
