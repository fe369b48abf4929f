// Stands in for the chart library's line chart view (com.github.mikephil.charting, not served):
// draws each set as a line through its entries (dashed by the set's dashPathEffect), with circles and values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (LineDataSet set : data.dataSets) {
            Path path = new Path();
            for (int k = 0; k < set.entries.size(); k++) {
                Entry e = set.entries.get(k);
                if (k == 0) {
                    path.moveTo(px(e.x), py(e.y));
                } else {
                    path.lineTo(px(e.x), py(e.y));
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.lineWidth));
            paint.setColor(set.color(0));
            paint.setPathEffect(set.dashPathEffect);
            canvas.drawPath(path, paint);
            paint.setPathEffect(null);
            for (Entry e : set.entries) {
                if (set.drawCircles) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.circleColor);
                    // The circle here is a fixed 4 dp filled disc with no hole, while
                    // MPAndroidChart uses the set's circle radius (8 dp by default) and draws a
                    // hole in each circle by default.
                    canvas.drawCircle(px(e.x), py(e.y), dp(4), paint);
                }
                drawValue(canvas, set, e, px(e.x), py(e.y) - dp(8));
            }
        }
    }
}
