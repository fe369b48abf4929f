/*
 * Draws a weekday header: first a rounded pill 40 dp tall, centered vertically in the padded area,
 * then seven labels from Sunday to Saturday, each centered in an equal-width column. It reuses the
 * TextView's own paint for the labels and ignores any requested typeface, always using
 * MyApplication.typeface.
 */
package com.pellavio.yjyyb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import c.e.a.util.ScreenInfo;

import com.pellavio.yjyyb.MyApplication;

/**
 * 星期标题栏控件
 */
public class MyWeekBar extends AppCompatTextView {
    public String[] weekLabels = {"日", "一", "二", "三", "四", "五", "六"};
    public TextPaint textPaint;
    public Paint bgPaint;

    public MyWeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getPaint() returns the view's own TextPaint, so the CENTER alignment set next makes
        // drawText treat its x as the column's midpoint.
        textPaint = getPaint();
        // 设置展示文字的对齐方式
        textPaint.setTextAlign(Paint.Align.CENTER);
        bgPaint = getBgPaint();
        bgPaint.setColor(Color.parseColor("#E7D6B1"));
    }

    private Paint getBgPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);    //抗锯齿
        paint.setDither(true);    //防抖动
        // 设置展示文字的对齐方式
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getMeasuredWidth() - getPaddingRight();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        //绘制背景
        RectF rect = new RectF(left, top, right, bottom);
        // The pill is twice this 20 dp radius tall, converted to pixels with the display metrics
        // held by ScreenInfo.
        int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                ScreenInfo.displayMetrics);
        RectF cRect = new RectF(rect.left, rect.centerY() - radius, rect.right, rect.centerY() +
                radius);
        bgPaint.setAntiAlias(false);
        bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawRoundRect(cRect, 90, 90, bgPaint);
        for (int i = 0; i < weekLabels.length; i++) {
            // Multiplying before dividing keeps each column edge within a pixel of its exact
            // place: with 703 px of content width, the first edges fall at 100, 200 and 301 px
            // past the left padding.
            Rect rec = new Rect(i * (right - left) / weekLabels.length + left, top, (i + 1) *
                    (right - left) / weekLabels.length + left, bottom);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float fontTop = fontMetrics.top;
            float fontBottom = fontMetrics.bottom;
            // Shifting the center by half of top plus bottom centers the glyph box vertically:
            // with top -40 and bottom 10, the baseline sits 15 px below the column center.
            int baseLineY = (int) (rec.centerY() - fontTop / 2 - fontBottom / 2);
            textPaint.setColor(Color.parseColor("#9B6C4D"));
            canvas.drawText(weekLabels[i], rec.centerX(), baseLineY, textPaint);
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(MyApplication.typeface);
    }
}
