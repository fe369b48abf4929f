/*
 * Opens the page that follows the splash screen. It opens MainActivity when periodBean.period is
 * non-zero, and PeriodSettingActivity when adCheckOn is set. In every other case it stores a
 * 28-day period, a duration of 5 and today's date as birth and last before opening MainActivity.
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

public class SplashNextRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashNextRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(){
        Intent intent;
        if (MyApplication.periodBean.period != 0) {
            intent = new Intent(activity, MainActivity.class);
        } else if (MyApplication.adCheckOn) {
            intent = new Intent(activity, PeriodSettingActivity.class);
        } else {
            MyApplication.periodBean.period = 28;
            MyApplication.periodBean.duration = 5;
            // Both stored dates use the yyyy/MM/dd pattern.
            SimpleDateFormat periodFormat = new SimpleDateFormat("yyyy/MM/dd");
            MyApplication.periodBean.birth = periodFormat.format(new Date());
            MyApplication.periodBean.last = periodFormat.format(new Date());
            intent = new Intent(activity, MainActivity.class);
        }

        // The next page opens without a transition animation, and the splash activity is finished
        // 3000 ms later rather than at once.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 关闭启动页
                activity.finish();
            }
        }, 3000);
    }

}
