/*
 * Runs the pay web page and the user-centre activity under Robolectric from a plain host activity.
 * setUp calls TestEnv.freshProcess, initialises the SDK through the mutisdk SdkHandler and stores
 * the token "tok-9", so every page these tests build puts that token in its URL. Each test opens a
 * page, reads the loaded URL from the WebView shadow, and calls the JavaScript bridge objects
 * directly, as page script would. The pay Result is shared by every call in a test, so assertions
 * index failures and successes in the order the calls answered. The @After method puts PayTask
 * back to the 6001 answer, so a test that sets 9000 does not pass it on.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.dataeye.tracking.sdk.trackingAPI.DCTrackingPoint;
import com.meltavio.mutisdk.library.game.SdkHandler;
import com.meltavio.sdk.TestEnv;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

/** The pay page and the user centre, reached from a game through mutisdk's SdkHandler. */
@RunWith(RobolectricTestRunner.class)
public class PayAndUserCentreTest {
    /**
     * Host activity that the SDK starts its pages from; its shadow records each started intent
     * until a test takes it.
     */
    private Activity game;
    /**
     * Pay callback for the whole test; each openPay in one test answers into this same object, so
     * its lists grow across calls.
     */
    private TestEnv.Result pay;

    @Before
    public void setUp() throws Exception {
        TestEnv.freshProcess();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // The app id passed here is 1001, while the pay and user-centre URLs asserted below carry
        // appid=1000.
        SdkHandler.getInstance().gameInit(game, "1001", "key1001", new TestEnv.Result());
        // Stored before any page is built, because the pages read the token when they compose
        // their URL.
        SharedPrefsHelper.setToken(game, "tok-9");
        pay = new TestEnv.Result();
    }

    @After
    public void unpaid() {
        // Resets the Alipay answer after tests such as the pay test that switch it to 9000.
        PayTask.setAnswer("6001", "");
    }

    /**
     * gamePay only records an intent on the host's shadow, so this takes that intent, checks that
     * it targets PayWebActivity, and builds the page with it, which runs the page through create,
     * start and resume. Each call consumes one started intent.
     */
    private PayWebActivity openPay() {
        SdkHandler.getInstance().gamePay(game, "60 gems", 6.0, "order-1", "s1", "Server 1", 1, pay);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(PayWebActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PayWebActivity.class, intent).setup().get();
    }

    /**
     * Returns the object the page registered under that name with addJavascriptInterface, or null
     * when none is registered, which the pay test uses to see whether the bridge is attached.
     */
    private static Object bridge(WebView web, String name) {
        return shadowOf(web).getJavascriptInterface(name);
    }

    @Test
    public void payPageLoadsTheOrderAndAlipayAnswersTheGame() {
        PayWebActivity page = openPay();
        // The double 6.0 shows up as money=6.0, and the space in "60 gems" is encoded as %20 in
        // proName.
        String url = shadowOf(page.webView).getLastLoadedUrl();
        for (String part : new String[] {"appid=1000", "token=tok-9", "money=6.0", "object=order-1", "sid=s1",
                "noLogin=0", "channelId=101", "proName=60%20gems"}) {
            assertTrue(part + " in " + url, url.contains(part));
        }
        // a link to another site loads without the pay bridge, the pay server's own pages with it
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // Loading a page from another host leaves no "fee" bridge, and the next call on a
        // pay-server path attaches it again, so the bridge depends on the URL being loaded.
        client.shouldOverrideUrlLoading(page.webView, "https://elsewhere.example/page");
        assertNull(bridge(page.webView, "fee"));
        client.shouldOverrideUrlLoading(page.webView, "https://sdk.paysdk.example/pay/next.action");
        assertNotNull(bridge(page.webView, "fee"));

        PayWebActivity.JsObj fee = (PayWebActivity.JsObj) bridge(page.webView, "fee");
        fee.alipay("order-info");
        // The Alipay answer arrives asynchronously, so the test waits for the Result before it
        // reads failures.
        TestEnv.await(pay::answered);
        // With the 6001 answer the game gets failure code 0 with the cancel message, and the page
        // finishes itself.
        assertEquals("0:取消支付", pay.failures.get(0));
        assertTrue(page.isFinishing());

        // A 9000 answer with a trade response for order-1 makes the next pay call succeed.
        PayTask.setAnswer("9000", "{\"alipay_trade_app_pay_response\":{\"out_trade_no\":\"order-1\",\"total_amount\":\"6.00\"}}");
        page = openPay();
        ((PayWebActivity.JsObj) bridge(page.webView, "fee")).alipay("order-info");
        TestEnv.await(() -> !pay.successes.isEmpty());
        assertEquals("成功发起充值请求(充值结果以服务端为准)", pay.successes.get(0).getString("userPayResult"));
        // The tracking library records the payment with the order id, the amount 6.0, the currency
        // CNY and the pay method.
        assertTrue(DCTrackingPoint.EVENTS.contains("paymentSuccess:order-1,6.0,CNY,支付宝"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void otherBridgeCallsAnswerAsTheirCodeSays() {
        PayWebActivity page = openPay();
        PayWebActivity.JsObj fee = (PayWebActivity.JsObj) bridge(page.webView, "fee");
        // Each method is called with 0 and then 1. Together the four calls leave two identical
        // failures and two successes; the assertions fix only those counts and that the later
        // success reads 支付成功.
        fee.checkWx(0, "order-2", "微信", "6.00");
        fee.checkWx(1, "order-2", "微信", "6.00");
        fee.balence(0);
        fee.balence(1);
        assertEquals(Arrays.asList("0:支付失败", "0:支付失败"), pay.failures);
        assertEquals(2, pay.successes.size());
        assertEquals("支付成功", pay.successes.get(1).getString("userPayResult"));

        page = openPay();
        ((PayWebActivity.JsObj) bridge(page.webView, "fee")).dialogClose();
        assertTrue(page.isFinishing());
    }

    @Test
    public void homeScreensPayButtonOpensThePayPage() {
        // HomeActivity goes through the app-package SdkHandler, so that one is initialised as well
        // as the mutisdk one from setUp.
        com.meltavio.sdk.library.app.SdkHandler.getInstance().gameInit(game, "1001", "key1001", new TestEnv.Result());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(home.getResources().getIdentifier("payBtn", "id", home.getPackageName())).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PayWebActivity.class.getName(), intent.getComponent().getClassName());
        PayWebActivity page = Robolectric.buildActivity(PayWebActivity.class, intent).setup().get();
        // The home screen's pay button sends the product name goodName, unlike the 60 gems order
        // used by openPay.
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().contains("proName=goodName"));
        // The page opens as a floating window, not a full-screen one.
        assertTrue(page.getWindow().isFloating());
    }

    /**
     * getIdentifier returns 0 for an unknown name, so a mistyped id shows up as a null view or a
     * failed assertion further on.
     */
    private int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private int mipmap(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "mipmap", activity.getPackageName());
    }

    @Test
    public void userCentreTabsSwitchPageAndIcon() {
        SettingActivity centre = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(centre.getWindow().isFloating());
        // The user centre loads its page at once, and the URL carries the app id, the token, the
        // channel and the stored device id.
        String url = shadowOf(centre.usercenterWeb).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://") && url.contains("userCenter.action?appid=1000") && url.contains("token=tok-9")
                && url.contains("channelId=101") && url.contains("deviceId=" + SharedPrefsHelper.getDeviceId(game)));
        // Before any tab is clicked, the frame's first child is the user-centre WebView itself.
        assertEquals(centre.usercenterWeb, centre.id_setting_fl.getChildAt(0));

        // Each row holds the tab's clickable layout, its icon view, the mipmap the icon must show
        // after the click, and the expected currentWeb value, or "-" where that value is not
        // checked.
        String[][] tabs = {{"id_setting_ll_libao", "id_setting_iv_libao", "hand_libao_tb", "2"},
                {"id_setting_ll_gongjv", "id_setting_iv_gongjv", "hand_luntan_tb", "-"},
                {"id_setting_ll_help", "id_setting_iv_help", "hand_bangzhu_tb", "4"},
                {"id_setting_ll_shimingzhi", "id_setting_iv_shimingzhi", "hand_shiming_tb", "3"}};
        for (String[] tab : tabs) {
            centre.findViewById(id(centre, tab[0])).performClick();
            ImageView icon = centre.findViewById(id(centre, tab[1]));
            assertEquals(tab[2], mipmap(centre, tab[2]), shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertTrue(centre.id_setting_fl.getChildAt(0) instanceof WebView);
            // Every tab puts a different WebView into the frame, never the user-centre one.
            assertTrue(centre.id_setting_fl.getChildAt(0) != centre.usercenterWeb);
            if (!tab[3].equals("-")) {
                assertEquals(Integer.parseInt(tab[3]), centre.currentWeb);
            }
        }
        // After the later tabs were clicked, the help icon shows hand_bangzhu1_tb instead of the
        // hand_bangzhu_tb it showed right after its own click.
        ImageView help = centre.findViewById(id(centre, "id_setting_iv_help"));
        assertEquals(mipmap(centre, "hand_bangzhu1_tb"), shadowOf(help.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void userCentreBridgeRechargesLogsOutAndOpensForgotPassword() {
        TestEnv.Result back = new TestEnv.Result();
        // Registers the Result that backToGamaLogin answers when the player logs out from the user
        // centre.
        SdkHandler.getInstance().setBackToGameLoginListener(game, back);
        SettingActivity centre = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SettingActivity.UserCenterJs js = (SettingActivity.UserCenterJs) bridge(centre.usercenterWeb, "usercenter");

        // recharge can start other activities first, so the loop drains started intents until it
        // reaches PayWebActivity or runs out.
        js.recharge();
        Intent recharge = shadowOf(centre).getNextStartedActivity();
        while (recharge != null && !recharge.getComponent().getClassName().equals(PayWebActivity.class.getName())) {
            recharge = shadowOf(centre).getNextStartedActivity();
        }
        assertTrue(recharge != null);
        // A recharge begun here stores 1 as its pay origin.
        assertEquals(1, SharedPrefsHelper.getPayFromSettingActivity(game));

        centre.findViewById(id(centre, "id_setting_ll_help")).performClick();
        ((SettingActivity.UserCenterJs) bridge(centre.helpWebView, "usercenter")).forgetPassword();
        // forgetPassword starts HelpActivity asynchronously, so the test waits until an intent is
        // queued.
        TestEnv.await(() -> shadowOf(centre).peekNextStartedActivity() != null);
        Intent forgot = shadowOf(centre).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), forgot.getComponent().getClassName());
        assertEquals("forgetpassword", forgot.getStringExtra("intent"));

        // Logging out clears the stored token to an empty string and answers the back listener.
        js.backToGamaLogin();
        assertEquals("", SharedPrefsHelper.getToken(game));
        assertEquals("注销成功", back.successes.get(0).getString("back"));
    }

    @Test
    public void userCentreTellsTheServerWhetherTheCurrentLoginIsWeChat() {
        // Entries have the form index#name&type. Here the 0 entry has type 2 and the URL ends with
        // otherLogin=Y; in the second set the 0 entry has type 3 and it ends with otherLogin=F,
        // even though a type 2 entry sits at index 1.
        SharedPrefsHelper.setHisUsernameSet(game, new HashSet<>(Arrays.asList("0#wxuser&2", "1#alice&3", "2#bob&3", "3#guest5&1")));
        SettingActivity centre = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(shadowOf(centre.usercenterWeb).getLastLoadedUrl().endsWith("otherLogin=Y"));

        SharedPrefsHelper.setHisUsernameSet(game, new HashSet<>(Arrays.asList("0#alice&3", "1#wxuser&2")));
        centre = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(shadowOf(centre.usercenterWeb).getLastLoadedUrl().endsWith("otherLogin=F"));
    }
}
