/*
 * Tests the floating user-centre icon service and the share popup. The icon tests start
 * FloatWindowService and then change SharedPrefsHelper values and the task list the
 * ActivityManager reports; the service picks up these changes on its own, so each check waits on
 * FloatWindowManager.isWindowShowing rather than asserting at once. In these tests the icon stays
 * hidden without a token, with an empty task list, with another app in front, and with topSetting
 * true. Share requests are recorded in WXAPIFactory.SENT, which setUp clears, so an index into it
 * is the order of sends in one test.
 */
package com.meltavio.sdk.library.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.meltavio.sdk.TestEnv;
import com.meltavio.sdk.library.app.SdkHandler;
import com.meltavio.sdk.library.dengluzhuce.activity.SettingActivity;
import com.meltavio.sdk.library.keepalive.KeepServiceInterface;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/** The floating user-centre icon and the share popup. */
@RunWith(RobolectricTestRunner.class)
public class FloatIconAndShareTest {
    private Activity game;

    @Before
    public void setUp() throws Exception {
        TestEnv.freshProcess();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        SdkHandler.getInstance().gameInit(game, "1001", "key1001", new TestEnv.Result());
        // Clears the shared record of WeChat requests, so each share test indexes its own sends
        // from 0.
        WXAPIFactory.SENT.clear();
    }

    /** The game's task is in front, as the device would report it. */
    private void gameInFront() {
        inFront(new ComponentName(game, Activity.class));
    }

    /**
     * Replaces the shadow ActivityManager's task list with one task whose top activity is the
     * given component.
     */
    private void inFront(ComponentName top) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = top;
        ActivityManager manager = (ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(task));
    }

    /**
     * Builds an event whose down time and event time are both the current uptime, with meta state
     * 0.
     */
    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void iconShowsForALoggedInPlayerHidesOtherwiseDragsAndOpensTheUserCentre() {
        gameInFront();
        SharedPrefsHelper.setShowMoveView(game, 1);
        // Starts the service with flags 0 and start id 1, after the icon pref is set to 1 but
        // before any token is stored.
        ServiceController<FloatWindowService> service = Robolectric.buildService(FloatWindowService.class).create().startCommand(0, 1);
        try {
            // The condition holds at once; the check after it still sees the icon hidden, because
            // no token is stored yet.
            TestEnv.await(() -> true);
            assertFalse(FloatWindowManager.isWindowShowing());

            SharedPrefsHelper.setToken(game, "tok");
            TestEnv.await(FloatWindowManager::isWindowShowing);
            MoveView icon = FloatWindowManager.smallWindow;

            int width = FloatWindowManager.screenWidth;
            assertTrue(width > 0);
            View move = icon.move;
            // Dragging from x 10 and releasing at width - 40 leaves the icon's x at width, for
            // example 1040 becoming 1080 on a 1080-wide screen, so the icon settles on the right
            // edge.
            move.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 100));
            move.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, width - 40, 150));
            move.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, width - 40, 150));
            assertEquals(width, ((android.view.WindowManager.LayoutParams) icon.getLayoutParams()).x);
            // The left/right preference becomes 1 only after 3 seconds of main-looper time have
            // passed.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(1, SharedPrefsHelper.getLeft(game));

            // one tap, also the one that gives the icon focus
            move.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 20, 100));
            move.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 20, 100));
            Intent centre = shadowOf(game.getApplication()).getNextStartedActivity();
            assertEquals(SettingActivity.class.getName(), centre.getComponent().getClassName());

            // topSetting true hides the icon, false shows it again, and an empty token hides it
            // once more.
            SharedPrefsHelper.setTopSetting(game, true);
            TestEnv.await(() -> !FloatWindowManager.isWindowShowing());
            SharedPrefsHelper.setTopSetting(game, false);
            TestEnv.await(FloatWindowManager::isWindowShowing);
            SharedPrefsHelper.setToken(game, "");
            TestEnv.await(() -> !FloatWindowManager.isWindowShowing());
        } finally {
            // Destroying the service here keeps its watchdog thread from running into later tests.
            service.destroy();
        }
    }

    @Test
    public void iconWaitsOutAnEmptyTaskListAndHidesWhileAnotherAppIsInFront() throws Exception {
        SharedPrefsHelper.setShowMoveView(game, 1);
        SharedPrefsHelper.setToken(game, "tok");
        // newer Android lists no task while the app has none in front
        ServiceController<FloatWindowService> service = Robolectric.buildService(FloatWindowService.class).create().startCommand(0, 1);
        try {
            // The token is set and the pref is 1, but with no task listed the icon stays hidden
            // until the game's task is reported in front.
            Thread.sleep(300);
            TestEnv.await(() -> true);
            assertFalse(FloatWindowManager.isWindowShowing());
            gameInFront();
            TestEnv.await(FloatWindowManager::isWindowShowing);
            // Another app's task on top hides the icon again.
            inFront(new ComponentName("com.other.app", "com.other.app.MainActivity"));
            TestEnv.await(() -> !FloatWindowManager.isWindowShowing());
        } finally {
            service.destroy();
        }
    }

    @Test
    public void destroyedServicesStopTheirWatchdogs() {
        // The thread snapshot taken before creation separates the new watchdogs from threads
        // already running; each service adds exactly one.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ServiceController<FloatWindowService> icon = Robolectric.buildService(FloatWindowService.class).create();
        ServiceController<KeepFloatWindowService> keep = Robolectric.buildService(KeepFloatWindowService.class).create();
        List<Thread> watchdogs = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && (t instanceof KeepServiceWatchdog || t instanceof FloatServiceWatchdog))
                .collect(Collectors.toList());
        assertEquals(2, watchdogs.size());
        icon.destroy();
        keep.destroy();
        // Both watchdogs must end within 2 seconds of their services being destroyed.
        TestEnv.await(() -> watchdogs.stream().noneMatch(Thread::isAlive), 2000);
    }

    @Test
    public void keepAliveBinderStartsAndStopsTheIconService() throws Exception {
        KeepFloatWindowService keep = Robolectric.buildService(KeepFloatWindowService.class).get();
        KeepServiceInterface binder = (KeepServiceInterface) keep.onBind(new Intent());
        ShadowApplication app = shadowOf(keep.getApplication());
        // Drops services already started, so the next started service is the one the binder
        // starts.
        app.clearStartedServices();
        binder.startService();
        // The binder's startService and stopService both act on FloatWindowService, not on the
        // keep-alive service itself.
        assertEquals(FloatWindowService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        binder.stopService();
        assertEquals(FloatWindowService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void shareChooserSendsEachChoiceThroughWeChat() {
        // Scenes line up with the popup choices by index.
        int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline, SendMessageToWX.Req.WXSceneFavorite};
        String[] choices = {"id_sdk_share_WX", "id_sdk_share_pengyouquan", "id_sdk_share_collection"};
        for (int i = 0; i < choices.length; i++) {
            TestEnv.Result result = new TestEnv.Result();
            // Mode 1 shows the chooser popup instead of sending at once; the link is the eighth
            // argument here.
            SdkHandler.getInstance().gameShare(1, 0, 0, game, "Title", "Come and play", "", "https://game.example/s", "", result);
            TestEnv.await(() -> shadowOf(game.getApplication()).getLatestPopupWindow() != null
                    && shadowOf(game.getApplication()).getLatestPopupWindow().isShowing());
            PopupWindow popup = shadowOf(game.getApplication()).getLatestPopupWindow();
            popup.getContentView().findViewById(game.getResources().getIdentifier(choices[i], "id", game.getPackageName()))
                    .performClick();
            // A choice closes the popup, answers the game with its scene, and records the i-th
            // send with that scene, the link and the title.
            assertFalse(popup.isShowing());
            assertEquals(scenes[i], result.successes.get(0).getInt("shareScene"));
            SendMessageToWX.Req sent = (SendMessageToWX.Req) WXAPIFactory.SENT.get(i);
            assertEquals(scenes[i], sent.scene);
            assertEquals("https://game.example/s", sent.message.mediaObject.webpageUrl);
            assertEquals("Title", sent.message.title);
        }
    }

    @Test
    public void shareModeZeroSharesTheGamesLinkAtOnceAndScreenOffDismissesTheChooser() {
        TestEnv.Result result = new TestEnv.Result();
        // Through the mutisdk handler with mode 0 the request goes out at once with the given
        // scene; the link is the ninth argument here, with "wechat" in the eighth.
        com.meltavio.mutisdk.library.game.SdkHandler.getInstance().gameShare(0, SendMessageToWX.Req.WXSceneTimeline, 0,
                game, "T", "D", "", "wechat", "https://game.example/s", result);
        TestEnv.await(result::answered);
        SendMessageToWX.Req sent = (SendMessageToWX.Req) WXAPIFactory.SENT.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.scene);
        assertEquals("https://game.example/s", sent.message.mediaObject.webpageUrl);
        assertEquals("T", sent.message.title);
        assertEquals("D", sent.message.description);

        SdkHandler.getInstance().gameShare(1, 0, 0, game, "T", "D", "", "https://game.example/s", "", new TestEnv.Result());
        TestEnv.await(() -> shadowOf(game.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(game.getApplication()).getLatestPopupWindow();
        // With the screen on, onStop leaves the popup open; once the screen is off, the same call
        // closes it.
        SdkHandler.getInstance().onStop();
        assertTrue(popup.isShowing());
        shadowOf((PowerManager) game.getSystemService(Context.POWER_SERVICE)).turnScreenOn(false);
        SdkHandler.getInstance().onStop();
        assertFalse(popup.isShowing());
    }
}
