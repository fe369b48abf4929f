/*
 * Tests the statistics tab. open seeds the shared period bean and, optionally, a stored cycle
 * history, starts MainActivity and returns the fragment behind the second tab. draw renders a
 * chart off screen through a recording Canvas, so tests can assert both on the fragment's entry
 * lists and on the label strings and path effects actually drawn. Expected numbers come from the
 * seeded cycle length, the days since the last start and an age derived from the birth year.
 */
package app.drink.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.data.local.prefs.PrefsStore;

import com.github.mikephil.charting.data.Entry;
import com.pellavio.yjyyb.MyApplication;
import com.pellavio.yjyyb.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatsFragmentTest {
    /**
     * Every string passed to drawText, in draw order; draw clears it first.
     */
    private final List<String> texts = new ArrayList<>();
    /**
     * The path effect of each drawPath call, in order: null for a solid line, non-null for a
     * dashed one.
     */
    private final List<PathEffect> lineEffects = new ArrayList<>();

    /**
     * Today moved by offset days (negative for the past), formatted with the pattern in the
     * default locale and time zone.
     */
    private static String day(int offset, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    /** The stats tab of the main screen with a saved cycle (last start daysAgo days back, age about age) and "bardata". */
    private StatsFragment open(int period, int duration, int daysAgo, int age, String bardata) {
        MyApplication.periodBean.period = period;
        MyApplication.periodBean.duration = duration;
        MyApplication.periodBean.last = day(-daysAgo, "yyyy/MM/dd");
        // January 1st of this year minus age, so the full years since birth equal age on any day
        // of the year.
        MyApplication.periodBean.birth = (Calendar.getInstance().get(Calendar.YEAR) - age) + "/01/01";
        // Without bardata nothing is stored, and the bar chart shows only the current cycle.
        if (bardata != null) {
            PrefsStore.putString(RuntimeEnvironment.getApplication(), "bardata", bardata);
        }
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The pager must have followed the second tab to page 1 before the fragment is looked up.
        activity.tabs[1].performClick();
        assertEquals(1, activity.pager.getCurrentItem());
        // Returns the first StatsFragment the fragment manager holds; if none is attached, the
        // test fails here.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StatsFragment) {
                return (StatsFragment) fragment;
            }
        }
        throw new AssertionError("no stats tab");
    }

    /** Draws the chart on a bitmap, keeping the texts and the line path effects drawn. */
    private void draw(View chart) {
        texts.clear();
        lineEffects.clear();
        // Exact specs give the chart a fixed 720 by 600 layout whatever the screen qualifiers are.
        chart.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 720, 600);
        // The anonymous Canvas records each text and path, then passes the call on, so the bitmap
        // still receives the real drawing.
        chart.draw(new Canvas(Bitmap.createBitmap(720, 600, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }

            @Override
            public void drawPath(Path path, Paint paint) {
                lineEffects.add(paint.getPathEffect());
                super.drawPath(path, paint);
            }
        });
    }

    /**
     * Builds a JSON array in which record i is dated 2025/0(i+1)/01 and has 26 + i days. Months
     * are written with one digit, so dates are well formed only for count up to 9; history(2)
     * gives 2025/01/01 with 26 and 2025/02/01 with 27.
     */
    private static String history(int count) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            json.append(i == 0 ? "" : ",").append("{\"date\":\"2025/0").append(i + 1).append("/01\",\"days\":").append(26 + i).append("}");
        }
        return json.append("]").toString();
    }

    @Test
    public void showsDaysLeftAndNextStart() {
        StatsFragment fragment = open(28, 5, 10, 20, null);
        assertEquals("距大姨妈还有18天", fragment.rateText.getText().toString());
        assertEquals("预计经期开始日" + day(18, "MM月dd日"), fragment.startDateText.getText().toString());
    }

    @Test
    public void barChartWithoutHistoryDrawsTheCurrentCycle() {
        StatsFragment fragment = open(28, 5, 10, 20, null);
        draw(fragment.barChart);
        // With no history the history bars are empty, and the current cycle shows as a highlighted
        // bar at the cycle length plus a bar for the 10 days so far.
        assertTrue(fragment.barEntries.isEmpty());
        assertEquals(28f, fragment.highlightBarEntries.get(0).y, 0);
        assertEquals(10f, fragment.latestBarEntries.get(0).y, 0);
        // The highlighted bar is labelled in days, while the days-so-far bar gets no numeric value
        // label.
        assertTrue(texts.contains("28天"));
        assertFalse(texts.contains("10.0"));
    }

    @Test
    public void barChartWithOnePastCycle() {
        StatsFragment fragment = open(28, 5, 10, 20, history(1));
        draw(fragment.barChart);
        // The single stored record of 26 days becomes the first bar, pushing the current-cycle bar
        // to x = 1.
        assertEquals(26f, fragment.barEntries.get(0).y, 0);
        assertEquals(1f, fragment.latestBarEntries.get(0).x, 0);
        assertTrue(texts.contains("26.0"));
        assertTrue(texts.contains("今天"));
        assertTrue(texts.contains("28天"));
    }

    @Test
    public void barChartKeepsTheLastSevenCycles() {
        StatsFragment fragment = open(28, 5, 10, 20, history(8));
        draw(fragment.barChart);
        // Eight records of 26 to 33 days keep the newest six, starting with the third record of 28
        // days; the current cycle at x = 6 makes seven bars.
        assertEquals(6, fragment.barEntries.size());
        assertEquals(28f, fragment.barEntries.get(0).y, 0);
        assertEquals(6f, fragment.latestBarEntries.get(0).x, 0);
        // x labels read the record after the bar's; the oldest two are gone
        assertTrue(texts.contains("2025/04/01"));
        assertFalse(texts.contains("2025/02/01") || texts.contains("27.0"));
        // The today label is drawn directly after the label of the newest record.
        assertEquals(texts.indexOf("2025/08/01") + 1, texts.indexOf("今天"));
    }

    @Test
    public void lineChartShowsTheChanceAroundToday() {
        // Last start today, a 28-day cycle and age 20.
        StatsFragment fragment = open(28, 5, 0, 20, null);
        draw(fragment.lineChart);
        assertEquals("怀孕几率是3.2%", fragment.rateLabelText.getText().toString());
        // Four solid entries end at today, x = 3, and the dashed line starts on that same point;
        // the first path drawn is the solid one.
        assertEquals(4, fragment.lineEntries.size());
        assertEquals(3f, fragment.dashedLineEntries.get(0).x, 0);
        assertNull(lineEffects.get(0));
        assertNotNull(lineEffects.get(1));
        // The seventh text from the end is the date three days back and the fourth from the end is
        // the today label, three labels later.
        assertEquals(day(-3, "MM/dd"), texts.get(texts.size() - 7));
        assertEquals("今天", texts.get(texts.size() - 4));
        assertTrue(texts.contains("4.8%"));
    }

    /**
     * Joins the four solid values with dashed entries 1 to 3, skipping dashed entry 0, which sits
     * on today's point, for seven values from three days back to three ahead.
     */
    private static String rates(StatsFragment fragment) {
        StringBuilder s = new StringBuilder();
        for (Entry e : fragment.lineEntries) {
            s.append(e.y).append(' ');
        }
        for (Entry e : fragment.dashedLineEntries.subList(1, 4)) {
            s.append(e.y).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void chanceFollowsAgeAndCycle() {
        // before the period, 28-day cycle, under 25: the falling table, then the period days
        assertEquals("4.8 4.2 3.6 3.2 3.2 3.2 3.2", rates(open(28, 5, 0, 20, null)));
        // short cycle (20/7), 45 and over: the rising table from its third value
        assertEquals("2.0 2.5 3.3 3.5 3.6 3.7 3.0", rates(open(20, 7, 10, 47, null)));
        // long cycle (60/5), 30-34: the falling table to its start, then the period value
        assertEquals("6.8 7.1 7.3 2.9 2.9 2.9 2.9", rates(open(60, 5, 50, 32, null)));
    }

    @Test
    public void tabsSwapTheCharts() {
        StatsFragment fragment = open(28, 5, 10, 20, null);
        fragment.lineTabButton.performClick();
        // The hidden chart is made INVISIBLE rather than GONE, and only the selected tab carries a
        // background; clicking the bar tab reverses both.
        assertEquals(View.INVISIBLE, fragment.barChart.getVisibility());
        assertEquals(View.VISIBLE, fragment.lineChart.getVisibility());
        assertNull(fragment.barTabButton.getBackground());
        assertNotNull(fragment.lineTabButton.getBackground());
        fragment.barTabButton.performClick();
        assertEquals(View.VISIBLE, fragment.barChart.getVisibility());
        assertEquals(View.INVISIBLE, fragment.lineChart.getVisibility());
        assertNull(fragment.lineTabButton.getBackground());
        assertNotNull(fragment.barTabButton.getBackground());
    }
}
