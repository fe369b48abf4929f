/*
 * Labels chart values with a trailing percent sign, so 12.5 shows as "12.5%".
 */
package c.e.a.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class PercentFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return value + "%";
    }
}
