// Stands in for the chart library's data set interface (com.github.mikephil.charting, not served).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet {

    /** Sets the formatter that gives the text of this set's values. */
    void setValueFormatter(ValueFormatter formatter);
}
