// Stands in for the chart library's x axis (com.github.mikephil.charting, not served).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { TOP, BOTTOM }

    /** side of the content the labels are drawn on. */
    public XAxisPosition position = XAxisPosition.TOP;
    /** keep the first and last label inside the chart's width. */
    public boolean avoidFirstLastClipping;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setAvoidFirstLastClipping(boolean avoid) {
        avoidFirstLastClipping = avoid;
    }
}
