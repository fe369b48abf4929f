/*
 * Receives native express ads for TongjiActivity: it renders the first ad, sets it to rotate every
 * 10 seconds and binds it through TongjiActivity.bindExpressAd; load errors are only logged.
 */
package app.splash;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pellavio.yjyyb.activity.TongjiActivity;

import java.util.List;

public class TongjiAdListener implements TTAdNative.NativeExpressAdListener {
    public final TongjiActivity activity;

    public TongjiAdListener(TongjiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        Log.e ("TAG", "onError: "+code + "    " +message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // Only the first ad is used, so the list must hold at least one ad.
        TTNativeExpressAd ad = ads.get(0);
        ad.render();
        // 10 * 1000 ms gives a 10-second rotation interval.
        ad.setSlideIntervalTime(10 *1000);
        TongjiActivity.bindExpressAd(activity,ad);
    }
}
