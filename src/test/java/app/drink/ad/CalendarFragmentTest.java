/*
 * Robolectric tests of the calendar tab inside MainActivity, with native graphics so drawn pixels
 * can be read back. Before each test a 28-day cycle with 5 period days is saved, starting by
 * default on the first of the current month. The tests drive the month calendar with synthetic
 * touches and check colours by drawing it to a bitmap. They also cover the period switch's saved
 * data, the count wheel, the pain drops, CycleCalendar's month types, the ad dislike dialog and
 * the tab bar.
 */
package app.drink.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.data.local.prefs.PrefsStore;
import app.calendar.CalendarDayPainter;
import c.e.a.util.CycleCalendar;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.necer.calendar.MonthCalendar;
import com.pellavio.yjyyb.MyApplication;
import com.pellavio.yjyyb.R;
import com.pellavio.yjyyb.activity.MainActivity;
import com.pellavio.yjyyb.model.DataModel;

import java.time.Duration;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The calendar tab, from the main screen, with a saved 28-day cycle of 5 period days. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalendarFragmentTest {
    private final LocalDate today = new LocalDate();
    private MainActivity activity;
    private CalendarFragment fragment;

    @Before
    public void saveCycle() {
        // Ads are off by default, so no banner is requested; the ad test turns them on itself.
        MyApplication.adSwitchOn = false;
        saveCycle(today.withDayOfMonth(1));
    }

    /**
     * Writes the cycle into both MyApplication.periodBean and prefs, so code that reads either one
     * sees the same values when the activity starts.
     */
    private void saveCycle(LocalDate last) {
        MyApplication.periodBean.period = 28;
        MyApplication.periodBean.duration = 5;
        MyApplication.periodBean.birth = "1995/06/01";
        MyApplication.periodBean.last = last.toString("yyyy/MM/dd");
        PrefsStore.putString(RuntimeEnvironment.getApplication(), "periodBean", new Gson().toJson(MyApplication.periodBean));
    }

    private void start() {
        // setup runs create, start and resume. Idling the main looper lets posted layout and
        // fragment work finish before the calendar fragment is picked from the manager.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CalendarFragment) {
                fragment = (CalendarFragment) f;
            }
        }
    }

    /**
     * A down and an up 50 ms apart on one row: the same x makes a tap, a different x makes a
     * horizontal swipe for the calendar's pager.
     */
    private void touch(float x1, float y, float x2) {
        long t = SystemClock.uptimeMillis();
        fragment.calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0));
        fragment.calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x2, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Swipes to the date's month and taps the date; returns its cell centre. */
    private float[] tap(LocalDate date) {
        MonthCalendar cal = fragment.calendar;
        // Swipes until the current page's first date is in the target's month. A swipe from the
        // middle towards the right edge goes back one month; towards the left edge it goes
        // forward.
        while (!cal.getCurrPagerCheckDateList().get(0).withDayOfMonth(1).equals(date.withDayOfMonth(1))) {
            boolean back = date.isBefore(cal.getCurrPagerCheckDateList().get(0));
            touch(cal.getWidth() / 2f, 10, back ? cal.getWidth() - 1 : 1);
        }
        // Cell index in a 7-by-6 grid whose weeks start on Sunday: Joda gives Monday 1 to Sunday
        // 7, so % 7 makes Sunday 0. Example: a month that starts on Wednesday (3) puts day 10 at 3
        // + 9 = 12, which is row 1, column 5.
        int i = date.withDayOfMonth(1).getDayOfWeek() % 7 + date.getDayOfMonth() - 1;
        float[] centre = {(i % 7 + 0.5f) * cal.getWidth() / 7, (i / 7 + 0.5f) * cal.getHeight() / 6};
        touch(centre[0], centre[1], centre[0]);
        return centre;
    }

    /** The colour just left of a day's number (the range bar there). */
    private int colourBeside(LocalDate date) {
        float[] centre = tap(date);
        Bitmap bitmap = Bitmap.createBitmap(fragment.calendar.getWidth(), fragment.calendar.getHeight(), Bitmap.Config.ARGB_8888);
        fragment.calendar.draw(new Canvas(bitmap));
        // Alpha is masked off so the colour compares as plain RGB.
        return bitmap.getPixel((int) centre[0] - 14, (int) centre[1]) & 0xFFFFFF;
    }

    @Test
    public void monthIsTitledAndPaintedFromTheCycleAndSwipes() {
        start();
        assertEquals(today.toString("yyyy年MM月"), fragment.monthTitle.getText().toString());
        // The 10th is in the fertile window. The next start is 28 days after the 1st, so the 1st
        // of next month always falls inside the predicted period.
        assertEquals(0xF87E62, colourBeside(today.withDayOfMonth(1)));   // period start
        assertEquals(0xE898FF, colourBeside(today.withDayOfMonth(10)));  // fertile
        LocalDate next = today.plusMonths(1).withDayOfMonth(1);
        assertEquals(0xF9CA6F, colourBeside(next));                      // next period
        assertEquals(next.toString("yyyy年MM月"), fragment.monthTitle.getText().toString());
    }

    @Test
    public void savedMonthIsPaintedLikeAComputedOne() {
        // With history on, the month loaded first is kept as saved types, and coming back to it
        // reads them from there.
        CycleCalendar.historyEnabled = true;
        start();
        colourBeside(today.plusMonths(1));
        // this month comes back from its saved types
        assertEquals(0xF87E62, colourBeside(today.withDayOfMonth(1)));
    }

    @Test
    public void switchStartsAPeriodOnlyUpToToday() {
        // The last start was 40 days ago, so no period is running today and the switch starts off.
        LocalDate last = today.minusDays(40);
        saveCycle(last);
        start();
        assertFalse(fragment.periodSwitch.isChecked());

        tap(today.plusDays(1));
        fragment.periodSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedCustomToast("当前选择的日期超过了今天", android.R.id.message));
        assertFalse(fragment.periodSwitch.isChecked());

        // Switching on today moves the last start to today and adds the finished cycle to bardata,
        // with its start date and its 40-day length.
        tap(today);
        fragment.periodSwitch.performClick();
        String day = today.toString("yyyy/MM/dd");
        assertEquals(day, new Gson().fromJson(PrefsStore.getString(activity, "periodBean", ""), MyApplication.periodBean.getClass()).last);
        DataModel[] cycles = new Gson().fromJson(PrefsStore.getString(activity, "bardata", ""), DataModel[].class);
        assertEquals(1, cycles.length);
        assertEquals(last.toString("yyyy/MM/dd"), cycles[0].getDate());
        assertEquals(40, cycles[0].getDays());
        // dayTypes is indexed from 0 for the 1st, hence day of month minus 1.
        assertEquals(0, (int) CycleCalendar.dayTypes.get(today.getDayOfMonth() - 1));

        fragment.periodSwitch.performClick();
        assertEquals(3, (int) CycleCalendar.dayTypes.get(today.getDayOfMonth() - 1));
    }

    @Test
    public void countWheelStoresTheCountForTheCheckedDay() {
        start();
        fragment.countSelectRow.performClick();
        assertTrue(fragment.countPopup.isShowing());
        // The popup dims the window to half alpha while it shows, and full alpha comes back when
        // it closes.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0);
        assertEquals(8, fragment.countOptions.size());
        fragment.countWheel.setCurrentItem(3);
        fragment.popupView.findViewById(R.id.choosewheelpositive).performClick();
        assertFalse(fragment.countPopup.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0);
        assertEquals("3次", fragment.countText.getText().toString());
        // The picked count is stored in records under the checked day, in yyyy/MM/dd form.
        assertEquals(3, fragment.records.get(today.toString("yyyy/MM/dd")).getLoveTime());

        fragment.countSelectRow.performClick();
        fragment.popupView.findViewById(R.id.choosewheelcancel).performClick();
        assertFalse(fragment.countPopup.isShowing());
    }

    private void assertDrops(int level) {
        ImageView[] drops = {fragment.painLevelIcon1, fragment.painLevelIcon2, fragment.painLevelIcon3, fragment.painLevelIcon4, fragment.painLevelIcon5};
        for (int i = 0; i < 5; i++) {
            assertEquals(i < level ? R.drawable.raindrop : R.drawable.raindrop_gray, shadowOf(drops[i].getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void painLevelFillsDropsAndShowsAgainForItsDay() {
        start();
        fragment.painLevelIcon3.performClick();
        assertDrops(3);
        // A second start shows the same level, so it was saved for today and not only drawn.
        // Tomorrow shows no drops and an empty count, where today shows 0次.
        start();
        assertDrops(3);
        assertEquals("0次", fragment.countText.getText().toString());
        tap(today.plusDays(1));
        assertDrops(0);
        assertEquals("", fragment.countText.getText().toString());
        tap(today);
        assertDrops(3);
    }

    @Test
    public void disabledDayNumberIsFaded() {
        start();
        CalendarDayPainter painter = new CalendarDayPainter(activity, fragment.calendar);
        painter.drawDisabledDay(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)), new RectF(0, 0, 100, 100), today);
        assertEquals(painter.attrs.disabledAlpha, painter.textPaint.getAlpha());
    }

    @Test
    public void ovulationAndPeriodsKeepTheirPlaceFarFromTheLastStart() {
        // With history off, the types are computed from the last start, 2026/12/01, in both
        // directions. Index 16 is November 17, 14 days before December 1; index 14 is December 15,
        // 14 days before December 29.
        saveCycle(new LocalDate(2026, 12, 1));
        CycleCalendar.historyEnabled = false;
        // 14 days before the next start, in the cycle before the last start and in the one after
        CycleCalendar.loadMonth(2026, 11);
        assertEquals(5, (int) CycleCalendar.dayTypes.get(16));
        CycleCalendar.loadMonth(2026, 12);
        assertEquals(5, (int) CycleCalendar.dayTypes.get(14));
        // 420 days on, fifteen cycles later: a period from 2028/01/25 to 01/29
        CycleCalendar.loadMonth(2028, 1);
        // Index 24 is January 25, the period's first day; index 29 is January 30, the day after it
        // ends.
        assertEquals(4, (int) CycleCalendar.dayTypes.get(24));
        assertEquals(3, (int) CycleCalendar.dayTypes.get(29));
    }

    @Test
    public void savedMonthsAreKeptPerYear() {
        saveCycle(new LocalDate(2026, 12, 1));
        CycleCalendar.historyEnabled = true;
        CycleCalendar.loadMonth(2026, 12);
        assertEquals(0, (int) CycleCalendar.dayTypes.get(0));
        // a year on the 1st is the second day of a period
        CycleCalendar.loadMonth(2027, 12);
        assertEquals(4, (int) CycleCalendar.dayTypes.get(0));
        // Loading December 2027 did not overwrite the December 2026 types saved under 2026, so 0
        // comes back.
        CycleCalendar.loadMonth(2026, 12);
        assertEquals(0, (int) CycleCalendar.dayTypes.get(0));
    }

    @Test
    public void adDislikeDialogSettlesAndItsChoiceRemovesTheAd() {
        MyApplication.adSwitchOn = true;
        TTAdSdk.initialized = true;
        start();
        // With ads on and the SDK marked as initialised, start puts a banner into adContainer;
        // clicking its second child opens the dislike dialog.
        ViewGroup ad = (ViewGroup) fragment.adContainer.getChildAt(0);
        ad.getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.tt_filer_lv);
        int[] changes = {0};
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // building the rows leaves the data as it is, so the list is laid out and settles
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, changes[0]);
        assertEquals(3, list.getCount());

        // Picking the first reason closes the dialog and removes the ad from its container.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertFalse(dialog.isShowing());
        assertEquals(0, fragment.adContainer.getChildCount());
    }

    @Test
    public void tabBarSwitchesPages() {
        start();
        // straight to the water tab first: it reloads when shown
        int[] tabs = {R.id.tab_drink, R.id.tab_settings, R.id.tab_stats, R.id.tab_calendar};
        int[] pages = {2, 3, 1, 0};
        for (int i = 0; i < tabs.length; i++) {
            // Idling lets the page change and any reload transactions finish before the page index
            // is read.
            activity.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], activity.pager.getCurrentItem());
        }
    }
}
