// Stands in for the chart library's component base (com.github.mikephil.charting, not served):
// what description, legend and axes share.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

public class ComponentBase {
    /** a: the component is shown (drawn) at all. */
    public boolean a = true;
    /** d: typeface of the component's text (null: the default one). */
    public Typeface d;
    /** f: colour of the component's text. */
    public int f = Color.BLACK;
    /** text size in sp, set through a(float). */
    public float textSize = 10f;

    /** a(float): text size in sp. */
    public void a(float size) {
        textSize = size;
    }
}
