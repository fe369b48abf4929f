/*
 * Bridges a ValueAnimator to WaveProgressView by copying each animated integer into the view's
 * currentWaveCount and requesting a redraw.
 */
package c.e.a.ui;

import android.animation.ValueAnimator;

import com.pellavio.yjyyb.view.WaveProgressView;

/**
 * 设置WaveProgressView的当前波的个数
 */

public class WaveAnimationListener implements ValueAnimator.AnimatorUpdateListener{

    public final WaveProgressView waveView;

    public WaveAnimationListener(WaveProgressView waveView){
        this.waveView = waveView;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast expects an integer animator, such as one from ValueAnimator.ofInt.
        waveView.currentWaveCount = (Integer) animation.getAnimatedValue();
        waveView.postInvalidate();
    }
}
