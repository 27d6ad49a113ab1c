/*
 * Checks three lower layers on their own: RequestSender posting form fields to a local GameServer
 * and the what codes it delivers to a Handler, ZipCodec's round trip and its null for text it
 * cannot decode, and GameConfig built from channel properties. RequestSender answers arrive as
 * Messages on the main looper, so the first test waits with TestEnv.await until each one has been
 * collected.
 */
package com.meltavio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meltavio.mutisdk.library.config.GameConfig;
import com.meltavio.mutisdk.library.util.DeviceInfo;
import com.meltavio.mutisdk.library.util.ZipCodec;
import com.meltavio.sdk.library.app.RequestSender;
import com.meltavio.sdk.library.http.RequestParams;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/** The rules the jobs rest on: the HTTP layer's answers, the config codec, the channel config. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void requestsCarryFormFieldsIntactAndAFailedRequestIsWhatMinusOne() throws Exception {
        GameServer server = TestEnv.freshProcess();
        List<Message> answers = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain(msg) copies the message, because the looper recycles the original
                // once handleMessage returns and its fields would be cleared.
                answers.add(Message.obtain(msg));
            }
        };
        RequestParams params = new RequestParams();
        // Space, '&', '=' and non-ASCII text must reach the server as one field value; the
        // server's log holds it decoded.
        params.put("username", "a b&c=d中文");
        // A null value is sent as an empty field, "password=", not dropped.
        params.put("password", null);
        RequestSender.sendRequest("https://api.gameservice.example/api/login", params, handler);
        TestEnv.await(() -> answers.size() == 1);
        assertEquals(1, answers.get(0).what);
        assertTrue(answers.get(0).obj.toString().contains("账号不存在"));
        assertTrue(server.requests().get(0).contains("username=a b&c=d中文"));
        assertTrue(server.requests().get(0).contains("password="));

        // Same params, but a path the server does not serve, so the answer's what is -1.
        RequestSender.sendRequest("https://api.gameservice.example/api/no-such-path", params, handler);
        TestEnv.await(() -> answers.size() == 2);
        assertEquals(-1, answers.get(1).what);
    }

    @Test
    public void configValuesRoundTripThroughTheZipCodecAndBadTextDecodesToNull() {
        // Encoding then decoding must return the input, non-ASCII included; text that is not valid
        // input, or an empty string, decodes to null instead of throwing.
        assertEquals("appid-2002 中文", ZipCodec.decode(ZipCodec.encode("appid-2002 中文")));
        assertNull(ZipCodec.decode("not base64 %%"));
        assertNull(ZipCodec.decode(""));
    }

    @Test
    public void channelConfigDecodesIdsAndFallsBackToTheCallersForTheHmPair() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        Properties properties = new Properties();
        properties.setProperty("usesdk", "2");
        properties.setProperty("appid", ZipCodec.encode("3003"));
        properties.setProperty("appkey", ZipCodec.encode("key3003"));
        GameConfig config = GameConfig.fromProperties(game, properties, "1001", "key1001");
        assertEquals(2, config.getSdkType());
        assertEquals("3003", config.appId);
        assertEquals("key3003", config.appKey);
        assertEquals("1001", config.getHmAppId());
        assertEquals("key1001", config.getHmAppKey());
        assertEquals("1", config.getUseWsdk());
        assertEquals("1001", DeviceInfo.getAppId(game));

        // Null properties give a null config, whereas a non-numeric debug value makes
        // fromProperties throw NumberFormatException.
        assertNull(GameConfig.fromProperties(game, null, "1001", "key1001"));
        properties.setProperty("debug", "yes");
        try {
            GameConfig.fromProperties(game, properties, "1001", "key1001");
            throw new AssertionError("a non-numeric debug value is refused");
        } catch (NumberFormatException expected) {
            // as the config's comment says
        }
    }
}
