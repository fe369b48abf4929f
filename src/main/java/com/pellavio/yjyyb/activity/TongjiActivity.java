/*
 * Drink statistics screen. onCreate binds the views through ChartViewHolder and, when the ad
 * switch is on, requests one banner. showRecords then reads DrinkModel rows for the last
 * CHART_DAYS days, oldest first and ending today. The ml per day feeds the chart and today's
 * intake, and the last two days' rows decide the streak, target and reached texts. bindExpressAd
 * attaches interaction and dislike handling for this activity to a loaded ad.
 */
package com.pellavio.yjyyb.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.splash.DislikeCallback;
import app.splash.ExpressAdInteractionListener;
import app.splash.TongjiAdListener;
import app.ui.binding.ChartViewHolder;

import com.blankj.utilcode.util.TimeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pellavio.yjyyb.MyApplication;
import com.pellavio.yjyyb.R;
import com.pellavio.yjyyb.model.DrinkModel;
import com.pellavio.yjyyb.model.PersonSetting;

import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

/**
 * Drink statistics: the streak, today's intake against its target and the last days' intake as a
 * chart, from the records DrinkFragment keeps (one DrinkModel per day).
 */
public class TongjiActivity extends AppCompatActivity {
    public static final int CHART_DAYS = 7;

    public ChartViewHolder binding;
    public FrameLayout adContainer;

    public static void bindExpressAd(TongjiActivity activity, TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new ExpressAdInteractionListener(activity));
        ad.setDislikeCallback(activity, new DislikeCallback(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongji);
        binding = new ChartViewHolder(findViewById(R.id.tongji_root),
                findViewById(R.id.chart_view), findViewById(R.id.back_button),
                findViewById(R.id.center_layout), findViewById(R.id.center_text_layout),
                findViewById(R.id.adContainer), findViewById(R.id.center_body),
                findViewById(R.id.left_title_row), findViewById(R.id.left_value_row),
                findViewById(R.id.right_title_row), findViewById(R.id.right_value_row),
                findViewById(R.id.footer_row), findViewById(R.id.tongji_title),
                findViewById(R.id.streak_text), findViewById(R.id.today_intake_text),
                findViewById(R.id.today_target_text), findViewById(R.id.today_state_text));
        adContainer = binding.adContainer;
        binding.backButton.setOnClickListener(v -> finish());
        if (MyApplication.adSwitchOn) {
            // The container is emptied before the request, so a new banner replaces any view
            // already in it.
            adContainer.removeAllViews();
            TTAdSdk.getAdManager().createAdNative(this)
                    .loadBannerExpressAd(new AdSlot.Builder()
                            .setCodeId("YOUR_AD_CODE_ID")
                            .setSupportDeepLink(true)
                            .setAdCount(1)
                            .setExpressViewAcceptedSize(600.0F, 0.0F)
                            .build(), new TongjiAdListener(this));
        }
        showRecords();
    }

    public void showRecords() {
        Calendar calendar = Calendar.getInstance();
        // Starts at the oldest day: with CHART_DAYS 7 the calendar goes back 6 days. The seven
        // one-day steps of the loop then end on today, at index 6.
        calendar.add(Calendar.DATE, 1 - CHART_DAYS);
        String[] days = new String[CHART_DAYS];
        int[] intakes = new int[CHART_DAYS];
        DrinkModel yesterday = null;
        DrinkModel today = null;
        for (int i = 0; i < CHART_DAYS; i++) {
            days[i] = TimeUtils.date2String(calendar.getTime(), "MM-dd");
            List<DrinkModel> records = LitePal.where("day like ?",
                    TimeUtils.date2String(calendar.getTime(), "yyyy-MM-dd")).find(DrinkModel.class);
            // Only the first matching row counts; a day with no row charts as 0 ml.
            DrinkModel record = records.size() == 0 ? null : records.get(0);
            intakes[i] = record == null ? 0 : record.getMl();
            // The shift keeps the last two days. After the loop, today holds index 6's record and
            // yesterday holds index 5's, and either may be null.
            yesterday = today;
            today = record;
            calendar.add(Calendar.DATE, 1);
        }
        binding.chartView.drawChart(days, intakes);

        // Without a record today the streak is yesterday's, as long as yesterday reached its target
        int streak;
        int target;
        if (today != null) {
            streak = today.getContinueDays();
            target = today.getTodayTarget();
        } else {
            // Example: with no row today and yesterday reached with continueDays 5, the streak
            // shows 5; if yesterday missed or has no row, it shows 0. The target then comes from
            // settings row 1, because no day row has it.
            streak = yesterday != null && yesterday.isGet() ? yesterday.getContinueDays() : 0;
            target = LitePal.find(PersonSetting.class, 1L).getDrinkTarget();
        }
        binding.streakText.setText(streak + "天");
        // Read from the chart array, so it shows 0ml when today has no row.
        binding.intakeText.setText(intakes[CHART_DAYS - 1] + "ml");
        binding.targetText.setText(target + "ml");
        binding.stateText.setText(today != null && today.isGet() ? "今日已达标" : "今日未达标");
    }
}
