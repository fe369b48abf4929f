/*
 * Checks the settings tab of the main screen. Each test seeds the shared static period bean,
 * starts MainActivity and switches to the tab. It then reads the two status texts derived from the
 * seeded dates, or clicks entries and inspects the intent each click starts. The agreement and
 * privacy entries carry a URL for the channel set at boot and none for the channel "other".
 */
package app.drink.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import c.e.a.util.DateUtils;

import com.pellavio.yjyyb.MyApplication;
import com.pellavio.yjyyb.R;
import com.pellavio.yjyyb.activity.AdviceActivity;
import com.pellavio.yjyyb.activity.MainActivity;
import com.pellavio.yjyyb.activity.PeriodSettingActivity;
import com.pellavio.yjyyb.activity.WebviewActivity;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * Formats the date the given number of days before now, at 86400000 ms per day; the long
     * literal makes days times the day length a long product, so large counts cannot overflow int.
     */
    private static String daysAgo(int days) {
        return DateUtils.formatDate(new Date(System.currentTimeMillis() - days * 86400000L));
    }

    /**
     * The bean is filled before setupActivity, so the page is built from these values. With a
     * 28-day cycle whose last start was 5 days ago, the next period is 28 - 5 = 23 days off, and a
     * first use 10 days ago gives 10 care days.
     */
    private MainActivity openSettings() {
        MyApplication.periodBean.period = 28;
        MyApplication.periodBean.duration = 5;
        MyApplication.periodBean.last = daysAgo(5);
        MyApplication.periodBean.birth = "1995/03/01";
        MyApplication.periodBean.firstUse = daysAgo(10);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tab_settings).performClick();
        // Runs the main looper's pending tasks so the tab switch completes before the caller reads
        // any view.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Clicks the view and returns the next intent the activity started, or null if the click
     * started none; each call consumes that intent.
     */
    private Intent click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void showsCareDaysAndDaysToNextPeriod() {
        MainActivity main = openSettings();
        assertEquals("已被关怀10天", ((TextView) main.findViewById(R.id.text_status)).getText().toString());
        assertEquals("距大姨妈还有23天", ((TextView) main.findViewById(R.id.text_days)).getText().toString());
        // Four hundred elapsed days are shown in whole years, so the remainder under a year is
        // dropped.
        assertEquals("1年", DateUtils.formatElapsed(daysAgo(400)));
    }

    @Test
    public void entriesOpenTheirScreens() {
        MainActivity main = openSettings();
        Intent edit = click(main, R.id.item_edit);
        assertEquals(PeriodSettingActivity.class.getName(), edit.getComponent().getClassName());
        // The default of true makes this pass only when the extra is present and false.
        assertFalse(edit.getBooleanExtra("isFirstStart", true));
        assertEquals(AdviceActivity.class.getName(), click(main, R.id.item_reply).getComponent().getClassName());

        Intent clause = click(main, R.id.item_clause);
        assertEquals(WebviewActivity.class.getName(), clause.getComponent().getClassName());
        assertEquals("用户协议", clause.getStringExtra("title"));
        assertEquals(main.getString(R.string.Protocol_vivo), clause.getStringExtra("url"));
        Intent policy = click(main, R.id.item_policy);
        assertEquals("隐私政策", policy.getStringExtra("title"));
        assertEquals(main.getString(R.string.Privacy_vivo), policy.getStringExtra("url"));

        // Changing the static channel after setup still changes what the next click sends, so the
        // URL is chosen when the click happens.
        MyApplication.channel = "other";
        Intent none = click(main, R.id.item_clause);
        assertEquals("用户协议", none.getStringExtra("title"));
        assertNull(none.getStringExtra("url"));
    }
}
