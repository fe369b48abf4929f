// Stands in for the chart library's component base (com.github.mikephil.charting, not served):
// what description, legend and axes share.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

public class ComponentBase {
    /** the component is shown (drawn) at all. */
    public boolean enabled = true;
    /** typeface of the component's text (null: the default one). */
    public Typeface typeface;
    public int textColor = Color.BLACK;
    /** text size in sp. */
    public float textSize = 10f;
    /** gap in dp between the content edge and the labels. */
    public float yOffset = 5f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setYOffset(float offset) {
        yOffset = offset;
    }
}
