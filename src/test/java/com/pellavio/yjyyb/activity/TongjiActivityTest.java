/*
 * Opens TongjiActivity through the stats button of a DrinkFragment started by
 * DrinkFragmentTest.start. It then checks the streak, today's intake against the target, the
 * reached state and the seven-day chart. All of these are built from entries written by
 * DrinkFragmentTest.record before opening. The intent the fragment starts is captured and passed
 * to Robolectric, since nothing is launched on its own.
 */
package com.pellavio.yjyyb.activity;

import static app.drink.ad.DrinkFragmentTest.record;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.drink.ad.DrinkFragment;
import app.drink.ad.DrinkFragmentTest;

import com.blankj.utilcode.util.TimeUtils;
import com.pellavio.yjyyb.MyApplication;
import com.pellavio.yjyyb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TongjiActivityTest {

    @Before
    public void adsOff() {
        // adSwitchOn is static, so it is turned off before each test.
        MyApplication.adSwitchOn = false;
    }

    TongjiActivity openFromWaterTab() {
        DrinkFragment fragment = DrinkFragmentTest.start();
        fragment.getView().findViewById(R.id.stats_button).performClick();
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(TongjiActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TongjiActivity.class, intent).setup().get();
    }

    @Test
    public void statsButtonShowsStreakTodayAndChart() {
        // The first argument is a day offset (yesterday, today) and the second an ml amount,
        // matching chart slots 5 and 6. The streak shown, 3, is the fourth argument of today's
        // entry.
        record(-1, 2000, true, 2);
        record(0, 2500, true, 3);
        TongjiActivity activity = openFromWaterTab();
        assertEquals("3天", activity.binding.streakText.getText().toString());
        assertEquals("2500ml", activity.binding.intakeText.getText().toString());
        assertEquals("2000ml", activity.binding.targetText.getText().toString());
        assertEquals("今日已达标", activity.binding.stateText.getText().toString());
        // Seven days, oldest first with today last; days without an entry count as 0.
        assertArrayEquals(new int[]{0, 0, 0, 0, 0, 2000, 2500}, activity.binding.chartView.values);
        assertEquals(TimeUtils.millis2String(System.currentTimeMillis(), "MM-dd"), activity.binding.chartView.categories[6]);

        activity.binding.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutTodayRecordTheStreakIsYesterdaysWhenReached() {
        record(-1, 2100, true, 2);
        TongjiActivity activity = openFromWaterTab();
        // With only yesterday's entry, the streak is that entry's fourth argument, 2, while
        // today's intake is 0ml and not reached.
        assertEquals("2天", activity.binding.streakText.getText().toString());
        assertEquals("0ml", activity.binding.intakeText.getText().toString());
        assertEquals("今日未达标", activity.binding.stateText.getText().toString());
    }
}
