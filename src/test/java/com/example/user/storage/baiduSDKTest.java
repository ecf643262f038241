/*
 * Robolectric tests of the banner and interstitial that baiduSDK sets up through sdkManager when
 * MainActivity is created. Each test builds the activity, then moves the main looper's fake clock
 * with idle so the stubs' 1000 ms loads and the 60000 ms cooldown timers fire. Results are read
 * through the InterstitialAppListener that baiduSDK hands to Event, the dialog the stub shows, and
 * exact counts of log lines. start() must clear Event before the build, because the build
 * registers the listener that the tests read back.
 */
package com.example.user.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.appx.BDBannerAd;
import com.ssd.events.Event;
import com.ssd.events.InterstitialAppListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class baiduSDKTest {

    private MainActivity activity;
    /**
     * Listener registered with Event during onCreate; tests show ads and read the loaded state
     * through it.
     */
    private InterstitialAppListener app;

    // baiduSDK's state is static and outlives a test in Robolectric's sandbox: each test starts as a new process would.
    @Before
    public void start() throws Exception {
        // Gives each test a full 60000 ms cooldown at build time, so an optional show at 1 s still
        // has about 59 s to wait.
        Field cooldown = baiduSDK.class.getDeclaredField("sInterstitialCanShowTimerMillisUntilFinished");
        cooldown.setAccessible(true);
        cooldown.setLong(null, 60000);
        // Cleared so that the listener read just after the build is the one this build registered,
        // not one left by an earlier test.
        Event.setInterstitialAppListener(null);
        Event.setUnityAppListener(null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        app = Event.getInterstitialAppListener();
    }

    private static void idle(long millis) {
        // Runs every main-looper task due within millis, including one due exactly at the end; the
        // stubs' postDelayed loads and the cooldown timers run only through this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static long logged(String tag, String message) {
        // Counts entries under tag whose trimmed message equals message exactly; a longer message
        // that only contains it is not counted.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.trim().equals(message)).count();
    }

    @Test
    public void startLaysTheBannerAtTheBottomAndLoadsTheInterstitial() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        BDBannerAd banner = (BDBannerAd) content.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(Gravity.BOTTOM, params.gravity & Gravity.VERTICAL_GRAVITY_MASK);
        // The stub interstitial's load completes 1000 ms after it is asked for.
        idle(1000);
        assertEquals(1, logged("baidu", "ad did load success"));
        assertEquals(1, logged("Baidu:", "Interstitial is loaded!"));

        // Neither a list without baiduSDK nor a second call with it adds a view: the single banner
        // stays.
        sdkManager.setBanner(new String[]{"other"}, activity);
        sdkManager.setBanner(new String[]{"baiduSDK", "other"}, activity);
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void interstitialIsHandedToTheEngineAndAnswersWhetherLoaded() {
        assertNotNull(Event.getUnityAppListener());
        assertFalse(app.isInterstitialLoaded());
        idle(1000);
        assertTrue(app.isInterstitialLoaded());

        // Cleared first so the check shows that neither call registers a new listener.
        Event.setInterstitialAppListener(null);
        sdkManager.setInterstitial(new String[]{"other"}, activity);
        sdkManager.setInterstitial(new String[]{"baiduSDK", "other"}, activity);
        assertNull(Event.getInterstitialAppListener());
    }

    @Test
    public void optionalShowWaitsForTheCooldownAndLoadsAnAdUsedUp() {
        idle(1000);
        // At 1 s the ad is loaded, but the cooldown blocks the optional show.
        app.showInterstitial();
        assertEquals(0, logged("Baidu:", "Interstitial is show!"));
        // The mandatory show goes through despite the cooldown and uses up the ad. Closing it does
        // not reload.
        app.showMandatoryInterstitial();
        ShadowDialog.getLatestDialog().dismiss();
        idle(60500);
        // The cooldown is over, but with no ad loaded this call only starts a load. isLoaded stays
        // false, and the next call, 1 s later, shows.
        app.showInterstitial();
        assertFalse(app.isInterstitialLoaded());
        assertEquals(1, logged("Baidu:", "Interstitial is show!"));
        idle(1000);
        app.showInterstitial();
        assertEquals(2, logged("Baidu:", "Interstitial is show!"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mandatoryShowSkipsTheCooldownAndClosingItRestartsTheCooldownInFull() {
        idle(1000);
        app.showMandatoryInterstitial();
        assertEquals(1, logged("Baidu:", "Interstitial is show!"));
        // The ad stays open 30 s. Closing it at 31 s starts a fresh 60000 ms cooldown:
        // InterstitialCanShow is absent at 90.5 s and logged at 91.5 s. The absence at 90.5 s also
        // shows that the starting cooldown, due at 60 s, logged nothing.
        idle(30000);
        ShadowDialog.getLatestDialog().dismiss();
        idle(59500);
        assertEquals(0, logged("Baidu:", "InterstitialCanShow"));
        idle(1000);
        assertEquals(1, logged("Baidu:", "InterstitialCanShow"));
    }

    @Test
    public void closingStartsAFreshCooldownAndACooldownEndsInAShow() {
        // A 1 s load, then the 60 s starting cooldown, then up to 99 s more: by 160 s one ad has
        // shown with no show call from the test.
        idle(1000 + 60000 + 99000);
        assertEquals(1, logged("Baidu:", "Interstitial is show!"));
        ShadowDialog.getLatestDialog().dismiss();
        idle(59000);
        // 59 s after the close, the new cooldown still blocks this call.
        app.showInterstitial();
        idle(1000);
        // The ad was not reloaded on close. This call, made during the cooldown, started no load
        // either, since a load would have finished within this 1000 ms.
        assertFalse(app.isInterstitialLoaded());
        // Within the next 100 s an ad loads with no call from the test, yet the show count stays
        // at one.
        idle(100000);
        assertTrue(app.isInterstitialLoaded());
        assertEquals(1, logged("Baidu:", "Interstitial is show!"));
    }

    @Test
    public void failedLoadIsRetriedUntilTheNetworkIsBack() {
        // With the network inactive, each load fails and is asked for again. The stub's 1000 ms
        // delay spaces the failures, giving three in 3 s.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
        idle(3000);
        assertFalse(app.isInterstitialLoaded());
        assertEquals(3, logged("Baidu:", "Interstitial is fail loaded!"));
        // Once the network is back, the next retry, due within 1 s, succeeds.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(true);
        idle(1000);
        assertTrue(app.isInterstitialLoaded());
    }
}
