/*
 * Handles the tourist quick-login reply. It dismisses the wait dialog, reports a network failure
 * for what -1 and, for what 1, parses the JSON body. On state 1 it records from hasBindMobile
 * whether the tourist alert should be shown, both on the activity and in preferences. It stores
 * the user id and token, puts the "name&1" entry first in the activity's history list, records
 * tracking events, hands the login data to sdkResultCallBack and finishes the activity. State 0
 * reports the server message, and exceptions give a generic failure; each path returns right after
 * its work.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dataeye.tracking.sdk.trackingAPI.DCTrackingPoint;
import com.meltavio.sdk.library.utils.DebugLog;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;

import org.json.JSONObject;

class QuickLoginHandler extends Handler {
    final LoginSelectActivity activity;

    QuickLoginHandler(LoginSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message quick3Msg) {
        super.handleMessage(quick3Msg);
        // Dismissing here ends the dialog for every reply and stops a pending timeout thread from
        // reporting.
        if (this.activity.waitDialog != null && this.activity.waitDialog.isShowing()) {
            this.activity.waitDialog.dismiss();
        }
        // The switch has no case for -1, so after this report the method returns via default.
        if (quick3Msg.what == -1 && LoginSelectActivity.sdkResultCallBack != null) {
            DebugLog.logInfo(this.activity.TAG, "网络异常，请稍候再试");
            LoginSelectActivity.sdkResultCallBack.onFailture(0, "网络异常，请稍候再试");
        }
        switch (quick3Msg.what) {
            case 1:
                try {
                    // obj must hold JSON text; anything else throws into the catch.
                    JSONObject quick3JsonObject = new JSONObject(quick3Msg.obj.toString());
                    DebugLog.logInfo("quick", quick3JsonObject.toString());
                    int quick3State = quick3JsonObject.getInt("state");
                    String quick3Msgstr = quick3JsonObject.getString("msg");
                    if (quick3State == 1) {
                        // Cleared before finish() further down.
                        this.activity.isHomeFinish = false;
                        JSONObject quick3Data = quick3JsonObject.getJSONObject("data");
                        // 0 turns the tourist alert on and 1 turns it off; any other value leaves
                        // both the field and the preference unchanged.
                        int quick3HasBindMobile = quick3Data.getInt("hasBindMobile");
                        if (quick3HasBindMobile == 0) {
                            this.activity.isShowTouristAlert = true;
                            SharedPrefsHelper.setDoShowAlert(this.activity, true);
                        } else if (quick3HasBindMobile == 1) {
                            this.activity.isShowTouristAlert = false;
                            SharedPrefsHelper.setDoShowAlert(this.activity, false);
                        }
                        String quick3Userid = quick3Data.getString("userid");
                        String quick3Username = quick3Data.getString("username");
                        String quick3Token = quick3Data.getString("token");
                        String hasRegistered = quick3Data.getString("hasRegistered");
                        SharedPrefsHelper.setUserId(this.activity, quick3Userid);
                        SharedPrefsHelper.setToken(this.activity, quick3Token);
                        // "&1" marks a tourist account in the history list
                        String quick3UsernameStr = quick3Username + "&1";
                        // Key and value are both the entry string, matching the key removed by
                        // DeleteUsernameClickListener.
                        SharedPrefsHelper.saveEncryptedValue(this.activity, quick3UsernameStr, quick3UsernameStr);
                        // Remove then insert at 0 so a returning tourist appears once, at the top.
                        if (this.activity.hisUsernameLists.contains(quick3UsernameStr)) {
                            this.activity.hisUsernameLists.remove(quick3UsernameStr);
                        }
                        this.activity.hisUsernameLists.add(0, quick3UsernameStr);
                        // An unregistered account records both createAccount and login; a
                        // registered one records only login; other values record nothing.
                        if (hasRegistered.equals("0")) {
                            DebugLog.logInfo(this.activity.TAG, "游客这个账号没有注册过");
                            DCTrackingPoint.createAccount(quick3Userid);
                            DCTrackingPoint.login(quick3Userid);
                        } else if (hasRegistered.equals("1")) {
                            DebugLog.logInfo(this.activity.TAG, "游客这个账号已经注册过");
                            DCTrackingPoint.login(quick3Userid);
                        }
                        // The bundle carries userid, appId from preferences, token and username;
                        // with no callback the activity still finishes.
                        if (LoginSelectActivity.sdkResultCallBack != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("userid", quick3Userid);
                            bundle.putString("appId", SharedPrefsHelper.getAppId(this.activity));
                            bundle.putString("token", quick3Token);
                            bundle.putString("username", quick3Username);
                            LoginSelectActivity.sdkResultCallBack.onSuccess(bundle);
                        }
                        this.activity.finish();
                        return;
                    } else if (quick3State == 0 && LoginSelectActivity.sdkResultCallBack != null) {
                        DebugLog.logInfo(this.activity.TAG, quick3Msgstr);
                        LoginSelectActivity.sdkResultCallBack.onFailture(0, quick3Msgstr);
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // With no callback the exception is only printed.
                    if (LoginSelectActivity.sdkResultCallBack != null) {
                        DebugLog.logInfo(this.activity.TAG, "-----游客登录出现异常------");
                        LoginSelectActivity.sdkResultCallBack.onFailture(0, "登录失败，请重试。");
                        return;
                    }
                    return;
                }
            default:
                return;
        }
    }
}
