/*
 * Checks that MainActivity's countdown follows the shared MyApplication.periodBean. The cycle is
 * set to 28 days, with the last start ten days ago. Once today is marked as a start, the rate tab
 * and the days tab both count 28. The period is then changed to 21 while the activity is paused,
 * and on resume the days tab must show 21.
 */
package com.pellavio.yjyyb.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import c.e.a.util.DateUtils;

import com.pellavio.yjyyb.MyApplication;
import com.pellavio.yjyyb.R;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesShowTheCycleAsItIsWhenSelectedOrBackInFront() {
        MyApplication.periodBean.period = 28;
        MyApplication.periodBean.duration = 5;
        MyApplication.periodBean.birth = "1995/03/01";
        // Ten days back: 10 × 86,400,000 ms before now, written in DateUtils' date format.
        MyApplication.periodBean.last = DateUtils.formatDate(new Date(System.currentTimeMillis() - 10 * 86400000L));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Runs the work that setup posted to the main looper before any click is made.
        shadowOf(Looper.getMainLooper()).idle();

        // the calendar's switch marks its checked day, today, as a new start
        main.findViewById(R.id.stSwitch).performClick();
        main.tabs[1].performClick();
        assertEquals("距大姨妈还有28天", text(main, R.id.text_rate));
        main.tabs[3].performClick();
        assertEquals("距大姨妈还有28天", text(main, R.id.text_days));

        // the edit screen, opened over the main screen, saves a 21-day cycle and closes
        controller.pause();
        MyApplication.periodBean.period = 21;
        // No click follows resume, so the 21 can only come from resume reading periodBean again.
        controller.resume();
        assertEquals("距大姨妈还有21天", text(main, R.id.text_days));
    }
}
