/*
 * Handles a registration result whose credentials come from the activity's autoUserName and
 * autoPassWord. It re-enables the register screen's controls and closes the wait dialog if it is
 * showing, then reports through RegisterActivity's static callback. On success it saves the
 * returned user id and token, but takes the password and username from the activity instead of the
 * response. It also records the login with the tracking SDK, adds the name to history, shows a
 * success toast and finishes the activity.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dataeye.tracking.sdk.trackingAPI.DCTrackingPoint;
import com.meltavio.sdk.library.utils.DebugLog;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;
import com.meltavio.sdk.library.utils.ToastUtil;

import org.json.JSONObject;

class RegisterResultHandler extends Handler {

	RegisterResultHandler(RegisterActivity activity, String username) {
		this.activity = activity;
		this.userName = username;
	}

	final RegisterActivity activity;
	private final String userName;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.id_register_tiaokuan.setEnabled(true);
		activity.id_register_quickReg.setEnabled(true);
		activity.id_register_toLgin.setEnabled(true);
		activity.register_iv_help.setEnabled(true);
		activity.mBtnRegister.setEnabled(true);
		// The null and isShowing check lets this run even when waitDialog was never created or a
		// timeout thread already dismissed it.
		if (activity.waitDialog != null && activity.waitDialog.isShowing()){
			activity.waitDialog.dismiss();
		}
		if (msg.what == -1) {
			if (RegisterActivity.sdkResultCallBack != null) {					
				RegisterActivity.sdkResultCallBack.onFailture(0,"网络异常，请稍候再试。");
			}
		}
		if (msg.what == 1) {
			try {
				JSONObject json = new JSONObject(msg.obj.toString());
				DebugLog.logInfo("request", json.toString());
				int state = json.getInt("state");
				if (state == 1) {
					JSONObject data = json.getJSONObject("data");
					SharedPrefsHelper.setUserId(activity, data.getString("userid"));
					// Only login is tracked here; OneKeyRegisterResultHandler is the one that
					// records createAccount.
					DCTrackingPoint.login(data.getString("userid"));
					SharedPrefsHelper.setToken(activity, data.getString("token"));
					SharedPrefsHelper.setPassword(activity, activity.autoPassWord);				
					SharedPrefsHelper.setUsername(activity, activity.autoUserName);
					activity.historyUserName.add(activity.autoUserName);
					activity.finish();
					ToastUtil.showToast(activity, "注册成功");

					if (RegisterActivity.sdkResultCallBack != null) {
						Bundle bundle = new Bundle();
						bundle.putString("userid", data.getString("userid"));
						bundle.putString("appid", SharedPrefsHelper.getAppId(activity));
						bundle.putString("token", data.getString("token"));
						// The bundle's userName comes from the constructor argument, which can
						// differ from the autoUserName saved to preferences above.
						bundle.putString("userName", userName);
						DebugLog.logInfo("RegisterActivity", "=-======handleMessage: "+userName);
						RegisterActivity.sdkResultCallBack.onSuccess(bundle);
					}
					activity.finish();


				} else if (state == 0) {
					if (RegisterActivity.sdkResultCallBack != null) {					
						RegisterActivity.sdkResultCallBack.onFailture(0,json.getString("msg"));
					}
				}

			} catch (Exception e) {
				// A parse error, a missing key or a null msg.obj reports a generic retry message
				// with code 0.
				e.printStackTrace();
				if (RegisterActivity.sdkResultCallBack != null) {					
					RegisterActivity.sdkResultCallBack.onFailture(0,"登录失败，请重试。");
				}
			}
		}
	}
}
