/*
 * Process-wide startup. It initialises the utility and LitePal libraries, reads the install
 * channel from the manifest meta-data, restores the saved cycle from prefs, creates the default
 * water settings row and starts two asynchronous switch requests. The static fields are what every
 * screen reads. adSwitchOn and adCheckOn are not assigned here, so they stay false until something
 * else sets them.
 */
package com.pellavio.yjyyb;

import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.text.TextUtils;

import app.data.local.prefs.PrefsStore;
import app.network.NormalSwitchCallback;
import app.network.ReviewSwitchCallback;

import c.e.a.bean.PeriodBean;
import c.e.a.util.CycleCalendar;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.pellavio.yjyyb.model.PersonSetting;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.litepal.LitePal;

/**
 * Holds the state every screen reads: channel, the two server switches, the cycle and the day's
 * water figures.
 */
public class MyApplication extends Application {
    public static String channel;
    public static boolean adSwitchOn;
    public static boolean adCheckOn;
    public static PeriodBean periodBean;
    public static Typeface typeface;

    public int drinkTarget;
    public int intakeCount;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        LitePal.initialize(this);
        try {
            channel = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        typeface = Typeface.DEFAULT;
        // 必须在 loadMonth 之前
        CycleCalendar.init(this);

        // An empty string means no cycle was saved, so a fresh PeriodBean is used; otherwise the
        // JSON saved on earlier runs is parsed back.
        String periodJson = PrefsStore.getString(this, "periodBean", "");
        periodBean = TextUtils.isEmpty(periodJson) ? new PeriodBean()
                : new Gson().fromJson(periodJson, PeriodBean.class);
        // firstUse is stamped once, as today's date in yyyy/MM/dd. It is written back at once so
        // later starts keep that first date.
        if (periodBean.firstUse == null) {
            periodBean.firstUse = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
            PrefsStore.putString(this, "periodBean", new Gson().toJson(periodBean));
        }

        // 饮水设置，id 为 1
        if (LitePal.find(PersonSetting.class, 1L) == null) {
            // Settings row 1 is made only when it is missing, with a 2000 ml daily target and time
            // reminders every 3 hours with notifications on; other screens look it up by id 1.
            PersonSetting setting = new PersonSetting();
            setting.setId(1);
            setting.setDrinkTarget(2000);
            setting.setTimeRemind(true);
            setting.setDuration(3);
            setting.setNotify(true);
            setting.save();
        }

        // 广告开关与审核开关
        OkHttpClient client = new OkHttpClient();
        // Both calls are queued on OkHttp's background threads and return at once, so onCreate
        // ends before either switch answer is in.
        client.newCall(new Request.Builder().url(getString(R.string.review_switch_url)).build())
                .enqueue(new ReviewSwitchCallback(this));
        client.newCall(new Request.Builder().url(getString(R.string.normal_switch_url)).build())
                .enqueue(new NormalSwitchCallback(this));
    }
}
