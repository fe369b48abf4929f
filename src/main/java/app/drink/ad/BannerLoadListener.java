package app.drink.ad;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Receives the banner the water tab requests and wires its first ad to the fragment before
 * rendering it.
 */
public class BannerLoadListener implements TTAdNative.NativeExpressAdListener {
    public final DrinkFragment fragment;

    public BannerLoadListener(DrinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String message) {
        Log.e("error", "load error : " + code + ", " + message);
        fragment.adContainer.removeAllViews();
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.size() == 0) {
            return;
        }
        TTNativeExpressAd ad = ads.get(0);
        DrinkFragment.bindAdListener(fragment, ad);
        ad.render();
    }
}
