/*
 * Tests application start-up by calling onCreate again on the same Robolectric application, so the
 * preferences and database from the first start stay in place. restart clears the static period
 * bean and seeds both ad switches, then awaitSwitches polls until the server's answer has changed
 * them. The tests share AppServer's static state, which tearDown resets.
 */
package com.pellavio.yjyyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.pellavio.yjyyb.model.PersonSetting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @After
    public void tearDown() {
        // Stops the server and clears the static raw-body override, so the next test gets normal
        // replies.
        AppServer.stop();
        AppServer.rawBody = null;
    }

    /** Starts the app again against the same prefs and database. */
    private MyApplication restart(boolean adSwitch, boolean adCheck) throws InterruptedException {
        // A null bean makes onCreate rebuild it from the stored prefs. Seeding the switches
        // opposite to the expected answer shows when a reply has arrived.
        MyApplication.periodBean = null;
        MyApplication.adSwitchOn = adSwitch;
        MyApplication.adCheckOn = adCheck;
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.onCreate();
        return app;
    }

    private void awaitSwitches(boolean adSwitch, boolean adCheck) throws InterruptedException {
        // Polls up to 100 times at 50 ms, five seconds in all, until both switches match; the
        // asserts then report the actual values if they never did.
        for (int i = 0; i < 100 && (MyApplication.adSwitchOn != adSwitch || MyApplication.adCheckOn != adCheck); i++) {
            Thread.sleep(50);
        }
        assertEquals(adSwitch, MyApplication.adSwitchOn);
        assertEquals(adCheck, MyApplication.adCheckOn);
    }

    @Test
    public void bootMakesSettingsRowAndKeepsPeriodBeanAcrossRestart() throws Exception {
        assertEquals("vivo", MyApplication.channel);
        PersonSetting setting = LitePal.find(PersonSetting.class, 1L);
        assertEquals(2000, setting.getDrinkTarget());
        assertTrue(setting.isTimeRemind() && setting.isNotify());
        assertEquals("client", setting.getName());
        // the unique name refuses a second settings row
        assertFalse(new PersonSetting().save());

        String firstUse = MyApplication.periodBean.firstUse;
        assertNotNull(firstUse);
        MyApplication.periodBean.period = 30;
        MyApplication.periodBean.last = "2026/12/01";
        // The bean is stored as JSON under periodBean, the key the restart reads back, and
        // firstUse must come back unchanged rather than set anew.
        app.data.local.prefs.PrefsStore.putString(RuntimeEnvironment.getApplication(), "periodBean",
                new com.google.gson.Gson().toJson(MyApplication.periodBean));
        restart(false, false);
        assertEquals(30, MyApplication.periodBean.period);
        assertEquals("2026/12/01", MyApplication.periodBean.last);
        assertEquals(firstUse, MyApplication.periodBean.firstUse);
    }

    @Test
    public void switchesFollowTheServer() throws Exception {
        AppServer.start();
        AppServer.reviewStatus = "1";
        AppServer.normalStatus = "1";
        restart(false, false);
        awaitSwitches(true, true);

        AppServer.reviewStatus = "0";
        AppServer.normalStatus = "0";
        restart(true, true);
        awaitSwitches(false, false);

        // a malformed body turns ads off and the review switch on
        AppServer.rawBody = "<html>";
        restart(true, false);
        awaitSwitches(false, true);
    }

    @Test
    public void noServerLeavesSwitchesAsTheyWere() throws Exception {
        // No server was started, so the request cannot succeed; after a second, the seeded values
        // must still stand.
        restart(true, false);
        Thread.sleep(1000);
        assertTrue(MyApplication.adSwitchOn);
        assertFalse(MyApplication.adCheckOn);
    }
}
