/*
 * Drives PeriodSettingActivity through its views and exposed fields. The four fields (duration,
 * cycle, last period date, birth date) are picked in order through a popup wheel or a date picker.
 * Next saves them as Gson JSON under periodBean in PrefsStore and opens MainActivity. On first run
 * back asks through exitDialog, while in edit mode back saves and finishes. The helpers simulate a
 * slow wheel drag, click and then drain the main looper, or fill all four texts directly.
 */
package com.pellavio.yjyyb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.data.local.prefs.PrefsStore;

import c.e.a.bean.PeriodBean;
import c.e.a.util.CycleCalendar;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.pellavio.yjyyb.MyApplication;
import com.pellavio.yjyyb.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PeriodSettingActivityTest {
    /**
     * Application context, used to read prefs after the activity has finished or been destroyed.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Drags the wheel by a number of items (a slow drag, no fling) and lets it settle. */
    private static void drag(WheelView wheel, int items) {
        long t = SystemClock.uptimeMillis();
        // Finger travel is items × item height, so 3 items of 40 px move the finger from 2000 to
        // 1880. Negative counts move it down, and drag(yearWheel, -30) lands 30 years back.
        float from = 2000, to = from - items * wheel.itemHeight();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        // The move at 1000 ms and the release at 3000 ms keep the speed near zero, and the release
        // repeats the last move's position.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 10, to, 0));
        // Advances the looper clock 300 ms, running any step the wheel posts in that window,
        // before the caller reads the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static String text(PeriodSettingActivity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(PeriodSettingActivity a, int id) {
        a.findViewById(id).performClick();
        // Drains the main looper so that popups, toasts and posted view changes from the click
        // exist before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes the text forms the pickers produce ('6天', yyyy/MM/dd), then calls updateNextButton
     * itself so the next button is refreshed without any picker confirmation.
     */
    private static void fillAll(PeriodSettingActivity a) {
        a.durationText.setText("6天");
        a.cycleText.setText("30天");
        a.lastPeriodText.setText("2024/05/01");
        a.birthDateText.setText("1990/01/02");
        a.updateNextButton();
    }

    /**
     * Local date shifted by addDays, in the yyyy/MM/dd form the date fields use; today(-27) is 27
     * days ago.
     */
    private static String today(int addDays) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, addDays);
        return new SimpleDateFormat("yyyy/MM/dd").format(day.getTime());
    }

    @Test
    public void firstRunSetsTheFourFieldsInOrder() {
        PeriodSettingActivity a = Robolectric.setupActivity(PeriodSettingActivity.class);
        // Opening cycle before duration is refused: a toast asks for the order and no popup opens.
        click(a, R.id.cycle_layout);
        assertEquals("请按顺序设置周期", ShadowToast.getTextOfLatestToast());
        assertFalse(a.pickerPopup.isShowing());

        click(a, R.id.duration_layout);
        assertTrue(a.pickerPopup.isShowing());
        drag(a.wheelView, 3);
        a.pickerView.findViewById(R.id.determine_text_view).performClick();
        assertEquals("5天", text(a, R.id.duration_comp_text));
        assertFalse(a.pickerPopup.isShowing());

        click(a, R.id.cycle_layout);
        drag(a.wheelView, 2);
        // Cancel drops the dragged value, so the cycle keeps its unset text.
        a.pickerView.findViewById(R.id.cancel_text_view).performClick();
        assertEquals("未选择", text(a, R.id.cycle_comp_text));
        click(a, R.id.cycle_layout);
        drag(a.wheelView, 11);
        a.pickerView.findViewById(R.id.determine_text_view).performClick();
        assertEquals("28天", text(a, R.id.cycle_comp_text));

        click(a, R.id.last_period_layout);
        assertEquals("最近月经日期", text(a, R.id.picker_title));
        // The date picker's confirm button sits in the activity's own view tree, so click finds it
        // by id; with the wheels untouched it confirms today.
        click(a, R.id.determine_text_view);
        assertEquals(today(0), text(a, R.id.last_period_comp_text));
        // Once the date is confirmed, the picker's views are gone from the activity.
        assertNull(a.findViewById(R.id.determine_text_view));

        click(a, R.id.birth_date_layout);
        drag(a.picker.yearWheel, -30);
        click(a, R.id.determine_text_view);
        int year = Calendar.getInstance().get(Calendar.YEAR) - 30;
        assertTrue(text(a, R.id.birth_date_comp_text).startsWith(year + "/"));
    }

    @Test
    public void nextSavesPeriodAndOpensMain() {
        PeriodSettingActivity a = Robolectric.setupActivity(PeriodSettingActivity.class);
        // Both history flags start true so the test can see the save clear them.
        CycleCalendar.historyEnabled = true;
        PrefsStore.putBoolean(a, "userHistory", true);
        click(a, R.id.next_button);
        assertNull(shadowOf(a).getNextStartedActivity());

        fillAll(a);
        click(a, R.id.next_button);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        // The texts 6天 and 30天 come back as the numbers 6 and 30 in the stored JSON.
        PeriodBean saved = new Gson().fromJson(PrefsStore.getString(a, "periodBean", ""), PeriodBean.class);
        assertEquals(6, saved.duration);
        assertEquals(30, saved.period);
        assertEquals("2024/05/01", saved.last);
        assertEquals("1990/01/02", saved.birth);
        // Saving turns off both the static history flag and the userHistory preference.
        assertFalse(CycleCalendar.historyEnabled);
        assertFalse(PrefsStore.getBoolean(a, "userHistory", true));
    }

    @Test
    public void backOnFirstRunAsksBeforeClosing() {
        ActivityController<PeriodSettingActivity> controller = Robolectric.buildActivity(PeriodSettingActivity.class).setup();
        PeriodSettingActivity a = controller.get();
        fillAll(a);
        // On first run, back shows exitDialog instead of finishing.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = a.exitDialog.getView();
        // Close dismisses the dialog, which leaves getDialog null, and the activity keeps running.
        dialog.findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());
        assertNull(a.exitDialog.getDialog());

        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        a.exitDialog.getView().findViewById(R.id.btn_confirm).performClick();
        assertTrue(a.isFinishing());
        // The saved JSON is read after destroy through the application context; its period of 30
        // comes from fillAll.
        controller.pause().stop().destroy();
        assertEquals(30, new Gson().fromJson(PrefsStore.getString(app, "periodBean", ""), PeriodBean.class).period);
    }

    @Test
    public void exitDialogShowsTheAdWhenSwitchedOn() {
        // These fields are static and shared by every test, which is why the finally block sets
        // them back.
        MyApplication.adSwitchOn = true;
        TTAdSdk.initialized = true;
        TTAdSdk.interactionType = TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
        try {
            PeriodSettingActivity a = Robolectric.setupActivity(PeriodSettingActivity.class);
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            shadowOf(Looper.getMainLooper()).idle();
            FrameLayout container = a.exitDialog.adContainer;
            assertEquals(1, container.getChildCount());
            container.getChildAt(0).performClick();
            assertTrue(ShadowToast.showedToast("下载中..."));
        } finally {
            MyApplication.adSwitchOn = false;
            TTAdSdk.initialized = false;
            TTAdSdk.interactionType = 2;
        }
    }

    @Test
    public void editModeShowsSavedValuesAndBackSaves() {
        MyApplication.periodBean.duration = 7;
        MyApplication.periodBean.period = 32;
        MyApplication.periodBean.last = "2024/06/03";
        MyApplication.periodBean.birth = "1988/08/08";
        // Setting isFirstStart to false opens edit mode, which fills the fields from
        // MyApplication.periodBean.
        Intent intent = new Intent(app, PeriodSettingActivity.class).putExtra("isFirstStart", false);
        PeriodSettingActivity a = Robolectric.buildActivity(PeriodSettingActivity.class, intent).setup().get();
        assertEquals("7天", text(a, R.id.duration_comp_text));
        assertEquals("32天", text(a, R.id.cycle_comp_text));
        assertEquals("2024/06/03", text(a, R.id.last_period_comp_text));
        assertEquals("1988/08/08", text(a, R.id.birth_date_comp_text));

        // In edit mode, back saves the shown values and finishes at once, and exitDialog is never
        // created.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
        assertNull(a.exitDialog);
        PeriodBean saved = new Gson().fromJson(PrefsStore.getString(app, "periodBean", ""), PeriodBean.class);
        assertEquals(32, saved.period);
        assertEquals("2024/06/03", saved.last);
    }

    @Test
    public void lastPeriodPickerStaysWithinTheLastCycle() {
        PeriodSettingActivity a = Robolectric.setupActivity(PeriodSettingActivity.class);
        // Duration and cycle are set first so the date field can open; the 28-day cycle bounds the
        // picker's range.
        a.durationText.setText("5天");
        a.cycleText.setText("28天");
        click(a, R.id.last_period_layout);
        // Fifty items forward on each wheel overshoots, and the date is held at today, the latest
        // date allowed.
        drag(a.picker.yearWheel, 50);
        drag(a.picker.monthWheel, 50);
        drag(a.picker.dayWheel, 50);
        click(a, R.id.determine_text_view);
        assertEquals(today(0), text(a, R.id.last_period_comp_text));

        click(a, R.id.last_period_layout);
        // Fifty items back is held at today minus 27. With a 28-day cycle the earliest start
        // allowed is 27 days back, so today and those 27 days make 28.
        drag(a.picker.yearWheel, -50);
        drag(a.picker.monthWheel, -50);
        drag(a.picker.dayWheel, -50);
        click(a, R.id.determine_text_view);
        assertEquals(today(-27), text(a, R.id.last_period_comp_text));
    }
}
