/*
 * Runs the register activity and the help page from a host activity against the GameServer
 * returned by TestEnv.freshProcess; that server's request log lets tests count calls by path.
 * setUp walks the whole login flow each time: login select, the phone page, a new number, the
 * terms page, and the terms bridge call that opens registration. It keeps the ActivityController,
 * so tests can pause the same RegisterActivity or send userLeaving to it. Tests fill mEdtName and
 * mEdtPass directly, click mBtnRegister and wait on the shared Result, which gathers successes and
 * "code:message" failures in order.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.meltavio.sdk.TestEnv;
import com.meltavio.sdk.library.app.SdkHandler;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;

import gameserver.GameServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The register screen, reached from the game's login, and the help page, against the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndHelpTest {
    /**
     * Server that answers the SDK's requests; its requests() log holds "path?query" strings.
     */
    private GameServer server;
    private Activity game;
    private TestEnv.Result result;
    /**
     * Kept so tests can drive lifecycle steps such as pause and userLeaving on the register
     * screen.
     */
    private ActivityController<RegisterActivity> controller;
    private RegisterActivity screen;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.freshProcess();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        SdkHandler.getInstance().gameInit(game, "1001", "key1001", new TestEnv.Result());
        result = new TestEnv.Result();
        openRegisterThroughTheLoginScreen();
    }

    /** The game's login: login screen, phone page, a new number, the terms, and their way to register. */
    private void openRegisterThroughTheLoginScreen() {
        // Starts LoginSelectActivity, whose intent the next line takes from the host's shadow.
        SdkHandler.getInstance().gameLogin(game, result);
        LoginSelectActivity select = Robolectric.buildActivity(LoginSelectActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        select.findViewById(id(select, "id_loginSelect_page1_phone")).performClick();
        ((EditText) select.findViewById(id(select, "id_loginselect_page4_et_phonenum"))).setText("13700000001");
        select.findViewById(id(select, "id_loginselect_page4_btn_login")).performClick();
        // The number's check answers asynchronously, so the flow waits until page 5 is shown
        // before tapping the terms link.
        TestEnv.await(() -> select.findViewById(id(select, "id_loginselect_login_page_5")).isShown());
        select.findViewById(id(select, "id_loginselect_page5_tv_agree")).performClick();
        HelpActivity terms = Robolectric.buildActivity(HelpActivity.class, shadowOf(select).getNextStartedActivity())
                .setup().get();
        WebView web = terms.findViewById(id(terms, "id_help_wv"));
        ((HelpActivity.LoginJs) shadowOf(web).getJavascriptInterface("usercenter")).registerToLoginSelect("1");
        controller = Robolectric.buildActivity(RegisterActivity.class, shadowOf(terms).getNextStartedActivity()).setup();
        screen = controller.get();
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /**
     * Counts requests for exactly this path. Adding "?" stops "/api/register" from also matching a
     * longer path, so "/api/login?username=a" counts for "/api/login" only.
     */
    private int sent(String path) {
        return (int) server.requests().stream().filter(r -> r.startsWith(path + "?")).count();
    }

    /**
     * Moves the cursor to the end of each field, where typing would leave it.
     */
    private void fill(String name, String password) {
        screen.mEdtName.setText(name);
        screen.mEdtName.setSelection(name.length());
        screen.mEdtPass.setText(password);
        screen.mEdtPass.setSelection(password.length());
    }

    @Test
    public void accountRegisterLogsInAndKeepsTheName() {
        assertTrue(screen.getWindow().isFloating());
        fill("newuser1", "secret12");
        screen.mBtnRegister.performClick();
        // The button stays disabled while the register request is pending.
        assertFalse(screen.mBtnRegister.isEnabled());
        TestEnv.await(result::answered);
        assertEquals("newuser1", result.successes.get(0).getString("userName"));
        assertNotNull(result.successes.get(0).getString("userid"));
        assertEquals("1000", result.successes.get(0).getString("appid"));
        // The token given to the game is the one the SDK stored.
        assertEquals(result.successes.get(0).getString("token"), SharedPrefsHelper.getToken(game));
        assertTrue(screen.isFinishing());
        controller.pause();
        // The new name is checked in the history only after the pause step.
        assertTrue(SharedPrefsHelper.getHistoryUsernames(game).contains("newuser1"));
    }

    @Test
    public void aTakenNameReportsTheServersMessageAndBackReportsLeaving() {
        // An existing account makes the server refuse the name, and its message reaches the game
        // as failure code 0.
        server.addAccount("takenname1", "whatever1");
        fill("takenname1", "secret12");
        screen.mBtnRegister.performClick();
        TestEnv.await(result::answered);
        assertEquals("0:用户名已存在", result.failures.get(0));
        // A refused register enables the button again, so the player can retry.
        assertTrue(screen.mBtnRegister.isEnabled());

        screen.onBackPressed();
        // Back answers a second failure, after the server's refusal.
        assertEquals("0:退出注册", result.failures.get(1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anUnansweredRegisterFailsOnceWhenTheRequestGivesUp() {
        // A silent server never answers. The test waits over 7 seconds, with a 10-second limit,
        // and expects exactly one network failure, so giving up on the request reports once and no
        // second answer follows. The finally block restores normal answers for other tests.
        server.setSilent(true);
        try {
            fill("slowuser1", "secret12");
            long start = System.currentTimeMillis();
            screen.mBtnRegister.performClick();
            TestEnv.await(() -> System.currentTimeMillis() - start > 7000, 10000);
            assertEquals(Collections.singletonList("0:网络异常，请稍候再试。"), result.failures);
            assertTrue(screen.mBtnRegister.isEnabled());
        } finally {
            server.setSilent(false);
        }
    }

    @Test
    public void watchersAndChecksStopBadInputBeforeAnythingIsSent() {
        fill("abc", "");
        // The watcher drops the "!" inserted after "abc", so the field keeps only the allowed
        // characters.
        screen.mEdtName.getText().insert(3, "!");
        assertEquals("abc", screen.mEdtName.getText().toString());
        screen.mBtnRegister.performClick();
        // "abc" gets through the watcher but is refused when the button is clicked.
        assertEquals("请重新检查用户名格式", lastToast());

        fill("abcdef1", "");
        screen.mBtnRegister.performClick();
        assertEquals("请重新检查密码格式", lastToast());

        // An all-digit name is refused with the letters-and-digits message, and none of the three
        // refusals sends a register or login request.
        fill("12345678", "secret12");
        screen.mBtnRegister.performClick();
        assertEquals("用户名要包含字母和数字", lastToast());
        assertEquals(0, sent("/api/register") + sent("/api/login"));
        assertFalse(result.answered());
    }

    /**
     * Waits for a toast, then resets the shadow's record, so the next call sees only a newer
     * toast.
     */
    private String lastToast() {
        TestEnv.await(() -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    @Test
    public void oneKeyRegisterFillsTheFieldsAndRegisterLogsThatAccountIn() {
        screen.id_register_quickReg.performClick();
        // One-key register fills the fields asynchronously with the generated autoUserName and
        // autoPassWord.
        TestEnv.await(() -> screen.mEdtName.getText().length() > 0);
        String name = screen.mEdtName.getText().toString();
        assertEquals(screen.autoUserName, name);
        assertEquals(screen.autoPassWord, screen.mEdtPass.getText().toString());

        screen.mBtnRegister.performClick();
        TestEnv.await(result::answered);
        assertEquals(1, result.successes.size());
        // Registering the generated account ends in a login request that carries that name, and
        // the name is stored as the current username.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("/api/login?") && r.contains("username=" + name)));
        assertEquals(name, SharedPrefsHelper.getUsername(game));
    }

    @Test
    public void helpLoadsThePageOfItsExtra() {
        // Each row pairs a help extra with a path its loaded URL must contain.
        for (String[] page : new String[][] {{"help", "/help/help.action?appid=1000"},
                {"serviceItem", "/help/agreement.action"}, {"forgetpassword", "/account/forgetPassword.action?appid=1000"}}) {
            HelpActivity help = Robolectric.buildActivity(HelpActivity.class,
                    new Intent(game, HelpActivity.class).putExtra("intent", page[0])).setup().get();
            WebView web = help.findViewById(help.getResources().getIdentifier("id_help_wv", "id", help.getPackageName()));
            assertTrue(page[0], shadowOf(web).getLastLoadedUrl().contains(page[1]));
        }
    }

    @Test
    public void termsOpenedFromRegisterReturnToRegister() throws Exception {
        // The terms link starts HelpActivity with the serviceItem extra. Its bridge call then
        // returns to RegisterActivity and finishes the help page, unlike the login flow in setUp,
        // where the same call opens registration.
        screen.id_register_tiaokuan.performClick();
        Intent terms = shadowOf(screen).getNextStartedActivity();
        assertEquals("serviceItem", terms.getStringExtra("intent"));
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, terms).setup().get();
        WebView web = help.findViewById(help.getResources().getIdentifier("id_help_wv", "id", help.getPackageName()));

        ((HelpActivity.LoginJs) shadowOf(web).getJavascriptInterface("usercenter")).registerToLoginSelect("1");
        Intent back = shadowOf(help).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(help.isFinishing());
    }

    @Test
    public void goingHomeFromRegisterReopensItOnResume() {
        // Leaving by the home key stores 2 as the home-finish state, and the SDK's onResume then
        // restarts RegisterActivity from the application context, so the intent is read from the
        // application shadow.
        controller.userLeaving();
        assertEquals(2, SharedPrefsHelper.getHomeFinish(game));
        SdkHandler.getInstance().onResume();
        TestEnv.await(() -> shadowOf(game.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(game.getApplication()).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
    }
}
