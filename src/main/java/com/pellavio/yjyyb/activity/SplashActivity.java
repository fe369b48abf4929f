/*
 * Runs the launch flow: it either starts SDK setup at once, when the "agree" pref is already set,
 * or first shows a PrivacyDialog whose listener holds this activity. Once the ad SDK init reports
 * success or failure, Umeng is configured and MainStartRunnable is posted 3 seconds later. The
 * static helpers take the activity as a parameter so that runnables and listeners can drive the
 * later steps: loading the splash ad into adNative and posting SplashNextRunnable.
 */
package com.pellavio.yjyyb.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.data.local.prefs.PrefsStore;
import app.splash.MainStartRunnable;
import app.splash.SplashAdListener;
import app.splash.SplashNextRunnable;
import app.ui.dialog.PrivacyDialog;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.pellavio.yjyyb.MyApplication;
import com.pellavio.yjyyb.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * SplashActivity启动页，处理隐私协议、初始化SDK并加载开屏广告
 */
public class SplashActivity extends FragmentActivity {

    public View logoView;
    public FrameLayout splashContainer;
    public View skipView;
    public TTAdNative adNative;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // 初始化视图
        splashContainer = findViewById(R.id.splash_container);
        skipView = findViewById(R.id.skip_view);
        logoView = findViewById(R.id.logo_view);

        if (PrefsStore.getBoolean(SplashActivity.this, "agree", false)) {
            // 初始化穿山甲广告SDK
            initAdSdk();
        } else {
            PrivacyDialog dialog = new PrivacyDialog();
            dialog.listener = new SplashPolicyCallback(this, dialog);
            dialog.show(getSupportFragmentManager(), "privacyDialog");
        }
    }

    /**
     * Umeng setup and the rest of start-up run from either callback, so a failed init still moves
     * on.
     */
    public final void initAdSdk() {
        // Umeng setup and the rest of the start-up run from either callback, so a failed init
        // still moves on.
        TTAdSdk.init(SplashActivity.this, new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .appName("月经孕育宝")
                .useTextureView(false)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(false)
                .build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                initUmengAndGoNext(SplashActivity.this);
            }

            @Override
            public void fail(int code, String message) {
                initUmengAndGoNext(SplashActivity.this);
            }
        });
    }

    /**
     * Static so outside callbacks can continue the flow. The 3000 ms delay means MainStartRunnable
     * runs at least three seconds after the SDK callback.
     */
    public static void initUmengAndGoNext(SplashActivity activity) {
        // 初始化友盟
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(activity, "YOUR_UMENG_APP_KEY", MyApplication.channel, 1, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // 延迟3秒后继续启动流程
        new Handler().postDelayed(new MainStartRunnable(activity), 3000);
    }

    /**
     * Keeps the TTAdNative on the activity, then requests a splash ad for a 1080×1920 slot.
     * SplashAdListener receives the result, and 5000 ms is the load timeout.
     */
    public static void loadSplashAd(SplashActivity activity) {
        // 加载开屏广告
        activity.adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // 创建广告位参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setImageAcceptedSize(1080, 1920)
                .setSplashButtonType(2)
                .setDownloadType(0)
                .build();
        activity.adNative.loadSplashAd(adSlot, new SplashAdListener(activity), 5000);
    }

    public static void postNextPage(SplashActivity activity) {
        // Posts SplashNextRunnable to run on a later pass of the current thread's message loop
        // instead of immediately.
        new Handler().post(new SplashNextRunnable(activity));
    }

    /**
     * The privacy dialog's listener: its buttons report the choice through the activity and close
     * the dialog.
     */
    public static class SplashPolicyCallback implements PrivacyDialog.PrivacyDialogListener {
        public final SplashActivity activity;
        public final PrivacyDialog dialog;

        public SplashPolicyCallback(SplashActivity activity, PrivacyDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }
    }

    /**
     * Static entry point for starting SDK setup on a given activity, e.g. once consent has been
     * given.
     */
    public static void startSdkInit(SplashActivity activity) {
        activity.initAdSdk();
    }
}
