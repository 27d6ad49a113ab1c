/*
 * Handles a login reply message. It first dismisses the wait dialog and reports a network failure
 * when what is -1. When what is 1, it parses msg.obj as JSON. On state 1 it stores the user id and
 * token, saves a "name&1" entry and moves it to the front of the activity's history list, records
 * tracking events according to hasRegistered, sends userid, appId, token and username to the
 * static sdkResultCallBack, and finishes the activity. State 0 passes the server's msg to the
 * callback, and any exception is reported as a generic login failure.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dataeye.tracking.sdk.trackingAPI.DCTrackingPoint;
import com.meltavio.sdk.library.utils.DebugLog;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;

import org.json.JSONObject;

class LoginResultHandler extends Handler {
    final LoginSelectActivity activity;

    LoginResultHandler(LoginSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message userMsg) {
        String quick3Msgstr;
        super.handleMessage(userMsg);
        // Dismissing first closes the dialog on every outcome, and makes the timeout threads'
        // isShowing check false so they report nothing afterwards.
        if (this.activity.waitDialog != null && this.activity.waitDialog.isShowing()) {
            this.activity.waitDialog.dismiss();
        }
        // Network failure reaches the callback with code 0; the switch has no -1 case, so nothing
        // else runs.
        if (userMsg.what == -1 && LoginSelectActivity.sdkResultCallBack != null) {
            DebugLog.logInfo(this.activity.TAG, "网络异常，请稍候再试");
            LoginSelectActivity.sdkResultCallBack.onFailture(0, "网络异常，请稍候再试");
        }
        switch (userMsg.what) {
            case 1:
                try {
                    // Expects JSON text in obj; a null obj or malformed text throws into the catch
                    // below.
                    JSONObject userJsonObject = new JSONObject(userMsg.obj.toString());
                    DebugLog.logInfo("quick", userJsonObject.toString());
                    int quick3State = userJsonObject.getInt("state");
                    quick3Msgstr = userJsonObject.getString("msg");
                    if (quick3State == 1) {
                        // Cleared before finish() is called at the end of this branch.
                        this.activity.isHomeFinish = false;
                        JSONObject quick3Data = userJsonObject.getJSONObject("data");
                        quick3Data.getInt("hasBindMobile");
                        String quick3Userid = quick3Data.getString("userid");
                        String quick3Username = quick3Data.getString("username");
                        String quick3Token = quick3Data.getString("token");
                        String hasRegistered = quick3Data.getString("hasRegistered");
                        SharedPrefsHelper.setUserId(this.activity, quick3Userid);
                        SharedPrefsHelper.setToken(this.activity, quick3Token);
                        // Stored with the entry string as both key and value, the key
                        // DeleteUsernameClickListener later removes.
                        String quick3UsernameStr = quick3Username + "&1";
                        SharedPrefsHelper.saveEncryptedValue(this.activity, quick3UsernameStr, quick3UsernameStr);
                        // Remove then insert at 0 keeps the entry once and first: ["a&0","g&1"]
                        // becomes ["g&1","a&0"].
                        if (this.activity.hisUsernameLists.contains(quick3UsernameStr)) {
                            this.activity.hisUsernameLists.remove(quick3UsernameStr);
                        }
                        this.activity.hisUsernameLists.add(0, quick3UsernameStr);
                        // "0" records both createAccount and login, "1" records only login, and
                        // any other value records neither.
                        if (hasRegistered.equals("0")) {
                            DebugLog.logInfo(this.activity.TAG, "游客这个账号没有注册过");
                            DCTrackingPoint.createAccount(quick3Userid);
                            DCTrackingPoint.login(quick3Userid);
                        } else if (hasRegistered.equals("1")) {
                            DebugLog.logInfo(this.activity.TAG, "游客这个账号已经注册过");
                            DCTrackingPoint.login(quick3Userid);
                        }
                        if (LoginSelectActivity.sdkResultCallBack != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("userid", quick3Userid);
                            bundle.putString("appId", SharedPrefsHelper.getAppId(this.activity));
                            bundle.putString("token", quick3Token);
                            bundle.putString("username", quick3Username);
                            LoginSelectActivity.sdkResultCallBack.onSuccess(bundle);
                        }
                        // The activity closes only after the callback has received the bundle.
                        this.activity.finish();
                        break;
                    } else if (quick3State == 0) {
                        if (LoginSelectActivity.sdkResultCallBack != null) {
                            DebugLog.logInfo(this.activity.TAG, quick3Msgstr);
                            LoginSelectActivity.sdkResultCallBack.onFailture(0, quick3Msgstr);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Missing keys or non-numeric state land here and are reported with code 0.
                    if (LoginSelectActivity.sdkResultCallBack != null) {
                        DebugLog.logInfo(this.activity.TAG, "-----游客登录出现异常------");
                        LoginSelectActivity.sdkResultCallBack.onFailture(0, "登录失败，请重试。");
                        break;
                    }
                }
                break;
        }
    }
}
