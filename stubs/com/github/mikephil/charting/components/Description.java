// Stands in for the chart library's chart description (com.github.mikephil.charting, not served).
// Callers only switch it off, so it holds nothing to draw.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
