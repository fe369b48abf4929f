/*
 * Picks the first step after the splash screen. When adSwitchOn is set it loads a splash ad.
 * Otherwise it opens MainActivity if a period length is already stored, PeriodSettingActivity if
 * adCheckOn is set, and in all other cases writes default cycle values into periodBean before
 * opening MainActivity.
 */
package app.splash;

import android.content.Intent;
import android.os.Handler;

import com.pellavio.yjyyb.MyApplication;
import com.pellavio.yjyyb.activity.MainActivity;
import com.pellavio.yjyyb.activity.PeriodSettingActivity;
import com.pellavio.yjyyb.activity.SplashActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainStartRunnable implements Runnable {
    public final SplashActivity activity;

    public MainStartRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (MyApplication.adSwitchOn) {
            SplashActivity.loadSplashAd(activity);
        } else {
            Intent intent;
            if (MyApplication.periodBean.period != 0) {
                intent = new Intent(activity, MainActivity.class);
            } else if (MyApplication.adCheckOn) {
                intent = new Intent(activity, PeriodSettingActivity.class);
            } else {
                // Default cycle: a 28-day period, a duration of 5, and both birth and last set to
                // today's date in yyyy/MM/dd form.
                MyApplication.periodBean.period = 28;
                MyApplication.periodBean.duration = 5;
                SimpleDateFormat periodFormat = new SimpleDateFormat("yyyy/MM/dd");
                MyApplication.periodBean.birth = periodFormat.format(new Date());
                MyApplication.periodBean.last = periodFormat.format(new Date());
                intent = new Intent(activity, MainActivity.class);
            }
            activity.startActivity(intent);
            // The splash activity finishes right after starting the next page, and the delayed
            // task calls finish on it again after 3000 ms.
            activity.finish();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 关闭启动页
                    activity.finish();
                }

            }, 3000);
        }
    }
}
