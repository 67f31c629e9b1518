/*
 * Drives SztyActivity through its lifecycle, input and game-script events and checks what reaches
 * the player view, the ad network, the dialogs, the toasts and the started intents. Each test
 * starts from a freshly launched activity with an empty log, sends events through onJniCall, runs
 * the main looper, and then reads the "UnityPlayer", "AdNetwork" and "Game" log tags or the latest
 * dialog or toast.
 */
package com.quabemex.boot.overwrite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quabemex.boot.Launch;
import com.quabemex.boot.SztyActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SztyActivityTest {
    /**
     * Kept so lifecycleReachesPlayer can pause, resume and destroy the same activity after setup.
     */
    private ActivityController<SztyActivity> controller;
    private SztyActivity activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(SztyActivity.class).setup();
        activity = controller.get();
        // Clearing the log here keeps messages written during startup, such as the player's
        // "started", out of every count below.
        ShadowLog.clear();
    }

    private static List<String> log(String tag) {
        // Keeps only the first word of each message, so "showNative yuans2 at 0,100 size 800x500"
        // counts as "showNative".
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg.split(" ")[0]).collect(Collectors.toList());
    }

    private void call(String event, String arg) {
        activity.onJniCall(event, arg);
        // Idling the main looper runs any work the event posted before the test asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int button) {
        // Acts on the newest alert dialog only, so a test must show the dialog it means to click
        // just before clicking.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private View find(String text) {
        return Launch.find(activity.getWindow().getDecorView(), text);
    }

    private void assertOpens(String url) {
        // Each call takes the next started intent, so successive checks match intents in the order
        // they were started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void launchShowsPlayerAndMenu() {
        // The player is expected to be the first child of the content frame, with focus, so keys
        // reach it.
        View player = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(player instanceof UnityPlayer);
        assertTrue(player.isFocused());
        assertNotNull(find("隐私政策"));
        assertEquals(3000, activity.lynxSdk.showStartSplashAdTime);
    }

    @Test
    public void lifecycleReachesPlayer() {
        Intent intent = new Intent("next");
        controller.pause().resume();
        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        activity.onConfigurationChanged(new Configuration());
        controller.windowFocusChanged(false).newIntent(intent);
        assertSame(intent, activity.getIntent());
        controller.destroy();
        // Two trim calls are made, yet the list holds only two "lowMemory" entries: one from
        // onLowMemory and exactly one from the trims.
        assertEquals(List.of("pause", "resume", "lowMemory", "lowMemory", "configurationChanged",
                "windowFocusChanged", "newIntent", "destroy"), log("UnityPlayer"));
    }

    @Test
    public void inputReachesPlayer() {
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        // A plain key must go to the player without opening the exit dialog that Back opens.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        assertTrue(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0)));
        // A multiple-character event through dispatchKeyEvent is the fifth event the player is
        // expected to receive.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, "abc", 0, 0)));
        assertEquals(List.of("injectEvent", "injectEvent", "injectEvent", "injectEvent", "injectEvent"), log("UnityPlayer"));
    }

    @Test
    public void backAsksBeforeLeaving() {
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Cancel reports 10000 and must leave the process alive; the second Back then checks the
        // dialog again before Exit (10001) kills it.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("Exit the game?", dialogMessage());
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void unityQuitKillsAndUnloadMovesToBack() {
        // Unloading moves the task to the back without finishing or killing anything; only
        // quitting kills the process.
        activity.onUnityPlayerUnloaded();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing() || ShadowProcess.wasKilled(Process.myPid()));
        activity.onUnityPlayerQuitted();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void bannerOnFirstAndSixthCallAndOnSdkInitialized() {
        for (int i = 1; i <= 6; i++) {
            call("showTest1", "");
            // One banner log after calls one to five and two after the sixth;
            // OnSdkInitializedEvent is then expected to add a third.
            assertEquals(i < 6 ? 1 : 2, log("AdNetwork").size());
        }
        call("OnSdkInitializedEvent", "");
        assertEquals(3, log("AdNetwork").size());
    }

    @Test
    public void interstitialOfPlacement() {
        call("openInterstitial", "2");
        assertEquals("Interstitial ad: interstitial2", dialogMessage());
    }

    @Test
    public void rewardOnlyWhenWatched() {
        call("openRewardAd", "DoubleGold");
        click(AlertDialog.BUTTON_POSITIVE);
        // Watching to the end logs one "Game" message; closing early adds none and shows the toast
        // instead.
        assertEquals(List.of("callVideoSuccess:"), log("Game"));
        call("openRewardAd", "DoubleGold");
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, log("Game").size());
        assertEquals("看完视频才有奖励发放哦！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void levelVideoOnEveryThirdRequest() {
        for (int i = 1; i <= 6; i++) {
            call("openRewardAd", "LevelVideo");
            // Integer division gives the expected count: calls 1 and 2 give 0, calls 3 to 5 give
            // 1, call 6 gives 2.
            assertEquals(i / 3, log("AdNetwork").stream().filter("showRewardVideo"::equals).count());
        }
    }

    @Test
    public void nativeAdsAtFixedOrConfiguredPlacement() {
        call("showNativeAd", "yuans2");
        FrameLayout.LayoutParams fixed = (FrameLayout.LayoutParams) find("Native ad: yuans2").getLayoutParams();
        // yuans2 is expected at fixed margins and size, while yuans16 below takes its values from
        // the configuration; an unknown name shows nothing.
        assertEquals(List.of(0, 100, 800, 500), List.of(fixed.leftMargin, fixed.topMargin, fixed.width, fixed.height));
        call("showNativeAd", "yuans16");
        FrameLayout.LayoutParams configured = (FrameLayout.LayoutParams) find("Native ad: yuans16").getLayoutParams();
        assertEquals(List.of(0, 900, 720, 300), List.of(configured.leftMargin, configured.topMargin, configured.width, configured.height));
        call("showNativeAd", "unknown");
        assertNull(find("Native ad: unknown"));
    }

    @Test
    public void closeNativeAdClosesTheLastShown() {
        call("showNativeAd", "yuans1");
        call("showNativeAd", "yuans3");
        // An empty argument closes only the most recent native ad, yuans3, and keeps yuans1.
        call("closeNativeAd", "");
        assertNull(find("Native ad: yuans3"));
        assertNotNull(find("Native ad: yuans1"));
    }

    @Test
    public void toastWhenMoneyIsShort() {
        call("openToast", "");
        assertEquals("金钱不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyAndAgreementOpenTheirUrls() {
        call("showPrivacyPolicy", "");
        assertOpens("https://example.com/privacy");
        call("showUserAgreement", "");
        assertOpens("https://example.com/agreement");
        // The floating menu entries must open the same pages as the script events.
        find("隐私政策").performClick();
        assertOpens("https://example.com/privacy");
        find("用户协议").performClick();
        assertOpens("https://example.com/agreement");
    }

    @Test
    public void moreGames() {
        call("showMoreGame", "");
        assertEquals("More games", dialogMessage());
    }

    @Test
    public void configAndTestCalls() {
        assertEquals("0+0+3", activity.getAdPosValueJ2C("LevelVideo", ""));
        // A missing key gives null, as Properties.getProperty does, not an empty string.
        assertNull(activity.getAdPosValueJ2C("missing", ""));
        assertEquals("aaa2", activity.test442("a", "b"));
    }
}
