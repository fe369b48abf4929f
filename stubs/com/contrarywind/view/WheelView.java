// Stand-in for the wheel view of Android-PickerView (not served): the members its callers use.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.picker.wheel.adapter.ArrayWheelAdapter;

import ui.wheel.handler.WheelMessageHandler;

/**
 * A vertical wheel drawing its adapter's items, the current one centred between two dividers.
 * Dragging moves it, a fling keeps it going; it settles on the nearest item and then tells its
 * item-selected listener.
 * Redraw (1000), fling steps (2000) and the item-selected notice (3000) go through WheelMessageHandler.
 */
public class WheelView extends View {

    /** FLING: one step of a fling; DRAG: settle on the nearest item once the finger lifts. */
    public enum ACTION { FLING, DRAG }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /** Item-selected listener, told the current item after the wheel settles. */
    public OnItemSelectedListener onItemSelectedListener;

    public final WheelMessageHandler handler = new WheelMessageHandler(this);
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final GestureDetector gestureDetector;
    public ArrayWheelAdapter<?> adapter;
    public boolean cyclic = true;
    public int itemsVisibleCount = 7;
    public float lineSpacingMultiplier = 1.6F;
    public int textColorCenter = 0xFF313131;
    public int textColorOut = 0xFFAFAFAF;
    public int dividerColor = 0xFFD5D5D5;
    /** Position in items: item i is centred when position == i. */
    public float position;
    /** Fling speed in items per second. */
    public float velocity;
    public float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                velocity = -velocityY / itemHeight();
                handler.sendEmptyMessage(2000);
                return true;
            }
        });
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        paint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
    }

    public void setItemsVisibleCount(int count) {
        itemsVisibleCount = count;
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    /**
     * Accepts only an ArrayWheelAdapter here; the library takes any WheelAdapter.
     */
    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        scrollBy(0);
    }

    public void setCurrentItem(int index) {
        handler.removeMessages(2000);
        position = index;
        scrollBy(0);
    }

    public int getCurrentItem() {
        int count = itemsCount();
        if (count == 0) {
            return 0;
        }
        return Math.floorMod(Math.round(position), count);
    }

    public int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public float itemHeight() {
        return paint.getTextSize() * lineSpacingMultiplier;
    }

    /** Moves by delta items; a wheel that does not loop stops at its first and last item. */
    public void scrollBy(float delta) {
        position += delta;
        if (!cyclic) {
            float last = Math.max(0, itemsCount() - 1);
            if (position < 0 || position > last) {
                position = Math.max(0, Math.min(last, position));
                velocity = 0;
            }
        }
        handler.sendEmptyMessage(1000);
    }

    public void smoothScroll(ACTION action) {
        if (action == ACTION.FLING && Math.abs(velocity) > 1) {
            scrollBy(velocity * 0.016F);
            velocity *= 0.92F;
            handler.sendEmptyMessageDelayed(2000, 16);
            return;
        }
        velocity = 0;
        position = Math.round(position);
        scrollBy(0);
        handler.sendEmptyMessage(3000);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeMessages(2000);
                velocity = 0;
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                scrollBy((lastY - event.getY()) / itemHeight());
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!flung) {
                    smoothScroll(ACTION.DRAG);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * itemsVisibleCount), heightMeasureSpec));
    }

    /**
     * Draws the items flat and evenly spaced, whereas the library's wheel curves them as on a
     * turning drum and shrinks those away from the centre.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemsCount();
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2F;
        if (count > 0) {
            Paint.FontMetrics metrics = paint.getFontMetrics();
            int first = Math.round(position);
            int half = itemsVisibleCount / 2 + 1;
            for (int i = first - half; i <= first + half; i++) {
                if (!cyclic && (i < 0 || i >= count)) {
                    continue;
                }
                float offset = (i - position) * itemHeight;
                paint.setColor(Math.abs(i - position) < 0.5F ? textColorCenter : textColorOut);
                canvas.drawText(String.valueOf(adapter.getItem(Math.floorMod(i, count))), getWidth() / 2F,
                        centerY + offset - (metrics.ascent + metrics.descent) / 2, paint);
            }
        }
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
    }
}
