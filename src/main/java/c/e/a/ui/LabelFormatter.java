/*
 * Maps each axis value to a label from the supplied list by index.
 */
package c.e.a.ui;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;

public class LabelFormatter extends ValueFormatter {

    public ArrayList<String> labels = new ArrayList<>();

    public LabelFormatter(ArrayList<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates, so 2.7 shows labels.get(2); an out-of-range index throws.
        int index = (int) value;
        return labels.get(index);
    }
}
