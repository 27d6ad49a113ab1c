/*
 * Handles the result of a one-key registration: it re-enables only the register button and closes
 * the wait dialog. On success it fills the name and password fields with server-generated
 * credentials instead of finishing. Nothing is saved to preferences here; the credentials stay in
 * autoUserName and autoPassWord, which RegisterResultHandler reads when it saves them. Refusals
 * and failures go to RegisterActivity's static callback.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.os.Handler;
import android.os.Message;

import com.dataeye.tracking.sdk.trackingAPI.DCTrackingPoint;
import com.meltavio.sdk.library.utils.DebugLog;

import org.json.JSONObject;

class OneKeyRegisterResultHandler extends Handler {
	OneKeyRegisterResultHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	final RegisterActivity activity;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.mBtnRegister.setEnabled(true);

		activity.waitDialog.dismiss();
		
		if (msg.what == -1) {
			if (RegisterActivity.sdkResultCallBack != null) {					
				RegisterActivity.sdkResultCallBack.onFailture(0,"网络异常，请稍候再试。");
			}
		}
		
		if (msg.what == 1) {
			try {
				JSONObject json = new JSONObject(msg.obj.toString());
				DebugLog.logInfo("RegisterActivity", json.toString());
				int state = json.getInt("state");
				DebugLog.logInfo("RegisterActivity", "注册成功====state == 1===" + state);
				if (state == 1) {
					JSONObject data = json.getJSONObject("data");
					// This bare read still throws if userid is absent, sending control to the
					// catch before any field is filled.
					data.getString("userid");
					//上传userId
					DCTrackingPoint.createAccount(data.getString("userid"));
					// The generated credentials are kept on the activity as well as shown in the
					// edit fields.
					activity.autoUserName = data.getString("username");
					activity.autoPassWord = data.getString("password");
					activity.mEdtName.setText(activity.autoUserName);
					activity.mEdtPass.setText(activity.autoPassWord);
					DebugLog.logInfo("RegisterActivity", activity.mEdtName + "注册成功====state == 1===" + "length："+activity.autoUserName.length());
					// Places each cursor at the end of its filled text; for example, a
					// 10-character name puts the selection at index 10.
					activity.mEdtName.setSelection(activity.autoUserName.length());
					activity.mEdtPass.setSelection(activity.autoPassWord.length());
					DebugLog.logInfo("RegisterActivity", "注册成功====state == 1===");
				} else if (state == 0) {
					if (RegisterActivity.sdkResultCallBack != null) {					
						RegisterActivity.sdkResultCallBack.onFailture(0,json.getString("msg"));
					}
					DebugLog.logInfo("RegisterActivity", "state == 0--" + json.getString("msg"));
				}				
			} catch (Exception e) {
				// A parse error, a missing key or a null msg.obj all report a
				// one-key-registration-failed message.
				e.printStackTrace();
				if (RegisterActivity.sdkResultCallBack != null) {					
					RegisterActivity.sdkResultCallBack.onFailture(0,"一键注册失败，请重试。");
				}
				DebugLog.logInfo("RegisterActivity", "Exception--一键注册失败，请重试。");
			}
		}
	}
}
