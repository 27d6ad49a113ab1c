package com.meltavio.sdk.library.dengluzhuce.activity;

import android.os.Handler;
import android.os.Message;

import com.meltavio.sdk.library.utils.DebugLog;

import org.json.JSONObject;

/**
 * Handles the SMS-code request reply: a network error or any state but 1 is reported through the
 * login callback; state 1 means the code is on its way and needs nothing more.
 */
class AcquirePhoneCodeCallback extends Handler {
    final LoginSelectActivity activity;

    AcquirePhoneCodeCallback(LoginSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The dialog is closed for every reply, even when no callback is set.
        if (activity.waitDialog != null && activity.waitDialog.isShowing()) {
            activity.waitDialog.dismiss();
        }
        if (LoginSelectActivity.sdkResultCallBack == null) {
            return;
        }
        // -1 is a network failure. Any value of what other than -1 or 1 is ignored without a
        // report.
        if (msg.what == -1) {
            DebugLog.logInfo(activity.TAG, "网络异常，请稍候再试");
            LoginSelectActivity.sdkResultCallBack.onFailture(0, "网络异常，请稍候再试");
        } else if (msg.what == 1) {
            try {
                // A null obj, or a body without an int state, throws and is reported as a failed
                // code request.
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                DebugLog.logInfo("request", jsonObject.toString());
                // State 1 reports nothing, so the caller hears only about failures from this
                // request.
                if (jsonObject.getInt("state") != 1) {
                    LoginSelectActivity.sdkResultCallBack.onFailture(0, jsonObject.getString("msg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                LoginSelectActivity.sdkResultCallBack.onFailture(0, "获取验证码失败，请重试。");
            }
        }
    }
}
