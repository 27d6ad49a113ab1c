package com.meltavio.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavio.sdk.TestEnv;
import com.meltavio.sdk.library.dengluzhuce.activity.HomeActivity;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
        TestEnv.await(() -> ShadowToast.getTextOfLatestToast() != null);
        TestEnv.await(() -> server.requests().stream().anyMatch(r -> r.startsWith("/api/ingame")));

        StringBuilder screen = new StringBuilder("HomeActivity shows:\n");
        describe(home.getWindow().getDecorView(), screen);
        screen.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        screen.append("game server saw: ").append(server.requests()).append('\n');
        System.out.println(screen);

        assertTrue(screen.toString().contains("[支付]"));
        // no app id or key is stored yet and the shipped config has none: init reports failure
        assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
    }

    private static void describe(View view, StringBuilder out) {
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
