/*
 * Receives WeChat's callback intent, checks the auth answer and turns a granted one into a server
 * login, then saves the login history and closes. The login screen must call the three static
 * setters before WeChat answers, because WeChat starts a new instance that sees only static state.
 * A refused or unexpected answer finishes at once. A granted one finishes after the server's reply
 * has been handled.
 */
package com.meltavio.sdk.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.meltavio.sdk.library.app.RequestSender;
import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.dengluzhuce.activity.LoginSelectActivity;
import com.meltavio.sdk.library.dengluzhuce.activity.WeChatLoginHandler;
import com.meltavio.sdk.library.device.DeviceInfo;
import com.meltavio.sdk.library.http.RequestParams;
import com.meltavio.sdk.library.utils.DebugLog;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;
import com.meltavio.mutisdk.library.util.ZipCodec;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Started by WeChat with its answer to the login screen's auth request. A granted answer carries a
 * one-time code, which is posted to /api/wxlogin; the reply is handled by WeChatLoginHandler for the
 * login screen that asked, and the history it updates is saved here, since that screen has already
 * closed.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final String TAG = "WXEntryActivity";
	private static SdkResultCallBack sdkResultCallBack;
	private static List<String> hisUsernameLists;
	private static LoginSelectActivity loginSelectActivity;

	public static void setSdkResultCallBack(SdkResultCallBack sdkResultCallBack) {
		WXEntryActivity.sdkResultCallBack = sdkResultCallBack;
	}

	public static void setHisUsernameLists(List<String> hisUsernameLists) {
		WXEntryActivity.hisUsernameLists = hisUsernameLists;
	}

	public static void setLoginSelectActivity(LoginSelectActivity loginSelectActivity) {
		WXEntryActivity.loginSelectActivity = loginSelectActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// handleIntent passes the intent to onReq or onResp. When it returns false, the activity
		// closes at once.
		if (!WXAPIFactory.createWXAPI(this, SharedPrefsHelper.getWxId(this), false).handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		DebugLog.logInfo(TAG, "onResp: " + resp.errCode);
		// A cancelled or denied auth, an answer of another type and a login screen that was never
		// registered all get the same failure message. With no callback set, the failure is only
		// logged.
		if (resp.errCode != BaseResp.ERR_OK || !(resp instanceof SendAuth.Resp) || loginSelectActivity == null) {
			if (sdkResultCallBack != null) {
				sdkResultCallBack.onFailture(0, "微信授权失败");
			}
			finish();
			return;
		}
		RequestParams params = new RequestParams();
		params.put("appid", SharedPrefsHelper.getAppId(this));
		params.put("wxAppId", SharedPrefsHelper.getWxId(this));
		// The stored value is decoded with ZipCodec only when this request is built.
		params.put("wxAppSecret", ZipCodec.decode(SharedPrefsHelper.getWxKey(this)));
		params.put("channelId", SharedPrefsHelper.getAdKey(this));
		params.put("deviceId", SharedPrefsHelper.getDeviceId(this));
		params.put("sversion", DeviceInfo.getSdkVersion());
		// The one-time code from WeChat. A null stored refresh token below is sent as "" because
		// RequestParams replaces null values.
		params.put("code", ((SendAuth.Resp) resp).code);
		params.put("refToken", SharedPrefsHelper.getWxRefreshToken(this));
		RequestSender.sendRequest("https://api.gameservice.example/api/wxlogin", params,
				new WeChatLoginHandler(loginSelectActivity, getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						// super handles the reply for the login screen first. saveHistory then
						// writes the list in the state that handling left it.
						super.handleMessage(msg);
						saveHistory();
						// The activity stays open until the reply arrives on the main looper.
						finish();
					}
				});
	}

	/** Stores the history as LoginSelectActivity.onStop does: "index#name&type", at most 10. */
	private void saveHistory() {
		if (hisUsernameLists == null) {
			return;
		}
		// A HashSet keeps no order, so each entry carries its index. For example, ["bob&3",
		// "guest1&1"] is stored as {"0#bob&3", "1#guest1&1"}.
		Set<String> hisUsernames = new HashSet<String>();
		// Entries after the tenth are dropped, and index 0 is the first entry of the list.
		for (int i = 0; i < hisUsernameLists.size() && i < 10; i++) {
			hisUsernames.add(i + "#" + hisUsernameLists.get(i));
		}
		SharedPrefsHelper.setHisUsernameSet(this, hisUsernames);
	}
}
