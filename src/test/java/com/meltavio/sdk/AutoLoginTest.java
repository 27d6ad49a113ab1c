/*
 * Drives gameLogin against a local test server after seeding what an earlier login would have
 * saved. Each test checks which login request is made, what reaches the result callback and
 * whether the login screen opens. setUp gives each test a server from TestEnv.freshProcess and a
 * new SDK initialisation. loggedInBefore seeds one current history entry, and login blocks until
 * the SDK answers. The timing tests rely on the 5 s HTTP timeout firing before the SDK's 10 s
 * wait.
 */
package com.meltavio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.meltavio.sdk.library.app.SdkHandler;
import com.meltavio.sdk.library.dengluzhuce.activity.LoginSelectActivity;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;

import gameserver.GameServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** gameLogin with a stored login: silent re-login by the current history entry's type. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {
    private GameServer server;
    private Activity game;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.freshProcess();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // gameInit must come before gameLogin, and each test calls it again on its own new
        // activity.
        SdkHandler.getInstance().gameInit(game, "1001", "key1001", new TestEnv.Result());
    }

    /** What an earlier login of entry ("name&type") left behind. */
    private void loggedInBefore(String entry, String stored) {
        // The tests treat a stored token plus a current history entry as the state in which
        // gameLogin tries a silent login.
        SharedPrefsHelper.setToken(game, "old-token");
        // Index 0 marks this entry as the current one. The entry string is also the key of the
        // stored value below.
        SharedPrefsHelper.setHisUsernameSet(game, Collections.singleton("0#" + entry));
        // An account entry stores its password. The guest and WeChat cases store the entry string
        // itself.
        SharedPrefsHelper.saveEncryptedValue(game, entry, stored);
    }

    private TestEnv.Result login() {
        TestEnv.Result result = new TestEnv.Result();
        SdkHandler.getInstance().gameLogin(game, result);
        // Waits up to 15 s for the callback's first answer, which leaves room for the 5 s HTTP
        // timeout.
        TestEnv.await(result::answered, 15000);
        return result;
    }

    private void assertLoginScreenOpened() {
        // getNextStartedActivity removes the intent it returns, so a later assertNull proves there
        // was no second start.
        Intent next = shadowOf(game.getApplication()).getNextStartedActivity();
        assertEquals(LoginSelectActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eachEntryTypeLogsInAgainSilently() throws Exception {
        server.addAccount("alice", "pw123456");
        // A type 3 entry logs in again with its stored password through /api/login.
        loggedInBefore("alice&3", "pw123456");
        TestEnv.Result account = login();
        assertEquals(1, account.successes.size());
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("/api/login?") && r.contains("username=alice")));
        // A successful silent login must replace the seeded token.
        assertTrue(!SharedPrefsHelper.getToken(game).equals("old-token"));

        // Each reseed overwrites the previous entry in the same prefs. The server's request log
        // keeps the earlier logins' requests, so anyMatch also sees those.
        loggedInBefore("guest1&1", "guest1&1");
        assertTrue(login().successes.get(0).getString("username").startsWith("guest"));
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("/api/v1/touristLogin?")));

        Map<String, String> form = new HashMap<>();
        form.put("mobile", "13900000002");
        // The phone account is created on the server directly: a code is requested, read back from
        // the server, and used to register.
        server.call("/api/v1/mobileLogin/getCode", form);
        form.put("code", server.smsCode("13900000002"));
        form.put("passWord", "phone-pw");
        server.call("/api/v1/mobileLogin/mobileReg", form);
        loggedInBefore("13900000002&0", "phone-pw");
        assertEquals("13900000002", login().successes.get(0).getString("username"));

        JSONObject wx = server.call("/api/wxlogin", Collections.singletonMap("code", "c-7"));
        // The refresh token from a direct wxlogin is stored so that the silent WeChat login can
        // send it.
        SharedPrefsHelper.setWxRefreshToken(game, wx.getJSONObject("data").getString("refToken"));
        loggedInBefore("wx_c-7&2", "wx_c-7&2");
        assertEquals("wx_c-7", login().successes.get(0).getString("username"));
    }

    @Test
    public void refusedAutoLoginFailsAndOpensTheLoginScreen() {
        server.addAccount("dave", "new-password");
        // The server holds a different password, so the silent login is refused.
        loggedInBefore("dave&3", "old-password");
        TestEnv.Result result = login();
        assertTrue(result.successes.isEmpty());
        // Each failure is recorded as "code:message".
        assertEquals("0:账号自动登录失败，回到登录页面", result.failures.get(0));
        assertLoginScreenOpened();
    }

    @Test
    public void unansweredAutoLoginFailsOnceAlsoAfterTheTenSecondWait() {
        server.addAccount("erin", "pw");
        loggedInBefore("erin&3", "pw");
        server.setSilent(true);
        try {
            long start = System.currentTimeMillis();
            TestEnv.Result result = login();
            // the 5 s HTTP timeout answers before the SDK's 10 s wait, which then stays quiet
            assertTrue(System.currentTimeMillis() - start < 9000);
            // Waiting past 11 s lets the SDK's 10 s wait expire, to show that it adds no second
            // failure.
            TestEnv.await(() -> System.currentTimeMillis() - start > 11000, 15000);
            assertEquals(Collections.singletonList("0:账号自动登录失败，回到登录页面"), result.failures);
            assertLoginScreenOpened();
            // Null means the login screen was started only once.
            assertNull(shadowOf(game.getApplication()).getNextStartedActivity());
        } finally {
            server.setSilent(false);
        }
    }

    @Test
    public void aReplyAfterTheWaitGaveUpIsNotReportedAgain() {
        loggedInBefore("guest2&1", "guest2&1");
        server.setSilent(true);
        try {
            long start = System.currentTimeMillis();
            TestEnv.Result result = new TestEnv.Result();
            SdkHandler.getInstance().gameLogin(game, result);
            // the 10 s wait cut short: its failure comes first, the request's own later
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // Threads are found by class name among all live threads. If none matches, nothing
                // is interrupted.
                if (thread.getClass().getSimpleName().equals("GuestLoginTimeoutThread")) {
                    thread.interrupt();
                }
            }
            TestEnv.await(result::answered);
            // After 6.5 s the request's own 5 s timeout has also passed, so its late answer has
            // had its chance to be reported.
            TestEnv.await(() -> System.currentTimeMillis() - start > 6500, 10000);
            assertEquals(Collections.singletonList("0:游客自动登录失败，回到登录页面"), result.failures);
            assertLoginScreenOpened();
            assertNull(shadowOf(game.getApplication()).getNextStartedActivity());
        } finally {
            server.setSilent(false);
        }
    }

    @Test
    public void withoutACurrentEntryOrItsStoredLoginTheLoginScreenOpens() {
        SharedPrefsHelper.setToken(game, "token");
        // The only entry has index 1, so there is no current entry 0 to log in with again.
        SharedPrefsHelper.setHisUsernameSet(game, Collections.singleton("1#alice&3"));
        SdkHandler.getInstance().gameLogin(game, new TestEnv.Result());
        assertLoginScreenOpened();

        // An empty stored value also counts as no stored login.
        loggedInBefore("bob&3", "");
        SdkHandler.getInstance().gameLogin(game, new TestEnv.Result());
        assertLoginScreenOpened();
    }
}
