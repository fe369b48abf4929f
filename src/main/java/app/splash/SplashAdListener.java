/*
 * Handles the splash ad result for SplashActivity. Load errors, timeouts, a skip and the end of
 * the ad's display time all move on through SplashActivity.postNextPage. A loaded ad's view
 * replaces the splash container's contents, the logo is hidden and the skip view is shown. For
 * download-type ads a listener also shows short toasts as the download changes state.
 */
package app.splash;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.pellavio.yjyyb.activity.SplashActivity;

public class SplashAdListener implements TTAdNative.SplashAdListener {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        Log.e("error", code + ":" + message);
        SplashActivity.postNextPage(this.activity);
    }

    @Override
    public void onTimeout() {
        SplashActivity.postNextPage(this.activity);
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        // A null ad returns without calling postNextPage.
        if (ad == null) {
            return;
        }

        View view = ad.getSplashView();
        // Moves on at once when there is no ad view, no container, or the activity is already
        // finishing.
        if (view == null || activity.splashContainer == null || activity.isFinishing()) {
            SplashActivity.postNextPage(this.activity);
        } else {
            activity.splashContainer.removeAllViews();
            //把SplashView 添加到ViewGroup中
            activity.splashContainer.addView(view);

            activity.logoView.setVisibility(View.INVISIBLE);
            activity.skipView.setVisibility(View.VISIBLE);
        }

        // The interaction listener is attached in both branches above, including after
        // postNextPage has already been called.
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener(){
            @Override
            public void onAdClicked(View view, int type) {
                Log.d("tag","onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d("tag","onAdShow");
            }

            @Override
            public void onAdSkip(){
                Log.d("tag","onAdSkip");
                // Skip and time-over both go to the next page; clicks and shows are only logged.
                SplashActivity.postNextPage(SplashAdListener.this.activity);
            }

            @Override
            public void onAdTimeOver() {
                Log.d("tag","onAdTimeOver");
                SplashActivity.postNextPage(SplashAdListener.this.activity);
            }
        });

        //如果是下载类型的广告，设置app下载监听
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
            // Only ads whose interaction type is download get this listener.
            ad.setDownloadListener(new TTAppDownloadListener() {
                // Limits the in-progress toast to the first onDownloadActive call; pause, failure,
                // finish and install show a toast on every call.
                public boolean hasShow = false;

                @Override
                public void onIdle() {}

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!hasShow) {
                        Toast.makeText(SplashAdListener.this.activity, "下载中...", Toast.LENGTH_SHORT).show();
                        hasShow = true;
                    }
                }
                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    Toast.makeText(SplashAdListener.this.activity, "下载暂停...", Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    Toast.makeText(SplashAdListener.this.activity, "下载失败...", Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    Toast.makeText(SplashAdListener.this.activity, "下载成功...", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    Toast.makeText(SplashAdListener.this.activity, "安装完成...", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
