/*
 * Shows today's water intake against a daily target, records drinks and target changes through
 * LitePal, and keeps a list of hourly reminder times. onCreateView binds the views, may request a
 * banner express ad, loads today's data and registers timeReceiver for minute ticks.
 * loadTodayReminders fills reminderTimes from PersonSetting and reads today's DrinkModel into
 * app.intakeCount, then refreshProgress draws the cup from app.drinkTarget and app.intakeCount.
 * The two picker dialogs share pickerAdapter, which saveDrinkRecord and saveDrinkTarget read back
 * when OK is clicked. Every method that touches binding or app needs onCreateView to have run
 * first.
 */
package app.drink.ad;

import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import app.dialog.widget.custom.LayoutDialog;
import app.calendar.NumberWheelAdapter;
import app.ui.binding.CupViewHolder;

import cn.simonlee.widget.scrollpicker.ScrollPickerView;

import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pellavio.yjyyb.MyApplication;
import com.pellavio.yjyyb.R;
import com.pellavio.yjyyb.activity.TongjiActivity;
import com.pellavio.yjyyb.model.DrinkModel;
import com.pellavio.yjyyb.model.PersonSetting;
import com.pellavio.yjyyb.view.CupProgress;
import com.pellavio.yjyyb.view.MyTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class DrinkFragment extends Fragment {

    /**
     * Assigned in onCreateView; its drinkTarget and intakeCount fields are the shared state
     * written by loadTodayReminders and the save methods and read by refreshProgress.
     */
    public MyApplication app;
    /**
     * Same FrameLayout as binding.adContainer, kept as a field so the ad listeners in this package
     * can clear it or add the rendered ad view.
     */
    public FrameLayout adContainer;

    public CupViewHolder binding;

    /**
     * Zero-padded "HH:mm" strings in ascending order of their HHmm number, rebuilt by
     * loadTodayReminders; timeReceiver matches the current minute against them.
     */
    public List<String> reminderTimes = new ArrayList<>();
    /**
     * Replaced by whichever dialog opened last; the OK handlers read the chosen value from it by
     * the picker's selected position at click time.
     */
    public NumberWheelAdapter pickerAdapter;

    /**
     * On each minute tick it posts a notification when the current minute is a reminder time and
     * PersonSetting allows it, and in both branches moves nextRemindText to the first reminder
     * later than now. ACTION_TIME_CHANGED is also registered, but only ACTION_TIME_TICK passes the
     * check below, so a clock change is reflected on the next tick.
     */
    public BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (intent.getAction().equals(
                    Intent.ACTION_TIME_TICK)) {
                long currentTimeMillis = System.currentTimeMillis();
                String hm = TimeUtils.millis2String(currentTimeMillis,
                        "HH:mm");
                // Exact string match; reminders fall on the hour, so with duration 2 the tick at
                // 10:00 matches and the one at 10:01 does not.
                if (reminderTimes.contains(hm)) {
                    // Row 1 is read on each matching tick, so a changed notify switch applies
                    // without reloading the fragment.
                    PersonSetting personSetting = LitePal.find(PersonSetting.class, 1L);
                    Utils.Consumer<NotificationCompat.Builder> builderConsumer = builder -> {
                        builder.setSmallIcon(R.mipmap.ic_launcher);
                        builder.setContentText("到达预定的喝水时间  " + hm);
                    };
                    if (personSetting.isNotify()) {
                        int notifyId = (int) currentTimeMillis / 1000;
                        NotificationUtils.ChannelConfig channel = NotificationUtils.ChannelConfig.DEFAULT_CHANNEL_CONFIG;
                        Application application = Utils.getApp();
                        NotificationManagerCompat notifyManager = NotificationManagerCompat.from(application);
                        Notification notification = NotificationUtils.getNotification(channel, builderConsumer);
                        // NotificationManagerCompat hands it to the side channel when the notification asks for one
                        notifyManager.notify("notify", notifyId, notification);
                    }
                    // reminderTimes is sorted, so the first entry strictly later than now wins: at
                    // 10:00 with 10:00 and 12:00, 1000 <= 1000 is skipped and "12:00" is shown. If
                    // none is later, the label keeps its previous text.
                    for (String time : reminderTimes) {
                        // 粗略对比是否已经提醒
                        if (Integer.parseInt(time.replace(":", "")) <=
                                Integer.parseInt(hm.replace(":", ""))) {
                            continue;
                        }
                        binding.nextRemindText.setText(time);
                        break;
                    }
                } else {
                    for (String time : reminderTimes) {
                        // 粗略对比是否已经提醒
                        if (Integer.parseInt(time.replace(":", "")) <=
                                Integer.parseInt(hm.replace(":", ""))) {
                            continue;
                        }
                        binding.nextRemindText.setText(time);
                        break;
                    }
                }
            }
        }
    };

    /**
     * Attaches the express listener, which puts the rendered view into adContainer, and the
     * dislike callback, plus a download listener only for download-type ads.
     */
    public static void bindAdListener(DrinkFragment fragment, TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new ExpressAdListener(fragment));
        fragment.bindDislike(ad);
        // 下载类广告
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ad.setDownloadListener(new AdDownloadListener(fragment));
        }
    }

    public final void bindDislike(TTNativeExpressAd ad) {
        // The dislike dialog is tied to the host activity; picking a reason empties adContainer
        // through DislikeListener.
        ad.setDislikeCallback(getActivity(), new DislikeListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each required view is looked up in turn while missingId holds the ID being looked up;
        // the first null lookup falls through to the throw below with that ID, and success returns
        // from the innermost block.
        View view = inflater.inflate(R.layout.fragment_drink, container, false);
        int missingId = R.id.drink_button;
        MyTextView drinkButton = view.findViewById(R.id.drink_button);
        if (drinkButton != null) {
            missingId = R.id.drink_icon;
            ImageView drinkIcon = view.findViewById(R.id.drink_icon);
            if (drinkIcon != null) {
                missingId = R.id.percent_text;
                MyTextView percentText = view.findViewById(R.id.percent_text);
                if (percentText != null) {
                    missingId = R.id.cup_layout;
                    RelativeLayout cupLayout = view.findViewById(R.id.cup_layout);
                    if (cupLayout != null) {
                        missingId = R.id.stats_layout;
                        LinearLayout statsLayout = view.findViewById(R.id.stats_layout);
                        if (statsLayout != null) {
                            missingId = R.id.stats_button;
                            ImageView statsIcon = view.findViewById(R.id.stats_button);
                            if (statsIcon != null) {
                                missingId = R.id.adContainer;
                                FrameLayout adFrame = view.findViewById(R.id.adContainer);
                                if (adFrame != null) {
                                    missingId = R.id.target_button;
                                    MyTextView targetButton = view.findViewById(R.id.target_button);
                                    if (targetButton != null) {
                                        missingId = R.id.intake_text;
                                        MyTextView intakeText = view.findViewById(R.id.intake_text);
                                        if (intakeText != null) {
                                            missingId = R.id.next_remind_text;
                                            MyTextView nextRemindText = view.findViewById(R.id.next_remind_text);
                                            if (nextRemindText != null) {
                                                missingId = R.id.target_text;
                                                MyTextView targetText = view.findViewById(R.id.target_text);
                                                if (targetText != null) {
                                                    missingId = R.id.cup_progress;
                                                    CupProgress cupProgress = view.findViewById(R.id.cup_progress);
                                                    if (cupProgress != null) {
                                                        // The inflated root must be a RelativeLayout for
                                                        // this cast to succeed.
                                                        binding = new CupViewHolder((RelativeLayout) view,
                                                                drinkButton, drinkIcon, percentText, cupLayout,
                                                                statsLayout, statsIcon, adFrame, targetButton,
                                                                intakeText, nextRemindText, targetText, cupProgress);
                                                        // Set before loadTodayReminders, which writes
                                                        // app.drinkTarget and app.intakeCount.
                                                        app = (MyApplication) getActivity().getApplication();
                                                        adContainer = binding.adContainer;
                                                        // Only with the ad switch on; the container is
                                                        // emptied first so an earlier ad view does not stay
                                                        // beside the new one.
                                                        if (MyApplication.adSwitchOn) {
                                                            adContainer.removeAllViews();
                                                            // Requests one banner express ad and hands the
                                                            // result to BannerLoadListener together with this
                                                            // fragment.
                                                            TTAdSdk.getAdManager().createAdNative(getActivity())
                                                                    .loadBannerExpressAd(new AdSlot.Builder()
                                                                            .setCodeId("YOUR_AD_CODE_ID")  //广告位id
                                                                            .setSupportDeepLink(true)
                                                                            .setAdCount(1)
                                                                            .setExpressViewAcceptedSize(600.0F, 0.0F) //期望模板广告view的size
                                                                            .build(), new BannerLoadListener(this));
                                                        }
                                                        // Needs binding and app already set, since it writes
                                                        // labels and app fields.
                                                        loadTodayReminders();
                                                        IntentFilter timeFilter = new IntentFilter();
                                                        timeFilter.addAction(Intent.ACTION_TIME_TICK);
                                                        timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
                                                        Collections.sort(reminderTimes, (o1, o2) -> Integer.parseInt(o1.replace(":", ""))
                                                                - Integer.parseInt(o2.replace(":", "")));
                                                        // ACTION_TIME_TICK is only delivered to receivers
                                                        // registered at runtime, which is why this is not
                                                        // declared in the manifest; the matching unregister
                                                        // is in onDestroyView.
                                                        getActivity().registerReceiver(timeReceiver, timeFilter);
                                                        binding.targetButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                                                        binding.targetButton.setOnClickListener(v -> showTargetDialog());
                                                        binding.drinkButton.setOnClickListener(v -> showDrinkDialog());
                                                        // The stats button opens TongjiActivity.
                                                        binding.statsButton.setOnClickListener(v -> startActivity(new Intent(getActivity(), TongjiActivity.class)));
                                                        return binding.root;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of that ID goes into the
        // exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered again by the next onCreateView.
        getActivity().unregisterReceiver(timeReceiver);
    }

    public final void showDrinkDialog() {
        // Builds the drink-amount dialog; OK saves the picked amount through saveDrinkRecord, the
        // cancel icon only dismisses.
        LayoutDialog.show((AppCompatActivity) getActivity(), R.layout.dialog_layout, (dialog, dialogLayout) -> {
            TextView titleView = dialogLayout.findViewById(R.id.title);
            titleView.setText("此次喝水量");
            ScrollPickerView picker = dialogLayout.findViewById(R.id.drinkPicker);
            TextView okButton = dialogLayout.findViewById(R.id.ok);
            okButton.setText("确认喝水");
            ImageView cancelButton = dialogLayout.findViewById(R.id.cancel);
            okButton.setOnClickListener(v -> saveDrinkRecord(picker, dialog, v));
            cancelButton.setOnClickListener(v -> dialog.dismiss());
            // Constructed with 100 and 1000 and stored in the shared field so saveDrinkRecord
            // reads values from this adapter.
            pickerAdapter = new NumberWheelAdapter(100, 1000);
            picker.setAdapter(pickerAdapter);
        });
    }

    public final void showTargetDialog() {
        // Target dialog on the same layout; title and OK text keep the layout's defaults, and OK
        // goes to saveDrinkTarget.
        LayoutDialog.show((AppCompatActivity) getActivity(), R.layout.dialog_layout, (dialog, dialogLayout) -> {
            ScrollPickerView picker = dialogLayout.findViewById(R.id.drinkPicker);
            TextView okButton = dialogLayout.findViewById(R.id.ok);
            ImageView cancelButton = dialogLayout.findViewById(R.id.cancel);
            okButton.setOnClickListener(v -> saveDrinkTarget(picker, dialog, v));
            cancelButton.setOnClickListener(v -> dialog.dismiss());
            pickerAdapter = new NumberWheelAdapter(1200, 4500);
            picker.setAdapter(pickerAdapter);
            // Preselects index 8; the value shown depends on the items of the adapter built with
            // 1200 and 4500.
            picker.setSelectedPosition(8);
        });
    }

    /**
     * Reaching or passing the target shows a full cup and "100%". Otherwise intake/target is
     * rounded half-up to two places: intake 750 and target 2000 give 0.375, so 0.38, progress 0.38
     * and text "38.0%" because 38.00 as a float prints as "38.0". With target 0 and intake 0 the
     * first branch is taken, so the division is not reached.
     */
    public final void refreshProgress() {
        int target = app.drinkTarget;
        int intake = app.intakeCount;
        binding.intakeText.setText(intake + "ml");
        if (target <= intake) {
            binding.cupProgress.setProgress(1f);
            binding.percentText.setText("100%");
            return;
        }
        BigDecimal targetBig = new BigDecimal(target);
        BigDecimal intakeBig = new BigDecimal(intake);
        BigDecimal ratio = intakeBig.divide(targetBig, 2, BigDecimal.ROUND_HALF_UP);
        binding.cupProgress.setProgress(ratio.floatValue());
        BigDecimal percentBig = ratio.multiply(new BigDecimal(100));
        binding.percentText.setText(percentBig.floatValue() + "%");
    }

    /**
     * Clears and rebuilds reminderTimes, shows the target from PersonSetting row 1 and copies it
     * into app.drinkTarget, loads today's total into app.intakeCount, redraws progress and picks
     * the next-reminder label.
     */
    public final void loadTodayReminders() {
        reminderTimes.clear();
        PersonSetting personSetting = LitePal.find(PersonSetting.class, 1L);
        binding.targetText.setText(personSetting.getDrinkTarget() + "ml");
        app.drinkTarget = personSetting.getDrinkTarget();
        long current = System.currentTimeMillis();
        String curHourMinutes = TimeUtils.millis2String(current, "HH:mm");
        // A duration of 0 would never advance hour past 22, so it is excluded along with the
        // reminder switch being off.
        if (personSetting.isTimeRemind() && personSetting.getDuration() > 0) {
            // 从早上8点之后到晚上22点
            for (int hour = 8 + personSetting.getDuration(); hour <= 22; hour += personSetting.getDuration()) {
                String hourString = hour + "";
                // The first hour is at least 9, so only 9 has one digit and becomes "09".
                if (hourString.length() == 1) {
                    hourString = "0" + hourString;
                }
                reminderTimes.add(hourString + ":00");
            }
        }
        // Orders by the HHmm number, so "09:00" (900) comes before "11:00" (1100).
        Collections.sort(reminderTimes, (o1, o2) -> Integer.parseInt(o1.replace(":", ""))
                - Integer.parseInt(o2.replace(":", "")));
        // The date string holds no LIKE wildcards, so this finds records for exactly today.
        List<DrinkModel> todayDrink = LitePal.where("day like ?", TimeUtils.millis2String(current, "yyyy-MM-dd")).find(DrinkModel.class);
        if (todayDrink.size() == 0) {
            app.intakeCount = 0;
        } else {
            // The first row's ml is the day's total, because saveDrinkRecord adds each drink to a
            // single row per day.
            app.intakeCount = todayDrink.get(0).getMl();
        }

        refreshProgress();
        // The earliest reminder is the default, so once all of today's have passed the label shows
        // tomorrow's first: at 21:30 with 11:00 to 20:00 it shows "11:00".
        if (reminderTimes.size() > 0) {
            binding.nextRemindText.setText(reminderTimes.get(0));
        } else {
            // 如果没有配置提醒，就0点
            binding.nextRemindText.setText("00:00");
        }
        for (String time : reminderTimes) {
            // 粗略对比是否已经提醒
            if (Integer.parseInt(time.replace(":", "")) <=
                    Integer.parseInt(curHourMinutes.replace(":", ""))) {
                continue;
            }
            binding.nextRemindText.setText(time);
            break;
        }
    }


    /**
     * Adds the picked amount to today's record, creating it when absent with a streak carried from
     * yesterday's record, then updates app.intakeCount, redraws progress and closes the dialog.
     */
    public void saveDrinkRecord(ScrollPickerView picker, LayoutDialog dialog, View v) {
        long milSec = System.currentTimeMillis();
        String yesterday = getYesterdayDate();
        String today = TimeUtils.millis2String(milSec, "yyyy-MM-dd");
        // The adapter item is a string and is parsed to the amount in ml.
        int intakeCount = Integer.parseInt(pickerAdapter.itemAt(picker.getSelectedPosition()));
        int target = app.drinkTarget;
        List<DrinkModel> todayDrink = LitePal.where("day like ?", today).find(DrinkModel.class);
        if (todayDrink.size() == 0) {
            List<DrinkModel> yesterDrinks = LitePal.where("day like ?", yesterday).find(DrinkModel.class);
            DrinkModel drinkModel = new DrinkModel();
            // The current time in milliseconds becomes the new row's id.
            drinkModel.setId(milSec);
            drinkModel.setMl(intakeCount);
            drinkModel.setDay(today);
            drinkModel.setTodayTarget(target);
            drinkModel.setGet(intakeCount >= target);

            // Yesterday met: today's streak is yesterday's plus one if this first drink meets the
            // target, otherwise yesterday's value carried over; yesterday missed or absent: 1 if
            // met, else 0. Example: yesterday met with 4, today 500 of 2000 stores 4.
            if (yesterDrinks.size() == 0) {// 没有昨天记录
                if (intakeCount >= target) {
                    drinkModel.setContinueDays(1);
                } else {
                    drinkModel.setContinueDays(0);
                }
            } else {
                DrinkModel r = yesterDrinks.get(0);
                if (r.isGet()) {
                    // 此次记录喝水也大于等于目标时
                    if (intakeCount >= target) {
                        drinkModel.setContinueDays(r.getContinueDays() + 1);
                    } else {
                        drinkModel.setContinueDays(r.getContinueDays());
                    }
                } else {
                    if (intakeCount >= target) {
                        drinkModel.setContinueDays(1);
                    } else {
                        drinkModel.setContinueDays(0);
                    }
                }
            }
            drinkModel.save();
        } else {
            // Reloaded by id so the update works on the stored row.
            DrinkModel r = LitePal.find(DrinkModel.class, todayDrink.get(0).getId());
            r.setTodayTarget(target);
            // Only the drink that first crosses the target sets the flag and adds a streak day, so
            // later drinks that day add none: 1500 stored plus 600 against 2000 sets it and stores
            // 2100.
            if (!r.isGet() && r.getMl() + intakeCount >= target) {
                r.setGet(true);
                r.setContinueDays(r.getContinueDays() + 1);
            }
            // Written after the check, which needs the old total plus this drink.
            r.setMl(r.getMl() + intakeCount);
            r.save();
        }
        // A new row holds just this drink; otherwise the saved row is read again for the
        // accumulated total.
        if (todayDrink.size() == 0) {
            app.intakeCount = intakeCount;
        } else {
            DrinkModel r = LitePal.find(DrinkModel.class, todayDrink.get(0).getId());
            app.intakeCount = r.getMl();
        }
        refreshProgress();

        dialog.dismiss();
    }

    /**
     * Formatted like the stored day strings so the query for yesterday's record can match.
     */
    public String getYesterdayDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);

        return TimeUtils.date2String(calendar.getTime(), "yyyy-MM-dd");
    }

    /**
     * Stores the picked target in app and PersonSetting row 1, then re-checks today's record: with
     * 1800 ml, raising 2000 to 2500 clears the met flag and takes a day off the streak, while
     * lowering 2000 to 1500 sets it and adds one.
     */
    public void saveDrinkTarget(ScrollPickerView picker, LayoutDialog dialog, View v) {
        int target = Integer.parseInt(pickerAdapter.itemAt(picker.getSelectedPosition()));
        app.drinkTarget = target;
        PersonSetting mySetting = LitePal.find(PersonSetting.class, 1L);
        mySetting.setDrinkTarget(target);
        mySetting.save();

        List<DrinkModel> todayDrink = LitePal.where("day like ?", TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd")).find(DrinkModel.class);
        // 更新今日记录的目标值和打卡状态
        if (todayDrink.size() > 0) {
            DrinkModel r = LitePal.find(DrinkModel.class, todayDrink.get(0).getId());
            r.setTodayTarget(target);
            if (r.isGet()) {
                if (r.getMl() < target) {
                    r.setGet(false);
                    r.setContinueDays(r.getContinueDays() - 1);
                }
            } else {
                // 虽然今天不是打卡，但是设置新目标后，要将断卡的本次数据刷新
                if (r.getMl() >= target) {
                    r.setGet(true);
                    r.setContinueDays(r.getContinueDays() + 1);
                }
            }
            r.save();
        }

        // refreshProgress reads the new app.drinkTarget set above.
        binding.targetText.setText(target + "ml");
        refreshProgress();
        dialog.dismiss();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloading on each show picks up settings and records changed while the fragment was
        // hidden. Before its view exists, onCreateView loads them.
        if (isVisibleToUser && binding != null) {
            loadTodayReminders();
        }
    }
}
