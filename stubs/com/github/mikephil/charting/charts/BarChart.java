// Stands in for the chart library's bar chart view (com.github.mikephil.charting, not served):
// draws each set's bars from 0 to the entry value, bar width BarData.barWidth in x units.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {
    protected boolean valueAboveBar;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values over the bar's top (true) or just inside it (false). */
    public void setDrawValueAboveBar(boolean above) {
        valueAboveBar = above;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = data.barWidth / 2;
        float base = py(Math.max(minY, Math.min(maxY, 0)));
        for (BarDataSet set : data.dataSets) {
            for (int k = 0; k < set.entries.size(); k++) {
                BarEntry e = set.entries.get(k);
                float top = py(e.y);
                paint.setStyle(Paint.Style.FILL);
                paint.setPathEffect(null);
                paint.setColor(set.color(k));
                canvas.drawRect(px(e.x - half), Math.min(top, base), px(e.x + half), Math.max(top, base), paint);
                float y = valueAboveBar ? top - dp(4) : top + sp(set.valueSize) + dp(2);
                drawValue(canvas, set, e, px(e.x), y);
            }
        }
    }
}
