package c.e.a.ui;

import com.pellavio.yjyyb.model.DataModel;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class DateAxisFormatter extends ValueFormatter {
    public List<DataModel> dataList;

    public DateAxisFormatter(List<DataModel> dataList) {
        this.dataList = dataList;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        //x 值加一后作为数据下标
        value += 1;
        // The index is x + 1; an index at the list size or past it gives an empty label.
        if (value >= dataList.size()) {
            return "";
        }
        int position = (int) value;
        // The last entry shows 今天 instead of its date, e.g. 7 entries: x = 5 shows 今天.
        if (position == dataList.size() - 1) {
            return "今天";
        }
        DataModel day = dataList.get(position);
        return day.getDate();
    }

    @Override
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
