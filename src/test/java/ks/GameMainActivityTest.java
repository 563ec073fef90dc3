/*
 * Launches the app through AppStart, then drives GameMainActivity's static calls the way the
 * game's script makes them. It checks each path by reading ShadowLog messages by tag, so the exact
 * wording and order of those log lines is what each test relies on. Ad and SDK answers are posted
 * to the main looper, so tests run idle() before reading results that come from those answers.
 * Toasts and the quit dialog are checked through ShadowToast and ShadowAlertDialog.
 */
package ks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import java.util.List;
import java.util.stream.Collectors;

import ks.utils.LogUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each job of the app, started from the launcher as the README's start does, then driven through
 * GameMainActivity's static calls as the game's script makes them.
 */
@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {

    /**
     * The exact toast text expected when a video call is refused or finds no ready ad; keep it
     * identical to the text GameMainActivity shows.
     */
    private static final String NO_AD = "暂无广告，请稍后再试";
    /**
     * ECAdType names in the form ECAd writes them at the start of each log line; the lifecycle
     * test expects every one of them to get each call.
     */
    private static final String[] AD_TYPES = {"BANNER", "INTERSTITIAL", "REWARDVIDEO", "FULLVIDEO", "FEED", "INFEED"};

    /**
     * The controllers of the launch in start order: the splash first, then the main screen.
     */
    private List<ActivityController<? extends Activity>> started;
    private GameMainActivity main;

    @Before
    public void setUp() throws Exception {
        // The video windows are static and outlive the activity of an earlier test.
        ReflectionHelpers.setStaticField(GameMainActivity.class, "mRewardVideoTime", 0L);
        // Resetting both times to 0 means no earlier show is on record, so the first video call of
        // each test is never refused by the time window.
        ReflectionHelpers.setStaticField(GameMainActivity.class, "mFullVideoTime", 0L);
        started = AppStart.launch();
        // The main screen is taken as the last started activity, because the splash starts it and
        // nothing starts after it.
        main = (GameMainActivity) started.get(started.size() - 1).get();
    }

    /**
     * Returns only the message text for the tag, oldest first, over every log line written since
     * the test began.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static String lastLog(String tag) {
        List<String> logs = logs(tag);
        // Reads the newest message; an empty log for the tag gives get(-1), which throws
        // IndexOutOfBoundsException.
        return logs.get(logs.size() - 1);
    }

    private static long count(String tag, String prefix) {
        // Counts messages by prefix, so "BANNER showAd" also matches lines that carry an ad id
        // after it.
        return logs(tag).stream().filter(msg -> msg.startsWith(prefix)).count();
    }

    private static void idle() {
        // Runs every task already due on the main looper, which is where the ad listeners and the
        // UI-thread calls are answered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertFullScreen(Activity activity) {
        // Tests the FLAG_FULLSCREEN bit in the window attributes, which is the flag
        // ScreenUtils.screenFull sets.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void appStartShowsTheSplashAdThenTheMainScreen() {
        assertEquals(2, started.size());
        Activity splash = started.get(0).get();
        assertTrue(splash instanceof GameSplashActivity);
        assertFullScreen(splash);
        // The splash must already be finishing once launch() returns, because it started the main
        // screen.
        assertTrue(splash.isFinishing());
        // Only the first two SDK messages are compared, so the order is fixed: attachBaseContext
        // must come before onApplicationCreate, and both must receive the same Application.
        assertEquals(List.of("attachBaseContext " + main.getApplication(), "onApplicationCreate " + main.getApplication()),
                logs("ECUnionSDK").subList(0, 2));
        assertTrue(logs("ECSplashMgr").contains("showSplash " + AdConstant.SPLASH_ID));
        assertEquals(List.of("splash onAdReady", "splash onAdShow", "splash onAdDismissed"), logs("GameSplashActivity"));
    }

    @Test
    public void mainScreenStartCreatesTheAdsAndLogsIn() {
        assertSame(main, GameMainActivity.mGameMainActivity);
        assertFullScreen(main);
        assertTrue(logs("ECUnionSDK").contains("onMainActivityCreate " + main));
        assertEquals("onCreate: local", logs("GameMainActivity").get(0));
        // The first eight ECAd lines fix the creation order; each video is loaded straight after
        // it is created and before the next ad is created, and the other four types are only
        // created.
        assertEquals(List.of("BANNER created", "INTERSTITIAL created", "REWARDVIDEO created", "REWARDVIDEO loadAd 1000001495",
                "FULLVIDEO created", "FULLVIDEO loadAd 1000001490", "FEED created", "INFEED created"),
                logs("ECAd").subList(0, 8));
        assertTrue(logs("GameMainActivity").containsAll(List.of("rewardVideo onAdReady", "fullVideo onAdReady", "login onSuccess ")));
        // Exactly one sign-in during startup; loginSignsInAGuest builds on this count.
        assertEquals(1, count("ECUnionSDK", "login"));
    }

    @Test
    public void lifecycleCallsReachTheSdkAndEachAd() {
        ActivityController<? extends Activity> controller = started.get(1);
        Configuration config = new Configuration(main.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The controller runs a full pause, stop and restart cycle, plus a new intent, a state
        // save and a rotation to landscape, so every activity callback the ads forward to fires at
        // least once.
        controller.pause().stop().restart().start().resume().newIntent(new Intent("again"))
                .saveInstanceState(new Bundle()).configurationChange(config);
        // Activity results and permission results are not part of the controller's cycle, so they
        // are called directly on the activity.
        main.onActivityResult(7, Activity.RESULT_OK, null);
        main.onRequestPermissionsResult(8, new String[]{"p"}, new int[]{0});
        controller.pause().stop().destroy();
        // Application-level callbacks are invoked by hand, because nothing in the test environment
        // triggers them for this app.
        GameApp app = (GameApp) main.getApplication();
        app.onConfigurationChanged(config);
        app.onLowMemory();
        app.onTerminate();

        for (String call : new String[]{"onStart", "onRestart", "onResume", "onPause", "onStop", "onDestroy",
                "onNewIntent", "onSaveInstanceState", "onConfigurationChanged"}) {
            for (String type : AD_TYPES) {
                // Only "not zero" is checked, because onStart, onResume and the others already ran
                // once during launch, so the exact counts depend on how far startup went.
                assertNotEquals(type + " " + call, 0, count("ECAd", type + " " + call));
            }
        }
        // "onNewIntent Intent { act=again" is a prefix of Intent.toString(), so any extra intent
        // fields after the action still match.
        for (String call : new String[]{"onRestart", "onNewIntent Intent { act=again", "onConfigurationChanged",
                "onActivityResult 7 -1", "onRequestPermissionsResult 8 [p] [0]", "onDestroy",
                "onApplicationConfigurationChanged", "onApplicationLowMemory", "onApplicationTerminate"}) {
            assertNotEquals(call, 0, count("ECUnionSDK", call));
        }
        // The static reference still points at this activity after onDestroy.
        assertSame(main, GameMainActivity.mGameMainActivity);
    }

    @Test
    public void bannerShowsAndHides() {
        GameMainActivity.showBannerAdForVisibility(true);
        GameMainActivity.showBanner();
        idle();
        // Both the visibility call and showBanner each request one show; for example, 1 from
        // showBannerAdForVisibility(true) plus 1 from showBanner gives 2.
        assertEquals(2, count("ECAd", "BANNER showAd 1000001492"));
        assertEquals(2, count("GameMainActivity", "banner onAdShow"));
        GameMainActivity.setBannerShow(false);
        // Hiding is checked without idle(), so setBannerShow(false) must reach the ad at once
        // rather than through a posted task.
        assertEquals("BANNER setVisibility false", lastLog("ECAd"));
    }

    @Test
    public void feedShowsTheGivenAdAndHides() {
        GameMainActivity.showFeedAdForVisibility(true, 1);
        GameMainActivity.showFeedAd(0);
        idle();
        // The index passed selects the feed id one higher: 1 gives YOUR_FEED_ID_2 and 0 gives
        // YOUR_FEED_ID_1.
        assertTrue(logs("ECAd").containsAll(List.of("FEED showAd YOUR_FEED_ID_2", "FEED showAd YOUR_FEED_ID_1")));
        assertEquals(2, count("GameMainActivity", "feed onAdShow"));
        GameMainActivity.setFeedShow(false);
        assertEquals("FEED setVisibility false", lastLog("ECAd"));
    }

    @Test
    public void infeedShowsAndHides() {
        GameMainActivity.showInfeedAdForVisibility(true);
        GameMainActivity.showInfeedAd();
        idle();
        assertEquals(2, count("ECAd", "INFEED showAd 1000001168"));
        assertEquals(2, count("GameMainActivity", "infeed onAdShow"));
        GameMainActivity.setInfeedShow(false);
        assertEquals("INFEED setVisibility false", lastLog("ECAd"));
    }

    @Test
    public void visibleCallsRequestAnAdOnlyOnTheFirstAndSixth() {
        // Traced per pass: passes 1 to 5 leave each showAd count at 1, and the sixth true call
        // raises it to 2. Banner and infeed get a false call in each pass, while feed does not,
        // and all three still follow the same count.
        for (int call = 1; call <= 6; call++) {
            GameMainActivity.showBannerAdForVisibility(true);
            GameMainActivity.showFeedAdForVisibility(true, 0);
            GameMainActivity.showInfeedAdForVisibility(true);
            GameMainActivity.showBannerAdForVisibility(false);
            GameMainActivity.showInfeedAdForVisibility(false);
            // Only the sixth visible call may request another ad, so the expected count stays at 1
            // until call 6.
            int expected = call < 6 ? 1 : 2;
            assertEquals(expected, count("ECAd", "BANNER showAd"));
            assertEquals(expected, count("ECAd", "FEED showAd"));
            assertEquals(expected, count("ECAd", "INFEED showAd"));
        }
    }

    @Test
    public void storedVisibilityIsAppliedAgainWhenTheAdIsReady() {
        GameMainActivity.showBannerAdForVisibility(true);
        GameMainActivity.showFeedAdForVisibility(true, 0);
        GameMainActivity.showInfeedAdForVisibility(true);
        // Each hide is logged once now, and again once idle() delivers the ads' ready answers,
        // giving 2 setVisibility false lines per type.
        GameMainActivity.setBannerShow(false);
        GameMainActivity.setFeedShow(false);
        GameMainActivity.setInfeedShow(false);
        idle();
        for (String type : new String[]{"BANNER", "FEED", "INFEED"}) {
            assertEquals(type, 2, count("ECAd", type + " setVisibility false"));
        }
    }

    @Test
    public void interstitialShowsTheGivenAd() {
        // Index 2 picks YOUR_INTERSTITIAL_ID_3, following the same index-plus-one rule as the
        // feed.
        GameMainActivity.showInterstitialAd(2);
        idle();
        assertTrue(logs("ECAd").contains("INTERSTITIAL showAd YOUR_INTERSTITIAL_ID_3"));
        assertTrue(logs("GameMainActivity").containsAll(List.of("interstitial onAdShow", "interstitial onAdDismissed")));
    }

    @Test
    public void rewardVideoRewardsTheGameThenReloads() {
        GameMainActivity.loadRewardVideoAd();
        idle();
        // Loading alone must not call into the game's script; only "started" has been logged by
        // ScriptEngine at this point.
        assertEquals(List.of("started"), logs("ScriptEngine"));
        GameMainActivity.showRewardVideoAd();
        idle();
        // The reward must reach the script before the dismissal, in this order, and no other
        // script call may come between them.
        assertEquals(List.of("started", "evalString fetchRewardVideoAd.onVideoCompletion()",
                "evalString fetchRewardVideoAd.onAdDismissed()"), logs("ScriptEngine"));
        // After dismissal a new load is the last ECAd line, and its ready answer is the last
        // GameMainActivity line, so the video is ready again for the next show.
        assertEquals("REWARDVIDEO loadAd 1000001495", lastLog("ECAd"));
        assertEquals("rewardVideo onAdReady", lastLog("GameMainActivity"));
    }

    @Test
    public void fullVideoShowsWithoutRewardThenReloads() {
        GameMainActivity.loadFullVideoAd();
        GameMainActivity.showFullVideoAd();
        idle();
        assertTrue(logs("GameMainActivity").containsAll(List.of("fullVideo onAdShow", "fullVideo onAdDismissed")));
        assertEquals("FULLVIDEO loadAd 1000001490", lastLog("ECAd"));
        // A full video gives no reward, so the script receives nothing beyond engine start.
        assertEquals(List.of("started"), logs("ScriptEngine"));
    }

    @Test
    public void videoCallsInsideThreeSecondsAreRefused() {
        GameMainActivity.showRewardVideoAd();
        GameMainActivity.showFullVideoAd();
        idle();
        // The first pair of calls is accepted, so no toast has been shown yet.
        assertNull(ShadowToast.getLatestToast());
        // The second pair comes straight after the first, with no time advanced, so both calls are
        // expected to be refused with a single toast between them.
        GameMainActivity.showRewardVideoAd();
        GameMainActivity.showFullVideoAd();
        idle();
        assertEquals(1, count("ECAd", "REWARDVIDEO showAd"));
        assertEquals(1, count("ECAd", "FULLVIDEO showAd"));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(NO_AD, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardVideoNotReadyIsLoadedWithAToast() {
        GameMainActivity.showRewardVideoAd();
        // Only the next queued task runs, not the whole queue, so the reward video is left not
        // ready when the second call comes.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Clears the time window so the second call is judged on readiness alone, not refused as
        // too soon.
        ReflectionHelpers.setStaticField(GameMainActivity.class, "mRewardVideoTime", 0L);
        long loads = count("ECAd", "REWARDVIDEO loadAd");
        GameMainActivity.showRewardVideoAd();
        idle();
        assertEquals(1, count("ECAd", "REWARDVIDEO showAd"));
        // A call on a not-ready video is expected to start exactly one more load and show the
        // toast, without adding a show.
        assertEquals(loads + 1, count("ECAd", "REWARDVIDEO loadAd"));
        assertEquals(NO_AD, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payAsksForANewOrderAndIsAnsweredUnpaid() {
        GameMainActivity.pay();
        String call = lastLog("ECUnionSDK");
        // The order id is expected to be exactly 22 digits and the pay code test1; the message
        // itself is passed as the assertion text, so a mismatch prints it.
        assertTrue(call, call.matches("pay \\d{22} test1"));
        String orderId = call.split(" ")[1];
        // The order id from the SDK call must reappear in the failure message, which ties the
        // answer to this exact request.
        assertTrue(logs("GameMainActivity").contains("pay onFailure errMsg=unpaid: order " + orderId + ", pay code test1"));
    }

    @Test
    public void checkMissingOrdersFindsNone() {
        GameMainActivity.checkMissingOrders();
        assertTrue(logs("GameMainActivity").contains("checkMissingOrders onFailure errMsg=no paid order"));
    }

    @Test
    public void loginSignsInAGuest() {
        GameMainActivity.login();
        // Two sign-ins: one from startup plus this one.
        assertEquals(2, count("ECUnionSDK", "login"));
        assertEquals(2, count("GameMainActivity", "UserInfo{userId=guest-"));
    }

    @Test
    public void jumpSpecialAreaReachesTheSdk() {
        GameMainActivity.jumpSpecialArea();
        assertEquals(1, count("ECUnionSDK", "jumpSpecialArea"));
    }

    @Test
    public void gameDataReportSendsTheRoleFields() {
        GameMainActivity.reportUserGameInfoData();
        String call = lastLog("ECUnionSDK");
        assertTrue(call, call.startsWith("reportUserGameInfoData {") && call.contains("roleId=") && call.contains("pointValue="));
    }

    @Test
    public void eventsReachTheSdk() {
        GameMainActivity.onEvent("level");
        GameMainActivity.onEventObject("buy");
        GameMainActivity.onEventValue("score", 7);
        // These exact strings fix the data each call sends: onEventObject sends {ss=1}, and
        // onEventValue sends an empty map with the given value.
        assertTrue(logs("ECUnionSDK").containsAll(List.of("onEvent level", "onEventObject buy {ss=1}", "onEventValue score {} 7")));
    }

    @Test
    public void subscriptionQueriesReachTheSdk() {
        GameMainActivity.querySubscriptionStatus();
        GameMainActivity.querySubscriptionRecords();
        assertTrue(logs("ECUnionSDK").containsAll(List.of("querySubscriptionStatus", "querySubscriptionRecords")));
    }

    @Test
    public void backKeyDownOpensTheQuitDialogAndCancelKeepsTheGame() {
        // A back key release is not consumed and does not open the dialog.
        assertFalse(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(0, count("ECUnionSDK", "quit"));
        // Only a back key press is consumed and calls quit; the volume key before it left the
        // count at 0.
        assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, count("ECUnionSDK", "quit"));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The cancel button leaves the game running and closes the dialog once the looper runs.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void metaDataIsReadFromTheManifest() {
        assertEquals("local", GameMainActivity.getMetaDataFromApplication(main, "EC_CHANNEL_ID", "none"));
        assertEquals("none", GameMainActivity.getMetaDataFromApplication(main, "MISSING", "none"));
        // A null context or an empty key gives "" rather than the default; only a key missing from
        // the manifest gives the default.
        assertEquals("", GameMainActivity.getMetaDataFromApplication(null, "EC_CHANNEL_ID", "none"));
        assertEquals("", GameMainActivity.getMetaDataFromApplication(main, "", "none"));
    }

    private static void logEachLevel() {
        LogUtil.d("Net", "d");
        LogUtil.v("Net", "v");
        LogUtil.w("Net", "w");
        LogUtil.i("Net", "i");
        LogUtil.e("Net", "e");
    }

    @Test
    public void logUtilTagsByModuleUntilRelease() {
        LogUtil.init("Game", false);
        logEachLevel();
        // Each LogUtil level must map to the matching Log priority, and the tag is built as
        // "[module]" followed by the name given to init.
        assertEquals(List.of(Log.DEBUG, Log.VERBOSE, Log.WARN, Log.INFO, Log.ERROR),
                ShadowLog.getLogsForTag("[Net]Game").stream().map(item -> item.type).collect(Collectors.toList()));
        assertEquals(List.of("d", "v", "w", "i", "e"), logs("[Net]Game"));
        // Once init is called with true, nothing more is logged, so the count stays at the 5 lines
        // from the first run.
        LogUtil.init("Game", true);
        logEachLevel();
        // LogUtil is set up through a static init, so its name and flag are put back here so that
        // later tests do not inherit them.
        LogUtil.init("LogUtil", false);
        assertEquals(5, logs("[Net]Game").size());
    }
}
