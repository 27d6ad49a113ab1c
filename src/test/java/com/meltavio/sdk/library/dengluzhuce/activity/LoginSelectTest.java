/*
 * Exercises LoginSelectActivity's pages end to end against a local GameServer: tourist quick
 * login, phone registration and phone login by password or SMS code, account login, the WeChat
 * hand-off through WXEntryActivity, the last-account page with its history list, the history's
 * cap, and the help links. Each test inits the sdk SdkHandler, sets a Result as the screen's
 * static callback and builds the screen, clicking views found by resource name. The screen saves
 * the username history when it stops, so history is checked only after closed() has run the rest
 * of the lifecycle.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavio.sdk.TestEnv;
import com.meltavio.sdk.library.app.SdkHandler;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;
import com.meltavio.sdk.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import gameserver.GameServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

/** Every way in through the login select screen, against the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginSelectTest {
    private GameServer server;
    private Activity game;
    private TestEnv.Result result;
    /**
     * Kept so the test can drive pause, stop and destroy after the screen finishes itself.
     */
    private ActivityController<LoginSelectActivity> controller;
    private LoginSelectActivity screen;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.freshProcess();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Init's own Result is not read; init is needed so the screens find the SDK already set
        // up.
        SdkHandler.getInstance().gameInit(game, "1001", "key1001", new TestEnv.Result());
        result = new TestEnv.Result();
    }

    private void open() {
        // Set before setup so the screen has it from its first action; freshProcess clears it
        // between tests.
        LoginSelectActivity.setSdkResultCallBack(result);
        controller = Robolectric.buildActivity(LoginSelectActivity.class).setup();
        screen = controller.get();
    }

    /** The screen closed after a login: its stop saves the history. */
    private void closed() {
        // A login finishes the screen, but Robolectric does not run the later lifecycle steps by
        // itself, so they are driven here to trigger the history save.
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
    }

    private View view(String name) {
        return screen.findViewById(screen.getResources().getIdentifier(name, "id", screen.getPackageName()));
    }

    private void click(String name) {
        // performClick returns false when the view has no click listener; the name becomes the
        // failure message.
        assertTrue(name, view(name).performClick());
    }

    private void type(String name, String text) {
        ((EditText) view(name)).setText(text);
    }

    private boolean shown(String name) {
        return view(name).getVisibility() == View.VISIBLE;
    }

    private int sent(String path) {
        // The "?" after the path counts only that exact endpoint, so "/api/login" does not also
        // count a longer path that starts with it.
        return (int) server.requests().stream().filter(r -> r.startsWith(path + "?")).count();
    }

    private Set<String> history() {
        // Entries read as "index#name&kind", with kind 1 for tourist, 0 for phone, 3 for account
        // and 2 for WeChat in the assertions below.
        return SharedPrefsHelper.getHisUsernameSet(game);
    }

    @Test
    public void quickLoginAsksFirstThenLogsInAndKeepsTheTourist() {
        open();
        click("id_loginSelect_page1_quick");
        // The first tap only opens the tourist alert; cancelling it must send no tourist login.
        Dialog alert = ShadowDialog.getLatestDialog();
        alert.findViewById(screen.getResources().getIdentifier("id_layout_touristalert_quick_false", "id",
                screen.getPackageName())).performClick();
        assertFalse(alert.isShowing());
        assertEquals(0, sent("/api/v1/touristLogin"));

        click("id_loginSelect_page1_quick");
        alert = ShadowDialog.getLatestDialog();
        alert.findViewById(screen.getResources().getIdentifier("id_layout_touristalert_quick_true", "id",
                screen.getPackageName())).performClick();
        // answered is true on either a success or a failure, so a refusal would stop the wait too
        // and then fail at get(0).
        TestEnv.await(result::answered);
        Bundle login = result.successes.get(0);
        String name = login.getString("username");
        assertTrue(name.startsWith("guest"));
        assertNotNull(login.getString("userid"));
        // The token the callback gets is the one stored for the game.
        assertEquals(login.getString("token"), SharedPrefsHelper.getToken(game));
        closed();
        assertTrue(history().contains("0#" + name + "&1"));
    }

    @Test
    public void phoneRegistersAnUnknownNumberAndLogsInAKnownOneByCodeOrPassword() {
        open();
        click("id_loginSelect_page1_phone");
        type("id_loginselect_page4_et_phonenum", "13800000001");
        click("id_loginselect_page4_btn_login");
        // An unknown number leads to page 5, registration, and the server records an SMS code for
        // it; a non-null countdown shows the resend timer started.
        TestEnv.await(() -> shown("id_loginselect_login_page_5"));
        TestEnv.await(() -> server.smsCode("13800000001") != null);
        assertNotNull(screen.phoneRegisterTimeCount);

        click("id_loginselect_page5_btn_registerandlogin");
        // Local checks answer at once through onFailture with code 0, and before any request, as
        // the zero mobileReg count below confirms.
        assertEquals("0:验证码不能为空", result.failures.get(0));
        type("id_loginselect_page5_et_phonemsg", server.smsCode("13800000001"));
        type("id_loginselect_page5_et_setpsw", "12345");
        click("id_loginselect_page5_btn_registerandlogin");
        // "12345" has five characters and is refused; "secret1", with seven, passes.
        assertEquals("0:密码不能少于6位", result.failures.get(1));
        assertEquals(0, sent("/api/v1/mobileLogin/mobileReg"));
        type("id_loginselect_page5_et_setpsw", "secret1");
        click("id_loginselect_page5_btn_registerandlogin");
        TestEnv.await(() -> !result.successes.isEmpty());
        assertEquals("13800000001", result.successes.get(0).getString("username"));
        closed();
        assertTrue(history().contains("0#13800000001&0"));

        // the number is known now: page 6, password first
        open();
        click("id_loginSelect_page1_phone");
        type("id_loginselect_page4_et_phonenum", "13800000001");
        click("id_loginselect_page4_btn_login");
        TestEnv.await(() -> shown("id_loginselect_login_page_6"));
        assertTrue(view("id_loginselect_page6_ll_pswlogin_part").isShown());
        click("id_loginselect_page6_ll_pswlogin_part_login");
        assertEquals("0:密码不能为空", result.failures.get(2));
        type("id_loginselect_page6_ll_pswlogin_part_input", "wrong-pw");
        click("id_loginselect_page6_ll_pswlogin_part_login");
        // The wrong password goes to the server, so its refusal arrives later as the fourth
        // failure.
        TestEnv.await(() -> result.failures.size() == 4);
        assertEquals("0:密码错误", result.failures.get(3));
        type("id_loginselect_page6_ll_pswlogin_part_input", "secret1");
        click("id_loginselect_page6_ll_pswlogin_part_login");
        TestEnv.await(() -> result.successes.size() == 2);

        // and by SMS code
        open();
        click("id_loginSelect_page1_phone");
        type("id_loginselect_page4_et_phonenum", "13800000001");
        click("id_loginselect_page4_btn_login");
        TestEnv.await(() -> shown("id_loginselect_login_page_6"));
        // The part switch leaves the same login button in use for the code part.
        click("id_loginselect_page6_ll_pswlogin_part_change");
        assertTrue(view("id_loginselect_page6_ll_phonecodelogin_part").isShown());
        click("id_loginselect_page6_ll_pswlogin_part_login");
        assertEquals("0:验证码不能为空", result.failures.get(4));
        click("id_loginselect_page6_ll_phonecodelogin_part_reacquire");
        TestEnv.await(() -> server.smsCode("13800000001") != null);
        type("id_loginselect_page6_ll_phonecodelogin_part_input", server.smsCode("13800000001"));
        click("id_loginselect_page6_ll_pswlogin_part_login");
        TestEnv.await(() -> result.successes.size() == 3);
        assertEquals("13800000001", result.successes.get(2).getString("username"));
    }

    @Test
    public void accountLoginStoresTheAccountAndReportsTheServersRefusal() {
        // Registers the account on the server so the final attempt can succeed.
        server.addAccount("alice", "pw123456");
        open();
        click("id_loginSelect_page1_more");
        click("id_loginselect_page2_ll_loginbyaccount");
        assertTrue(shown("id_loginselect_login_page_3"));
        // The username is checked before the password, and neither local refusal sends /api/login.
        type("id_loginselect_page3_et_username", "");
        click("id_loginselect_page3_btn_login");
        assertEquals("0:用户名不能为空", result.failures.get(0));
        type("id_loginselect_page3_et_username", "alice");
        type("id_loginselect_page3_et_psw", "");
        click("id_loginselect_page3_btn_login");
        assertEquals("0:密码不能为空", result.failures.get(1));
        assertEquals(0, sent("/api/login"));

        type("id_loginselect_page3_et_psw", "bad");
        click("id_loginselect_page3_btn_login");
        TestEnv.await(() -> result.failures.size() == 3);
        assertEquals("0:密码错误", result.failures.get(2));

        type("id_loginselect_page3_et_psw", "pw123456");
        click("id_loginselect_page3_btn_login");
        TestEnv.await(() -> !result.successes.isEmpty());
        closed();
        assertTrue(history().contains("0#alice&3"));
        // The account's password is stored under its "name&kind" key.
        assertEquals("pw123456", SharedPrefsHelper.getDecodedPref(game, "alice&3"));
    }

    @Test
    public void weChatHandsOverToWxEntryWhichLogsInWithTheAuthCode() {
        // SENT is static, so it is cleared for index 0 to be this test's request.
        WXAPIFactory.SENT.clear();
        open();
        click("id_loginSelect_page1_wx");
        // The screen finishes straight after sending the auth request; the login carries on in
        // WXEntryActivity.
        assertTrue(screen.isFinishing());
        assertTrue(WXAPIFactory.SENT.get(0) instanceof SendAuth.Req);
        assertEquals("snsapi_userinfo", ((SendAuth.Req) WXAPIFactory.SENT.get(0)).scope);
        controller.pause().stop().destroy();

        // The entry screen logs in with the code, named "wx_" plus the code, stores the refresh
        // token, saves the history entry and finishes.
        WXEntryActivity entry = weChatAnswers("granted42");
        TestEnv.await(result::answered);
        assertEquals("wx_granted42", result.successes.get(0).getString("username"));
        assertFalse(SharedPrefsHelper.getWxRefreshToken(game).isEmpty());
        assertTrue(history().contains("0#wx_granted42&2"));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void weChatLoginWithNoCallbackLeftStillKeepsTheAccount() {
        open();
        click("id_loginSelect_page1_wx");
        controller.pause().stop().destroy();
        LoginSelectActivity.setSdkResultCallBack(null);
        WXEntryActivity entry = weChatAnswers("granted43");
        TestEnv.await(entry::isFinishing);
        assertTrue(history().contains("0#wx_granted43&2"));
    }

    /** WeChat starts the entry screen with its grant of a one-time code. */
    private WXEntryActivity weChatAnswers(String code) {
        // Packs the answer into extras, as WeChat delivers it, and builds the entry screen from
        // that intent.
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = code;
        Bundle extras = new Bundle();
        answer.toBundle(extras);
        return Robolectric.buildActivity(WXEntryActivity.class,
                new Intent(game, WXEntryActivity.class).putExtras(extras)).setup().get();
    }

    @Test
    public void lastAccountPageLogsInAgainAndManagesTheHistory() {
        server.addAccount("bob", "pw-bob-1");
        server.addAccount("carol", "pw-carol");
        for (String name : new String[] {"bob", "carol"}) {
            // A fresh Result each round so answered waits for this round's login.
            result = new TestEnv.Result();
            open();
            click("id_loginSelect_page1_more");
            click("id_loginselect_page2_ll_loginbyaccount");
            type("id_loginselect_page3_et_username", name);
            // Passwords as registered above: "pw-bob-1" and "pw-carol".
            type("id_loginselect_page3_et_psw", "pw-" + name + (name.equals("bob") ? "-1" : ""));
            click("id_loginselect_page3_btn_login");
            TestEnv.await(result::answered);
            closed();
        }
        // After the account change the screen opens on page 7 with the last account, the one
        // logged in last.
        SdkHandler.getInstance().changeAcount(game, new TestEnv.Result());

        open();
        assertTrue(shown("id_loginselect_login_page_7"));
        TextView account = (TextView) view("id_loginselect_page7_tv_changeaccount_text");
        assertEquals("carol", account.getText().toString());

        click("id_loginselect_page7_ll_changeaccount");
        assertTrue(screen.hisUsernamePop.isShowing());
        assertEquals(2, screen.historicalUsernameListAdapter.getCount());
        // Row 1 selects the older account, so the list holds the most recent login first.
        new LoginSelectItemClickListener(screen).onItemClick(null, null, 1, 1);
        assertEquals("bob", account.getText().toString());
        // Row 0 is the newer account; deleting it drops it from the list and clears its stored
        // password.
        View row = screen.historicalUsernameListAdapter.getView(0, null, null);
        row.findViewById(screen.getResources().getIdentifier("id_layoutnamelist_delete", "id", screen.getPackageName()))
                .performClick();
        assertEquals(1, screen.hisUsernameLists.size());
        assertEquals("", SharedPrefsHelper.getDecodedPref(game, "carol&3"));

        // Cleared so the wait below only ends on the page 7 login.
        result.successes.clear();
        click("id_loginselect_page7_btn_login");
        TestEnv.await(() -> !result.successes.isEmpty());
        closed();
        assertTrue(history().contains("0#bob&3"));
        // The deleted account is gone from the saved history, leaving the re-logged account at
        // index 0.
        assertEquals(1, history().size());
    }

    @Test
    public void historyKeepsAtMostTenAccounts() {
        open();
        // Twelve entries go straight into the list; on stop only the first ten are saved, at
        // indices 0 to 9, so user10 and user11 are dropped.
        for (int i = 0; i < 12; i++) {
            screen.hisUsernameLists.add("user" + i + "&3");
        }
        // Stop alone triggers the save; destroy is not needed.
        controller.pause().stop();
        assertEquals(10, history().size());
        assertTrue(history().contains("9#user9&3"));
        assertFalse(history().contains("10#user10&3"));
    }

    @Test
    public void forgotPasswordAndTermsOpenHelp() {
        open();
        click("id_loginSelect_page1_more");
        click("id_loginselect_page2_ll_loginbyaccount");
        // The forgot-password link opens HelpActivity with extra "forgetpassword"; the terms link
        // after it sends "serviceItem".
        click("id_loginselect_page3_tv_findpsw");
        Intent help = shadowOf(screen).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("forgetpassword", help.getStringExtra("intent"));
        click("id_loginselect_page5_tv_agree");
        assertEquals("serviceItem", shadowOf(screen).getNextStartedActivity().getStringExtra("intent"));
    }
}
