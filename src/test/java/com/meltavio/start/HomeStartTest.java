/*
 * Runs the launcher activity under Robolectric against the in-process GameServer from
 * TestEnv.freshProcess, then checks toasts and the server's request log. The first test waits for
 * the startup toast and one /api/ingame post, prints every visible TextView, then clicks 初始化 and
 * expects a second identical toast and post. The second test clicks through the login-select pages
 * by resource name and expects the empty-name failure toast with no /api/login post. The helpers
 * read that request log and the view tree.
 */
package com.meltavio.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavio.sdk.TestEnv;
import com.meltavio.sdk.library.dengluzhuce.activity.HomeActivity;
import com.meltavio.sdk.library.dengluzhuce.activity.LoginSelectActivity;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The start: HomeActivity, the launcher, on a fresh process with the game-server stand-in up. It
 * prints what the screen shows. The README's start command runs this.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    @Test
    public void homeActivityStartsAndToastsTheInitResult() throws Exception {
        GameServer server = TestEnv.freshProcess();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Both waits come before the dump, so the printed toast and request list show the finished
        // startup rather than a partial one.
        TestEnv.await(() -> ShadowToast.getTextOfLatestToast() != null);
        TestEnv.await(() -> sent(server, "/api/ingame") == 1);

        StringBuilder screen = new StringBuilder("HomeActivity shows:\n");
        describe(home.getWindow().getDecorView(), screen);
        screen.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        screen.append("game server saw: ").append(server.requests()).append('\n');
        System.out.println(screen);

        // Matches only a visible TextView whose whole text is 支付, because describe wraps each text
        // in brackets.
        assertTrue(screen.toString().contains("[支付]"));
        // the shipped config's demo ids: init succeeds on a fresh process and reports them
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("/api/active?") && r.contains("appid=1000")));
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("/api/ingame?") && r.contains("appid=1000")));

        // Clearing the toast first means the check below can only pass on a toast raised by the
        // click, not the one left from startup.
        ShadowToast.reset();
        button(home, "初始化").performClick();
        // Two, not one: the startup post is still in the log, since nothing clears it.
        TestEnv.await(() -> sent(server, "/api/ingame") == 2);
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginSelectButtonReportsAnEmptyNameThroughTheLoginCallback() throws Exception {
        GameServer server = TestEnv.freshProcess();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        button(home, "选择登录方式").performClick();
        // Builds the next screen from the intent HomeActivity started; the clicks below act on
        // this instance, not on a running activity.
        LoginSelectActivity select = Robolectric.buildActivity(LoginSelectActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        for (String id : new String[] {"id_loginSelect_page1_more", "id_loginselect_page2_ll_loginbyaccount",
                "id_loginselect_page3_btn_login"}) {
            // Resource names are resolved at run time; a renamed id gives 0, no view is found, and
            // the click throws.
            select.findViewById(select.getResources().getIdentifier(id, "id", select.getPackageName())).performClick();
        }
        TestEnv.await(() -> "登录失败：用户名不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, sent(server, "/api/login"));
    }

    private static int sent(GameServer server, String path) {
        // Log entries are "path?form", so the trailing "?" stops a longer path that starts with
        // the same text from being counted.
        return (int) server.requests().stream().filter(r -> r.startsWith(path + "?")).count();
    }

    /** The visible button labelled text. */
    private static View button(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText also matches views that only contain the text, so this keeps the exact
        // label; get() throws if none matches.
        return found.stream().filter(v -> text.contentEquals(((TextView) v).getText())).findFirst().get();
    }

    private static void describe(View view, StringBuilder out) {
        // Only the view's own visibility is checked, so a visible child inside a hidden parent is
        // still listed.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append("  [").append(((TextView) view).getText()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }
}
