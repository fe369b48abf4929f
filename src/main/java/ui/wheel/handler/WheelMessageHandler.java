/*
 * Handles messages for a WheelView by their what code: 1000 redraws the wheel, 2000 starts a fling
 * smooth scroll, 3000 schedules the item-selected notification, and any other code does nothing.
 */
package ui.wheel.handler;

import android.os.Handler;
import android.os.Message;

import app.wheel.task.WheelNotifyRunnable;

import com.contrarywind.view.WheelView;

public final class WheelMessageHandler extends Handler {
    public final WheelView wheelView;

    public WheelMessageHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message message) {
        // The nested checks map 1000 to invalidate, 2000 to a fling scroll and 3000 to the
        // notification.
        int what = message.what;
        if(what != 1000) {
            if(what != 2000) {
                if(what == 3000) {
                    WheelView view = this.wheelView;
                    // The notification is posted only when a listener is set, and it runs 200 ms later.
                    if(view.onItemSelectedListener != null) {
                        view.postDelayed(new WheelNotifyRunnable(view), 200L);
                    }
                }
            }
            else {
                // ACTION.FLING is passed to smoothScroll so the scroll is handled as a fling.
                this.wheelView.smoothScroll(WheelView.ACTION.FLING);
            }
        }
        else {
            this.wheelView.invalidate();
        }
    }
}
