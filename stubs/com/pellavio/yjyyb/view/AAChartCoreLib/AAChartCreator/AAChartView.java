// Stands in for the chart library's chart view (not served): draws one series as bars, each with
// its category below and its value above.
package com.pellavio.yjyyb.view.AAChartCoreLib.AAChartCreator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * This view draws its bars straight onto a Canvas, while AAChartCore's AAChartView renders its
 * charts in a WebView.
 */
public class AAChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String[] categories = new String[0];
    public int[] values = new int[0];

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(11 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void drawChart(String[] categories, int[] values) {
        this.categories = categories;
        this.values = values;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int max = 1;
        for (int value : values) {
            max = Math.max(max, value);
        }
        float text = paint.getTextSize() * 1.5f;
        float slot = getWidth() / (float) Math.max(1, values.length);
        float chartHeight = getHeight() - 2 * text;
        for (int i = 0; i < values.length; i++) {
            float top = text + chartHeight * (1 - values[i] / (float) max);
            float center = slot * i + slot / 2;
            paint.setColor(Color.rgb(0x4A, 0x90, 0xE2));
            canvas.drawRect(center - slot / 4, top, center + slot / 4, text + chartHeight, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(String.valueOf(values[i]), center, top - text / 4, paint);
            canvas.drawText(categories[i], center, getHeight() - text / 4, paint);
        }
    }
}
