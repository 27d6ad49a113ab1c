/*
 * Drives the game-facing SdkHandler from the mutisdk package through gameInit against a local
 * GameServer, then checks what init leaves behind: the stored app id and key, the float-window
 * service, the activation and in-game reports, a device id that survives a restart, the exit
 * dialog, account change and the lifecycle forwards. Each test starts from TestEnv.freshProcess(),
 * which clears the SDK singletons so init runs from scratch, and builds a plain Activity to act as
 * the game. Work the SDK finishes later is observed through TestEnv.await, which idles the main
 * looper until a stored preference or a recorded request shows up.
 */
package com.meltavio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.meltavio.mutisdk.library.game.SdkHandler;
import com.meltavio.mutisdk.library.util.DeviceInfo;
import com.meltavio.sdk.library.app.AppActivationManager;
import com.meltavio.sdk.library.app.AppInitCallback;
import com.meltavio.sdk.library.dengluzhuce.activity.LoginSelectActivity;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;
import com.meltavio.sdk.library.widget.FloatWindowService;

import gameserver.GameServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A game's init through mutisdk's SdkHandler, and what init sets up: exit dialog, account change, lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class InitFlowTest {
    /**
     * Returned by freshProcess in each setUp; its requests() list holds each request as a path
     * followed by its query, so tests match on both.
     */
    private GameServer server;
    private Activity game;

    @Before
    public void setUp() throws Exception {
        // Must run before any init, because gameInit would otherwise reuse the singletons left by
        // the previous test.
        server = TestEnv.freshProcess();
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Hands back the Result so the test can read what init reported; the ids passed here lose to
     * the packaged config, as the first test shows.
     */
    private TestEnv.Result init(String appId, String appKey) {
        TestEnv.Result result = new TestEnv.Result();
        SdkHandler.getInstance().gameInit(game, appId, appKey, result);
        return result;
    }

    @Test
    public void gameInitStoresTheConfigsIdsReportsToServerStoresInGameAndStartsFloatService() {
        // From the assertions below, the first argument becomes showMoveView (2) and the second
        // the first login kinds ("1,3"); a last version of 0 with an empty download URL shows no
        // update dialog.
        server.setInGame(2, "1,3", "", 0, 0, "", "");
        TestEnv.Result result = init("1001", "key1001");

        // The success is already recorded when gameInit returns, before any server reply has been
        // awaited.
        assertEquals(1, result.successes.size());
        assertEquals("初始化完成", result.successes.get(0).getString("gameInit"));
        // the ids in libconfig/libproperty.properties win over the ones the game passes
        assertEquals("1000", SharedPrefsHelper.getAppId(game));
        assertEquals("demokey", SharedPrefsHelper.getAk(game));
        // The start request is read from the application's shadow, not the activity's.
        Intent service = shadowOf(game.getApplication()).getNextStartedService();
        assertEquals(FloatWindowService.class.getName(), service.getComponent().getClassName());

        // The login kinds only arrive with the in-game reply, so the test waits for them before
        // checking the values stored alongside them.
        TestEnv.await(() -> SharedPrefsHelper.getSelectLoginFirstKind(game).equals("1,3"));
        assertEquals(2, SharedPrefsHelper.getShowMoveView(game));
        assertEquals(1, SharedPrefsHelper.getLeft(game));
        // Activation is its own request; waiting on isActive as well makes sure both the
        // /api/active and /api/ingame requests are recorded before they are searched.
        TestEnv.await(() -> SharedPrefsHelper.isActive(game));
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("/api/active") && r.contains("appid=1000")));
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("/api/ingame") && r.contains("appid=1000")));
    }

    @Test
    public void aDeviceWithoutATelephonyIdKeepsItsIdFromLaunchToLaunch() throws Exception {
        init("1001", "key1001");
        TestEnv.await(() -> SharedPrefsHelper.isActive(game));
        String id = SharedPrefsHelper.getDeviceId(game);
        String hmId = DeviceInfo.getStoredDeviceId(game);
        // The 5 ms pause moves the clock on, so an id regenerated from the time on the second
        // launch could not match the first by chance.
        Thread.sleep(5);
        // Clears the singletons but keeps SharedPreferences, as a real relaunch would.
        TestEnv.freshProcess();
        init("1001", "key1001");
        assertEquals(id, SharedPrefsHelper.getDeviceId(game));
        assertEquals(hmId, DeviceInfo.getStoredDeviceId(game));
    }

    @Test
    public void activationIsStoredBeforeItsCallbackHearsOfIt() {
        List<Boolean> activeInCallback = new ArrayList<>();
        // Getting the instance with a callback starts activation on its own; no gameInit is called
        // in this test.
        AppActivationManager.getInstance(game, new AppInitCallback() {
            @Override
            public void onInitSuccess() {
                activeInCallback.add(SharedPrefsHelper.isActive(game));
            }

            @Override
            public void onInitFailure() {
                activeInCallback.add(null);
            }
        });
        TestEnv.await(() -> !activeInCallback.isEmpty());
        assertEquals(Collections.singletonList(true), activeInCallback);
    }

    @Test
    public void exitDialogContinueFailsAndExitSucceeds() {
        init("1001", "key1001");
        // The same Result serves both dialogs, so failures and successes pile up across the two.
        TestEnv.Result exit = new TestEnv.Result();

        SdkHandler.getInstance().showExitDialog(game, exit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The continue button answers through onFailture with code 0 and dismisses the dialog;
        // Result joins them as "code:message".
        dialog.findViewById(id("id_layout_exit_false")).performClick();
        assertEquals("0:继续游戏", exit.failures.get(0));
        assertTrue(!dialog.isShowing());

        SdkHandler.getInstance().showExitDialog(game, exit);
        // The exit button answers with a success; the earlier failure stays in exit.failures, so
        // only successes is counted.
        ShadowDialog.getLatestDialog().findViewById(id("id_layout_exit_true")).performClick();
        assertEquals(1, exit.successes.size());
    }

    @Test
    public void changeAccountClearsTokenAndNextLoginOpensLoginSelect() {
        init("1001", "key1001");
        SharedPrefsHelper.setToken(game, "token-1");
        TestEnv.Result change = new TestEnv.Result();

        // Besides the success answer, the flag set here is what the following gameLogin sees.
        SdkHandler.getInstance().changeAcount(game, change);
        assertEquals(1, change.successes.size());
        assertEquals("", SharedPrefsHelper.getToken(game));
        assertTrue(SharedPrefsHelper.isDoChangeAccount(game));

        SdkHandler.getInstance().gameLogin(game, 0, new TestEnv.Result());
        // gameLogin starts the screen from the game activity, so its shadow holds the intent.
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(LoginSelectActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void lifecycleForwardsReachSdkInitAndResumeReopensLoginSelect() {
        init("1001", "key1001");
        SdkHandler sdk = SdkHandler.getInstance();
        sdk.onStart(game);
        sdk.onPause(game);
        sdk.onStop(game);
        assertEquals(1, SharedPrefsHelper.getHomePauseShowView(game));
        sdk.onRestart(game);
        sdk.onNewIntent(game, new Intent());
        sdk.onActivityResult(game, 1, Activity.RESULT_OK, null);

        // With homeFinish at 1, onResume resets both flags to 0 and starts LoginSelectActivity.
        SharedPrefsHelper.setHomeFinish(game, 1);
        sdk.onResume(game);
        assertEquals(0, SharedPrefsHelper.getHomeFinish(game));
        assertEquals(0, SharedPrefsHelper.getHomePauseShowView(game));
        // The start is not yet recorded when onResume returns, so the looper is idled until it is;
        // peek leaves the intent in place for the get below.
        TestEnv.await(() -> shadowOf(game.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(game.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginSelectActivity.class.getName(), next.getComponent().getClassName());
        sdk.onDestroy(game);
    }

    /**
     * Looks up a view id by resource name in the game's package; getIdentifier gives 0 for an
     * unknown name, findViewById then returns null and the click line fails with a
     * NullPointerException.
     */
    private int id(String name) {
        return game.getResources().getIdentifier(name, "id", game.getPackageName());
    }
}
