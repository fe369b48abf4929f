// Stands in for the chart library's bar/line chart base (com.github.mikephil.charting, not served):
// a View that lays out the content area, draws the axes, grid and labels, and leaves the data sets
// to BarChart / LineChart. Touch, drag and scale switches do nothing: the charts take no touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public abstract class BarLineChartBase<D extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected D data;
    /**
     * The description and legend are kept here only for their getters and are never drawn, while
     * MPAndroidChart draws both on the chart when they are enabled.
     */
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected final XAxis xAxis = new XAxis();
    protected final YAxis axisLeft = new YAxis();
    protected final YAxis axisRight = new YAxis();
    protected float extraLeft, extraRight, extraBottom;
    protected Typeface noDataTypeface;
    /** data bounds, taken in by notifyDataSetChanged() */
    protected float xMin, xMax, yMin, yMax;
    /** the visible ranges and the content area of the last draw */
    protected float minX, maxX, minY, maxY;
    protected final RectF content = new RectF();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /** Extra room in dp around the content. */
    public void setExtraBottomOffset(float offset) {
        extraBottom = offset;
    }

    public void setExtraLeftOffset(float offset) {
        extraLeft = offset;
    }

    public void setExtraRightOffset(float offset) {
        extraRight = offset;
    }

    public void setNoDataTextTypeface(Typeface typeface) {
        noDataTypeface = typeface;
    }

    public void setData(D data) {
        this.data = data;
        notifyDataSetChanged();
        invalidate();
    }

    /** Takes in the data sets' current entries (they are refilled in place): new data bounds. */
    public void notifyDataSetChanged() {
        if (data == null) {
            return;
        }
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (DataSet<? extends Entry> set : data.dataSets) {
            for (Entry e : set.entries) {
                xMin = Math.min(xMin, e.x);
                xMax = Math.max(xMax, e.x);
                yMin = Math.min(yMin, e.y);
                yMax = Math.max(yMax, e.y);
            }
        }
        if (xMin > xMax) {
            xMin = xMax = yMin = yMax = 0;
        }
    }

    protected abstract void drawData(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            textPaint.setTypeface(noDataTypeface);
            textPaint.setColor(Color.GRAY);
            textPaint.setTextSize(sp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            // This stub draws the fixed text "No chart data" when no data is set, while
            // MPAndroidChart shows its own no-data text, "No chart data available." by default.
            canvas.drawText("No chart data", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        minX = xAxis.minSet ? xAxis.min : xMin;
        maxX = xAxis.maxSet ? xAxis.max : xMax;
        if (maxX <= minX) {
            maxX = minX + 1;
        }
        // The y range here starts at 0 or lower and has no margin, while MPAndroidChart, unless a
        // minimum or maximum is set, pads the data's y range by a percentage at the top and bottom
        // (10% each by default).
        minY = axisLeft.minSet ? axisLeft.min : Math.min(0, yMin);
        maxY = axisLeft.maxSet ? axisLeft.max : yMax;
        if (maxY <= minY) {
            maxY = minY + 1;
        }

        float left = getPaddingLeft() + dp(extraLeft);
        float right = getWidth() - getPaddingRight() - dp(extraRight);
        float top = getPaddingTop() + sp(20);
        float bottom = getHeight() - getPaddingBottom() - dp(extraBottom);
        if (xAxis.enabled && xAxis.drawLabels) {
            float room = dp(xAxis.yOffset) + sp(xAxis.textSize);
            if (xAxis.position == XAxis.XAxisPosition.BOTTOM) {
                bottom -= room;
            } else {
                top += room;
            }
        }
        left += labelWidth(axisLeft);
        right -= labelWidth(axisRight);
        content.set(left, top, right, bottom);

        drawGrid(canvas);
        drawData(canvas);
        drawXLabels(canvas);
        drawYLabels(canvas, axisLeft, true);
        drawYLabels(canvas, axisRight, false);
    }

    private float[] yRange(YAxis axis) {
        return new float[]{axis.minSet ? axis.min : minY, axis.maxSet ? axis.max : maxY};
    }

    private float labelWidth(YAxis axis) {
        if (!axis.enabled || !axis.drawLabels) {
            return 0;
        }
        setTextPaint(axis);
        float[] range = yRange(axis);
        float width = 0;
        for (float value : axis.positions(range[0], range[1])) {
            width = Math.max(width, textPaint.measureText(axis.formatter().getFormattedValue(value, axis)));
        }
        return width + dp(axis.yOffset);
    }

    private void setTextPaint(AxisBase axis) {
        textPaint.setTypeface(axis.typeface);
        textPaint.setColor(axis.textColor);
        textPaint.setTextSize(sp(axis.textSize));
    }

    private void drawGrid(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        if (xAxis.enabled && xAxis.drawGridLines) {
            paint.setColor(Color.LTGRAY);
            paint.setPathEffect(xAxis.gridDashPathEffect);
            for (float value : xAxis.positions(minX, maxX)) {
                canvas.drawLine(px(value), content.top, px(value), content.bottom, paint);
            }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.enabled) {
                continue;
            }
            float[] range = yRange(axis);
            paint.setColor(Color.LTGRAY);
            if (axis.drawGridLines) {
                paint.setPathEffect(axis.gridDashPathEffect);
                for (float value : axis.positions(range[0], range[1])) {
                    float y = content.bottom - (value - range[0]) / (range[1] - range[0]) * content.height();
                    canvas.drawLine(content.left, y, content.right, y, paint);
                }
            }
            paint.setPathEffect(null);
            paint.setColor(Color.GRAY);
            // YAxis.drawZeroLine starts out true in this stub, so a zero line is drawn unless it
            // is switched off, while MPAndroidChart leaves the zero line off until it is enabled.
            if (axis.drawZeroLine && range[0] <= 0 && range[1] >= 0) {
                float y = content.bottom + range[0] / (range[1] - range[0]) * content.height();
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axis.drawAxisLine) {
                float x = axis == axisLeft ? content.left : content.right;
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
        paint.setPathEffect(null);
        if (xAxis.enabled && xAxis.drawAxisLine) {
            float y = xAxis.position == XAxis.XAxisPosition.BOTTOM ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
    }

    private void drawXLabels(Canvas canvas) {
        if (!xAxis.enabled || !xAxis.drawLabels) {
            return;
        }
        setTextPaint(xAxis);
        textPaint.setTextAlign(Paint.Align.CENTER);
        float y = xAxis.position == XAxis.XAxisPosition.BOTTOM
                ? content.bottom + dp(xAxis.yOffset) + sp(xAxis.textSize) : content.top - dp(xAxis.yOffset);
        List<Float> positions = xAxis.positions(minX, maxX);
        for (int k = 0; k < positions.size(); k++) {
            String text = xAxis.formatter().getFormattedValue(positions.get(k), xAxis);
            float x = px(positions.get(k));
            float half = textPaint.measureText(text) / 2;
            if (xAxis.avoidFirstLastClipping && (k == 0 || k == positions.size() - 1)) {
                x = Math.min(Math.max(x, half), getWidth() - half);
            }
            canvas.drawText(text, x, y, textPaint);
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, boolean leftSide) {
        if (!axis.enabled || !axis.drawLabels) {
            return;
        }
        setTextPaint(axis);
        textPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = leftSide ? content.left - dp(axis.yOffset) : content.right + dp(axis.yOffset);
        float[] range = yRange(axis);
        for (float value : axis.positions(range[0], range[1])) {
            float y = content.bottom - (value - range[0]) / (range[1] - range[0]) * content.height();
            canvas.drawText(axis.formatter().getFormattedValue(value, axis), x, y + sp(axis.textSize) / 3, textPaint);
        }
    }

    /** Draws an entry's value through its set's formatter, centred at x with baseline y. */
    protected void drawValue(Canvas canvas, DataSet<?> set, Entry e, float x, float y) {
        if (!set.drawValues || set.valueSize <= 0) {
            return;
        }
        textPaint.setTypeface(set.valueTypeface);
        textPaint.setColor(set.valueColor);
        textPaint.setTextSize(sp(set.valueSize));
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(set.formatter.getFormattedValue(e.y), x, y, textPaint);
    }

    protected float px(float x) {
        return content.left + (x - minX) / (maxX - minX) * content.width();
    }

    protected float py(float y) {
        return content.bottom - (y - minY) / (maxY - minY) * content.height();
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    protected float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
