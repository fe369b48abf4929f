/*
 * Fills the area under a wave line. The width is split into currentWaveCount equal waves, each a
 * crest and then a trough around the vertical middle, and the region down to the bottom edge is
 * painted solid blue.
 */
package com.pellavio.yjyyb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws currentWaveCount waves across its width; c.e.a.ui.WaveAnimationListener sets the count.
 */
public class WaveProgressView extends View {
    public int currentWaveCount;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x4A, 0x90, 0xE2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A count of zero or less draws nothing, which also keeps the width from being divided by
        // zero.
        if (currentWaveCount <= 0) {
            return;
        }
        float waveWidth = getWidth() / (float) currentWaveCount;
        float middle = getHeight() / 2f;
        Path path = new Path();
        path.moveTo(0, getHeight());
        path.lineTo(0, middle);
        for (int i = 0; i < currentWaveCount; i++) {
            float start = i * waveWidth;
            // Example: width 400, height 100 and count 2 give 200-wide waves. The first crest's
            // control point is at x 50, y 25, and the curve ends at x 100 on the middle line, y
            // 50.
            path.quadTo(start + waveWidth / 4, middle - getHeight() / 4f, start + waveWidth / 2, middle);
            path.quadTo(start + waveWidth * 3 / 4, middle + getHeight() / 4f, start + waveWidth, middle);
        }
        path.lineTo(getWidth(), getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }
}
