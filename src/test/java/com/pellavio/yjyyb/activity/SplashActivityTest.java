/*
 * Checks SplashActivity's start path. On a first start the non-cancelable PrivacyDialog gates
 * everything, and its agreement links open WebviewActivity. Disagree finishes without starting
 * either SDK. Agree, or an agree flag already in PrefsStore, initialises TTAdSdk and UMConfigure
 * and routes to MainActivity after three seconds of looper time. With adSwitchOn and adCheckOn
 * set, a splash ad fills splashContainer, and skip, countdown end or a load error routes to
 * PeriodSettingActivity instead. reset() clears the static SDK and ad flags so each test starts
 * from the same state.
 */
package com.pellavio.yjyyb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.data.local.prefs.PrefsStore;
import app.ui.dialog.PrivacyDialog;

import c.e.a.ui.AgreementSpan;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.pellavio.yjyyb.MyApplication;
import com.pellavio.yjyyb.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void reset() {
        // policyGranted is a Boolean reset to null, so a later assertEquals with TRUE or FALSE
        // shows which button answered.
        UMConfigure.policyGranted = null;
        UMConfigure.initialized = false;
        TTAdSdk.initialized = false;
        TTAdSdk.loadError = null;
        TTAdSdk.initError = null;
        MyApplication.adSwitchOn = false;
        MyApplication.adCheckOn = false;
    }

    private SplashActivity start() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Fragment commits and posted work run only when the main looper is idled, so the privacy
        // dialog can be found afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private SplashActivity startAgreed() {
        // Stores the flag the agree button writes, so start takes the already-agreed path with no
        // dialog.
        PrefsStore.putBoolean(RuntimeEnvironment.getApplication(), "agree", true);
        return start();
    }

    private static void idle(int seconds) {
        // idleFor moves the looper clock forward, running every task that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String next(SplashActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static PrivacyDialog dialog(SplashActivity activity) {
        return (PrivacyDialog) activity.getSupportFragmentManager().findFragmentByTag("privacyDialog");
    }

    private static Intent tapLink(SplashActivity activity, String title) {
        PrivacyDialog dialog = dialog(activity);
        Spanned text = (Spanned) dialog.contentText.getText();
        int at = text.toString().lastIndexOf(title);
        // Clicks the AgreementSpan over the title's first character, as a tap would. If no span
        // covers that character, getSpans returns an empty array and [0] throws.
        text.getSpans(at, at + 1, AgreementSpan.class)[0].onClick(dialog.contentText);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsConsentWhoseLinksOpenThePages() {
        SplashActivity activity = start();
        PrivacyDialog dialog = dialog(activity);
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(dialog.isCancelable());

        Intent privacy = tapLink(activity, "《隐私政策》");
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        // The link passes the page title and its URL string resource as extras.
        assertEquals(activity.getString(R.string.secrity_pellavio), privacy.getStringExtra("url"));

        Intent agreement = tapLink(activity, "《用户协议》");
        assertEquals(WebviewActivity.class.getName(), agreement.getComponent().getClassName());
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, agreement).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.webview_title)).getText().toString());
        // The page shows the title extra and loads the url extra in its WebView.
        assertEquals(activity.getString(R.string.agreement_pellavio), shadowOf(page.webView).getLastLoadedUrl());
        page.findViewById(R.id.webview_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageWithoutUrlShowsTitleOnly() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class).putExtra("title", "用户协议");
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.webview_title)).getText().toString());
        // Without a url extra nothing is loaded, and only the title is set.
        assertNull(shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void disagreeClosesWithoutSdk() {
        SplashActivity activity = start();
        dialog(activity).disagreeButton.performClick();
        // Disagree reports a refused policy to UMConfigure and finishes before any SDK starts.
        assertEquals(Boolean.FALSE, UMConfigure.policyGranted);
        assertTrue(activity.isFinishing());
        assertFalse(TTAdSdk.initialized);
        assertFalse(UMConfigure.initialized);
    }

    @Test
    public void agreeStartsSdksThenRoutesWithDefaultCycle() {
        SplashActivity activity = start();
        dialog(activity).agreeButton.performClick();
        assertEquals(Boolean.TRUE, UMConfigure.policyGranted);
        assertTrue(PrefsStore.getBoolean(activity, "agree", false));
        assertTrue(TTAdSdk.initialized);
        assertTrue(UMConfigure.initialized);
        // Analytics is set up with the app's channel and automatic page tracking.
        assertEquals(MyApplication.channel, UMConfigure.channel);
        assertEquals(MobclickAgent.PageMode.AUTO, MobclickAgent.pageMode);

        // Routing is delayed, and three seconds of looper time is enough for it to start the next
        // activity.
        idle(3);
        assertEquals(MainActivity.class.getName(), next(activity));
        // Nothing set the cycle before this start, yet the test expects 28 and 5 in periodBean.
        assertEquals(28, MyApplication.periodBean.period);
        assertEquals(5, MyApplication.periodBean.duration);
    }

    @Test
    public void secondStartSkipsConsentAndOpensSavedCycle() {
        // A cycle already in periodBean is kept: 30 is still 30 after routing.
        MyApplication.periodBean.period = 30;
        SplashActivity activity = startAgreed();
        assertNull(dialog(activity));
        assertTrue(TTAdSdk.initialized);
        idle(3);
        assertEquals(MainActivity.class.getName(), next(activity));
        assertEquals(30, MyApplication.periodBean.period);
    }

    @Test
    public void failedAdSdkStartStillRoutes() {
        // An init error leaves TTAdSdk uninitialised, while analytics still starts and routing
        // still runs.
        TTAdSdk.initError = "bad config";
        SplashActivity activity = startAgreed();
        assertFalse(TTAdSdk.initialized);
        assertTrue(UMConfigure.initialized);
        idle(3);
        assertEquals(MainActivity.class.getName(), next(activity));
    }

    private SplashActivity startWithSplashAd() {
        MyApplication.adSwitchOn = true;
        MyApplication.adCheckOn = true;
        SplashActivity activity = startAgreed();
        // The first three seconds let the ad appear before the tests inspect it.
        idle(3);
        return activity;
    }

    @Test
    public void splashAdShowsAndSkipRoutes() {
        SplashActivity activity = startWithSplashAd();
        // While the ad shows, the container has one child, the logo is hidden, skip is shown and
        // no route has started yet.
        assertEquals(1, activity.splashContainer.getChildCount());
        assertEquals(View.INVISIBLE, activity.logoView.getVisibility());
        assertEquals(View.VISIBLE, activity.skipView.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // the stand-in's placeholder: the word, then its 跳过 mark
        ((ViewGroup) activity.splashContainer.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PeriodSettingActivity.class.getName(), next(activity));
    }

    @Test
    public void splashAdCountdownEndRoutes() {
        SplashActivity activity = startWithSplashAd();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Three more seconds, six in all, end the countdown and route.
        idle(3);
        assertEquals(PeriodSettingActivity.class.getName(), next(activity));
    }

    @Test
    public void splashAdLoadErrorRoutes() {
        TTAdSdk.loadError = "no fill";
        SplashActivity activity = startWithSplashAd();
        // A load error adds nothing to the container and routes within the first three seconds.
        assertEquals(0, activity.splashContainer.getChildCount());
        assertEquals(PeriodSettingActivity.class.getName(), next(activity));
    }
}
