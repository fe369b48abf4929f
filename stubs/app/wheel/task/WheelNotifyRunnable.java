// Stand-in for the wheel library's item-selected notice (Android-PickerView internals, not served).
package app.wheel.task;

import com.contrarywind.view.WheelView;

/**
 * Tells the wheel's item-selected listener the item now under the centre.
 */
public final class WheelNotifyRunnable implements Runnable {
    public final WheelView wheelView;

    public WheelNotifyRunnable(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void run() {
        wheelView.onItemSelectedListener.onItemSelected(wheelView.getCurrentItem());
    }
}
