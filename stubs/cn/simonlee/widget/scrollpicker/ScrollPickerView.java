// Stands in for the scroll picker library (not served): a vertical list of the adapter's items,
// the selected one in the middle, moved by dragging.
package cn.simonlee.widget.scrollpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import widget.picker.wheel.adapter.WheelItemSource;

public class ScrollPickerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private WheelItemSource adapter;
    private int selectedPosition;
    private float downY;
    private float offset;

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        paint.setTextSize(18 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelItemSource adapter) {
        this.adapter = adapter;
        selectedPosition = 0;
        invalidate();
    }

    public void setSelectedPosition(int position) {
        if (adapter != null) {
            selectedPosition = Math.max(0, Math.min(position, adapter.itemCount() - 1));
        }
        invalidate();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * 5), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        float centerY = getHeight() / 2f;
        for (int i = 0; i < adapter.itemCount(); i++) {
            float y = centerY + (i - selectedPosition) * itemHeight + offset;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            paint.setColor(i == selectedPosition ? Color.BLACK : Color.GRAY);
            canvas.drawText(adapter.itemAt(i), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset = event.getY() - downY;
                break;
            default:
                setSelectedPosition(selectedPosition - Math.round(offset / itemHeight));
                offset = 0;
                break;
        }
        invalidate();
        return true;
    }
}
