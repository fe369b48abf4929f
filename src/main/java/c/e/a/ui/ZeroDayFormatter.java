/*
 * Turns a chart value into a day label.
 */
package c.e.a.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class ZeroDayFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        String s = String.valueOf(value);
        // For example 3.0f prints as "3.0" and becomes "3天", while 2.5 has no ".0" and stays
        // unchanged.
        if (s.contains(".00")) {
            return s.replace(".00", "天");
        } else {
            return s.replace(".0", "天");
        }

    }
}
