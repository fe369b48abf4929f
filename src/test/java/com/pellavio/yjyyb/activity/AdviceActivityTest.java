/*
 * Tests the feedback screen against the server. An empty submission is refused with a toast and
 * the screen stays open, while text is acknowledged, closes the screen and reaches the server in
 * the background.
 */
package com.pellavio.yjyyb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.pellavio.yjyyb.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class AdviceActivityTest {

    @After
    public void tearDown() {
        AppServer.stop();
        // The feedback list is static and shared; clearing it keeps later tests from seeing this
        // test's entries.
        AppServer.feedback.clear();
    }

    @Test
    public void feedbackReachesTheServerAndEmptyTextIsRefused() throws Exception {
        AppServer.start();
        AdviceActivity activity = Robolectric.setupActivity(AdviceActivity.class);
        activity.findViewById(R.id.submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.advice_text)).setText("提醒声音再大一点");
        activity.findViewById(R.id.submit).performClick();
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The post arrives asynchronously, so this waits up to five seconds, 100 polls at 50 ms,
        // before reading the first entry.
        for (int i = 0; i < 100 && AppServer.feedback.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("提醒声音再大一点", AppServer.feedback.get(0));
    }
}
