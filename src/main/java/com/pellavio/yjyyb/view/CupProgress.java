/*
 * Draws the cup image with a gray band over its unfilled top part. setProgress stores one minus
 * the drunk fraction and redraws, and onDraw uses that stored value as the band's share of the
 * view height.
 */
package com.pellavio.yjyyb.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.pellavio.yjyyb.R;

public class CupProgress extends AppCompatImageView {
    public float progress;

    /**
     * Returns the stored complement, not the value passed in: after setProgress(0.3f) this gives
     * 0.7.
     */
    public float getProgress() {
        return progress;
    }

    public CupProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setImageResource(R.drawable.icon_drink_cup);
    }

    public CupProgress(Context context) {
        super(context);
        this.setImageResource(R.drawable.icon_drink_cup);
    }
    public CupProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setImageResource(R.drawable.icon_drink_cup);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = this.getDrawable();
        BitmapDrawable bd = (BitmapDrawable) drawable;
        Bitmap b = bd.getBitmap();
        Paint grayPaint = new Paint();
        grayPaint.setColor(Color.GRAY);
        grayPaint.setAntiAlias(false);
        grayPaint.setStyle(Paint.Style.FILL);// 充满
        // The gray fill runs from the top down to height × progress: with setProgress(0.3f) on a
        // 200 px tall view, the top 140 px turn gray and the bottom 60 px show the cup.
        canvas.drawRect(0, 0, this.getRight(), this.getHeight() * progress,
                grayPaint);

    }
    //传入小于1的数
    public void setProgress(float progress) {
        this.progress = 1.0f - progress;
        invalidate();
    }

}
