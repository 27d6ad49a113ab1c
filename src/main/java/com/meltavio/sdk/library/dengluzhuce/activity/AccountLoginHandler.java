/*
 * Turns the server's reply to a username-and-password login into SDK callbacks and saved state on
 * the LoginSelectActivity it is built with. Every message first dismisses the wait dialog. A what
 * of -1 reports a network failure, and a what of 1 carries a JSON string in obj whose integer
 * state selects success or a server-supplied failure. On success the user id and token are written
 * through SharedPrefsHelper before onSuccess fires; then the username is stored at the front of
 * the history list with suffix 3 and the activity is finished.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dataeye.tracking.sdk.trackingAPI.DCTrackingPoint;
import com.meltavio.sdk.library.utils.DebugLog;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;

import org.json.JSONObject;

/**
 * It is built without a Looper, so it binds to the Looper of the thread that constructs it;
 * userName and password are kept only to be saved after a successful reply.
 */
class AccountLoginHandler extends Handler {
    final LoginSelectActivity activity;
    private final String userName;
    private final String password;

    AccountLoginHandler(LoginSelectActivity loginSelectActivity, String userName, String password) {
        this.activity = loginSelectActivity;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (activity.waitDialog != null && activity.waitDialog.isShowing()) {
            activity.waitDialog.dismiss();
        }
        // 网络异常
        if (msg.what == -1) {
            if (LoginSelectActivity.sdkResultCallBack != null) {
                LoginSelectActivity.sdkResultCallBack.onFailture(0, "网络异常，请稍候再试。");
            }
        }

        if (msg.what == 1) {
            try {
                JSONObject loginJsonObject = new JSONObject(msg.obj.toString());
                DebugLog.logInfo("request", loginJsonObject.toString());
                int state = loginJsonObject.getInt("state");
                // Only state 1 counts as success and 0 forwards the server's msg; any other state
                // falls through with no callback and leaves the activity open.
                if (state == 1) {
                    activity.isHomeFinish = false;
                    JSONObject dataObject = loginJsonObject.getJSONObject("data");
                    SharedPrefsHelper.setUserId(activity, dataObject.getString("userid"));
                    DCTrackingPoint.login(dataObject.getString("userid"));
                    SharedPrefsHelper.setToken(activity, dataObject.getString("token"));
                    if (LoginSelectActivity.sdkResultCallBack != null) {
                        Bundle bundles = new Bundle();
                        // The id is stored in prefs and sent to tracking before this point, so it
                        // is already saved when onSuccess runs.
                        bundles.putString("userid", dataObject.getString("userid")); // 平台账号
                        bundles.putString("appid", SharedPrefsHelper.getAppId(activity));
                        bundles.putString("token", dataObject.getString("token"));
                        bundles.putString("userName", userName);
                        LoginSelectActivity.sdkResultCallBack.onSuccess(bundles);
                    }

                    // 登录成功，保存用户信息
                    String allLoginInfo = userName + "&" + "3";// 本地保存的账号和密码，还有登录方式说明
                    SharedPrefsHelper.saveEncryptedValue(activity, allLoginInfo, password);
                    // Removing and then inserting at index 0 keeps one entry per key and puts the
                    // latest login first, for example [x&0, abc&3] becomes [abc&3, x&0].
                    if (activity.hisUsernameLists.contains(allLoginInfo)) {
                        activity.hisUsernameLists.remove(allLoginInfo);
                    }
                    activity.hisUsernameLists.add(0,allLoginInfo);
                    SharedPrefsHelper.setAutoLogin(activity, true);
                    activity.finish();

                } else if (state == 0) {
                    if (LoginSelectActivity.sdkResultCallBack != null) {
                        LoginSelectActivity.sdkResultCallBack.onFailture(0, loginJsonObject.getString("msg"));
                    }
                }

            } catch (Exception e) {
                // A null obj, malformed JSON or a missing state, data, userid or token field all
                // land here and report one generic failure.
                e.printStackTrace();
                if (LoginSelectActivity.sdkResultCallBack != null) {
                    LoginSelectActivity.sdkResultCallBack.onFailture(0, "登录失败，请重试。");
                }
            }
        }
    }
}
