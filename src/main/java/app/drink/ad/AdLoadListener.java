/*
 * Handles the result of the banner ad request made by CalendarFragment. A failed load empties the
 * fragment's ad container. A successful load keeps only the first ad in fragment.expressAd and
 * sets its slide interval. It then attaches the interaction, dislike and download listeners, all
 * bound to the same fragment, and only after that calls render().
 */
package app.drink.ad;

import android.util.Log;

import app.ui.dialog.DislikeDialog;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class AdLoadListener implements TTAdNative.NativeExpressAdListener {

    public final CalendarFragment fragment;

    public AdLoadListener(CalendarFragment fragment) {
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
        fragment.expressAd = ads.get(0);
        // The slide interval here is 1000 ms.
        fragment.expressAd.setSlideIntervalTime(1000);
        // Listeners are bound before render() so that render callbacks reach the interaction
        // listener.
        bindAdListener(fragment.expressAd);
        fragment.expressAd.render();
        Log.i("test", "Load Success");
    }

    private void bindAdListener(TTNativeExpressAd expressAd) {
        expressAd.setExpressInteractionListener(new ExpressInteractionListener(fragment));
        bindDislike(expressAd);
        // 下载类广告才设置下载监听
        if (expressAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Only download-type ads get a download listener.
            return;
        }
        expressAd.setDownloadListener(new ExpressDownloadListener(fragment));
    }

    private void bindDislike(TTNativeExpressAd ad) {

        DislikeInfo info = ad.getDislikeInfo();

        if (info == null || info.getFilterWords() == null) {
            return;
        }
        // The custom dialog is attached only when the ad offers at least one filter word. With no
        // dislike info, or with an empty list, the ad keeps whatever dislike handling the SDK
        // provides.
        if (!info.getFilterWords().isEmpty()) {
            DislikeDialog dislikeDialog = new DislikeDialog(fragment.getContext(), info);
            dislikeDialog.personalizeCallback = new DislikeSelectListener(fragment);
            dislikeDialog.callback = new DislikeDismissListener(fragment);
            ad.setDislikeDialog(dislikeDialog);
        }
    }
}
