/*
 * Robolectric tests of the water tab reached through MainActivity. Helpers save DrinkModel rows
 * under days offset from now, open the tab, read its texts and drive its picker dialogs. The tests
 * check intake against the target, how the streak counts and is taken back, the reminder times
 * built from settings row 1, the notification on a clock tick, and that the clock receiver follows
 * the fragment's view.
 */
package app.drink.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import cn.simonlee.widget.scrollpicker.ScrollPickerView;

import com.blankj.utilcode.util.TimeUtils;
import com.pellavio.yjyyb.MyApplication;
import com.pellavio.yjyyb.R;
import com.pellavio.yjyyb.activity.MainActivity;
import com.pellavio.yjyyb.model.DrinkModel;
import com.pellavio.yjyyb.model.PersonSetting;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DrinkFragmentTest {
    DrinkFragment fragment;

    @Before
    public void adsOff() {
        MyApplication.adSwitchOn = false;
    }

    static String day(int offset) {
        // Offsets are whole 24-hour steps from now, in the yyyy-MM-dd form the fragment matches
        // days by.
        return TimeUtils.millis2String(System.currentTimeMillis() + offset * 86400000L, "yyyy-MM-dd");
    }

    public static DrinkModel record(int offset, int ml, boolean get, int continueDays) {
        DrinkModel r = new DrinkModel();
        r.setDay(day(offset));
        r.setMl(ml);
        r.setTodayTarget(2000);
        r.setGet(get);
        r.setContinueDays(continueDays);
        // Saved before start, so the tab finds the row when it loads.
        r.save();
        return r;
    }

    static DrinkModel today() {
        return LitePal.where("day like ?", day(0)).find(DrinkModel.class).get(0);
    }

    /** The water tab of the main screen, reached after the period settings were made. */
    public static DrinkFragment start() {
        MyApplication.periodBean.duration = 5;
        MyApplication.periodBean.period = 28;
        MyApplication.periodBean.last = "2024/06/03";
        MyApplication.periodBean.birth = "1990/01/01";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_drink).performClick();
        // Index 2 of the manager's fragments is taken as the water tab, the pager's third page.
        return (DrinkFragment) activity.getSupportFragmentManager().getFragments().get(2);
    }

    String text(int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** Opens a dialog by its button, picks a position and confirms; returns the preselected one. */
    int pick(int button, int position) {
        fragment.getView().findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ScrollPickerView picker = dialog.findViewById(R.id.drinkPicker);
        // Read before the change, so callers can check which position the dialog opened on.
        int preselected = picker.getSelectedPosition();
        picker.setSelectedPosition(position);
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        return preselected;
    }

    @Test
    public void showsIntakeAgainstTarget() {
        record(0, 500, false, 0);
        fragment = start();
        assertEquals("500ml", text(R.id.intake_text));
        assertEquals("2000ml", text(R.id.target_text));
        // 500 of 2000 is 25.0%; the cup's progress is the share still to drink, 0.75.
        assertEquals("25.0%", text(R.id.percent_text));
        assertEquals(0.75f, fragment.binding.cupProgress.getProgress(), 0.001f);
    }

    @Test
    public void drinkDialogAddsToTodayAndCountsTheStreakOnce() {
        record(-1, 2000, true, 5);
        fragment = start();
        // Drink positions stand for (p + 1) × 100 ml, so 9 adds 1000 and 0 adds 100. The first
        // 1000 ml keeps yesterday's 5 unmarked, reaching 2000 counts one more day, and water after
        // that adds neither a day nor a second row.
        pick(R.id.drink_button, 9);
        assertEquals("1000ml", text(R.id.intake_text));
        assertEquals("50.0%", text(R.id.percent_text));
        assertEquals(5, today().getContinueDays());
        assertFalse(today().isGet());

        pick(R.id.drink_button, 9);
        assertEquals("100%", text(R.id.percent_text));
        assertTrue(today().isGet());
        assertEquals(6, today().getContinueDays());

        pick(R.id.drink_button, 0);
        assertEquals(2100, today().getMl());
        assertEquals(6, today().getContinueDays());
        assertEquals(1, LitePal.where("day like ?", day(0)).find(DrinkModel.class).size());
    }

    @Test
    public void missedYesterdayStartsTheStreakAgain() {
        // Yesterday missed its target, so today shows 0 until it is reached and then starts again
        // at 1, not 6.
        record(-1, 800, false, 5);
        fragment = start();
        pick(R.id.drink_button, 9);
        assertEquals(0, today().getContinueDays());
        pick(R.id.drink_button, 9);
        assertEquals(1, today().getContinueDays());
    }

    @Test
    public void targetDialogSavesTargetAndRechecksToday() {
        record(0, 1500, false, 4);
        fragment = start();
        // Target positions stand for 1200 + 100 × p, so the dialog opens on 8 for 2000. Lowering
        // the target to 1500 marks today's 1500 ml as reached and lifts the streak from 4 to 5.
        assertEquals(8, pick(R.id.target_button, 3));
        assertEquals(1500, LitePal.find(PersonSetting.class, 1L).getDrinkTarget());
        assertEquals("1500ml", text(R.id.target_text));
        assertEquals("100%", text(R.id.percent_text));
        assertTrue(today().isGet());
        assertEquals(5, today().getContinueDays());
        assertEquals(1500, today().getTodayTarget());

        // a higher target takes the mark and its day back
        pick(R.id.target_button, 8);
        // Position 8 sets 2000 again: 1500 of 2000 is 75.0%, and the streak drops back to 4.
        assertFalse(today().isGet());
        assertEquals(4, today().getContinueDays());
        assertEquals("75.0%", text(R.id.percent_text));
    }

    String nextAfterNow(List<String> times) {
        // Times are compared as HHmm numbers. When none is later today, the first time of the list
        // is next.
        int now = Integer.parseInt(TimeUtils.millis2String(System.currentTimeMillis(), "HHmm"));
        for (String time : times) {
            if (Integer.parseInt(time.replace(":", "")) > now) {
                return time;
            }
        }
        return times.get(0);
    }

    List<Notification> tickAtReminder() {
        String hm = TimeUtils.millis2String(System.currentTimeMillis(), "HH:mm");
        // Adds the current minute as a reminder, so the tick broadcast matches a reminder time;
        // any notification must carry that time in its text.
        fragment.reminderTimes.add(hm);
        fragment.getActivity().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf((NotificationManager) fragment.getActivity()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        if (!posted.isEmpty()) {
            assertEquals("到达预定的喝水时间  " + hm, posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        }
        return posted;
    }

    @Test
    public void remindsEveryDurationHoursAndNotifiesAtReminderTime() {
        fragment = start();
        List<String> times = Arrays.asList("11:00", "14:00", "17:00", "20:00");
        // The default 3-hour duration gives reminders from 11:00 to 20:00.
        assertEquals(times, fragment.reminderTimes);
        assertEquals(nextAfterNow(times), text(R.id.next_remind_text));
        assertEquals(1, tickAtReminder().size());
    }

    long clockReceivers() {
        // Counts only this fragment's own receiver among those registered for the time tick.
        return shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_TIME_TICK))
                .stream().filter(r -> r == fragment.timeReceiver).count();
    }

    @Test
    public void viewMadeAgainListensToTheClockOnce() {
        fragment = start();
        FragmentManager manager = fragment.getParentFragmentManager();
        // Detaching destroys the view, which must unregister the receiver. Attaching makes the
        // view again and must register it once, not twice.
        manager.beginTransaction().detach(fragment).commitNow();
        assertEquals(0, clockReceivers());
        manager.beginTransaction().attach(fragment).commitNow();
        assertEquals(1, clockReceivers());
    }

    @Test
    public void shownBeforeItsViewLoadsWithIt() {
        DrinkFragment page = new DrinkFragment();
        // as a pager does with its first page, before the page is added
        page.setUserVisibleHint(true);
        start().getParentFragmentManager().beginTransaction().add(page, "water").commitNow();
        // The hint came before the view existed, yet the four reminders are loaded once the page
        // is added.
        assertEquals(4, page.reminderTimes.size());
    }

    @Test
    public void oneHourDurationPadsNineAndNotifyOffPostsNothing() {
        PersonSetting setting = LitePal.find(PersonSetting.class, 1L);
        setting.setDuration(1);
        setting.setNotify(false);
        setting.save();
        fragment = start();
        // A one-hour duration gives 14 zero-padded times from 09:00 to 22:00. With notify off, the
        // matching tick posts nothing.
        assertEquals(14, fragment.reminderTimes.size());
        assertEquals("09:00", fragment.reminderTimes.get(0));
        assertEquals("22:00", fragment.reminderTimes.get(13));
        assertTrue(tickAtReminder().isEmpty());
    }

    @Test
    public void noTimeRemindersShowsMidnight() {
        PersonSetting setting = LitePal.find(PersonSetting.class, 1L);
        setting.setTimeRemind(false);
        setting.save();
        fragment = start();
        assertTrue(fragment.reminderTimes.isEmpty());
        // With time reminders off there are no times, and the next-reminder text falls back to
        // 00:00.
        assertEquals("00:00", text(R.id.next_remind_text));
    }
}
