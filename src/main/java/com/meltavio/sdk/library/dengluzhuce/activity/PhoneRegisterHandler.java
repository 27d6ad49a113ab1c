/*
 * Handles the reply to a phone registration for LoginSelectActivity, where a successful reply also
 * logs the user straight in. Dialog dismissal, the what -1 network report and parsing of the what
 * 1 JSON reply follow the same pattern as the login handlers. On state 1 the handler stores the id
 * and token, always saves the activity's phoneNum with suffix 0 and the password, and moves that
 * entry to the front of history. It then sends tracking based on hasRegistered, fires onSuccess
 * and finishes the activity. States 0 through 5 other than 1 forward the server's msg as a
 * failure.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dataeye.tracking.sdk.trackingAPI.DCTrackingPoint;
import com.meltavio.sdk.library.utils.DebugLog;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;

import org.json.JSONObject;

class PhoneRegisterHandler extends Handler {

    final LoginSelectActivity activity;
    private final String password;

    /**
     * Only the password is captured at construction; the phone number is read from
     * activity.phoneNum when the reply arrives, so that field must still hold the registered
     * number then.
     */
    PhoneRegisterHandler(LoginSelectActivity loginSelectActivity, String passwordStr) {
        this.activity = loginSelectActivity;
        this.password = passwordStr;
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
                DebugLog.logInfo(activity.TAG, "网络异常，请稍候再试");
                LoginSelectActivity.sdkResultCallBack.onFailture(0, "网络异常，请稍候再试");
            }
        }
        int what = msg.what ;
        try {
            if (what == 1) {

                JSONObject registerJsonObject = new JSONObject(msg.obj.toString());
                DebugLog.logInfo("request", registerJsonObject.toString());
                int state = registerJsonObject.getInt("state");
                // msg is required, so a reply without it fails through the catch block even on
                // state 1.
                String msgg = registerJsonObject.getString("msg");
                if (state == 1) {
                    activity.isHomeFinish = false;
                    JSONObject dataObject = registerJsonObject.getJSONObject("data");
                    String userId = dataObject.getString("userid");
                    String username = dataObject.getString("username");
                    String token = dataObject.getString("token");
                    String hasReg = dataObject.getString("hasRegistered");// 是否注册过和dataEye有关：0未注册过，1注册过。
                    SharedPrefsHelper.setUserId(activity, userId);
                    SharedPrefsHelper.setToken(activity, token);
                    String statTypa = "0";
                    // Unlike phone login, saving here does not depend on a flag; for phoneNum "p"
                    // the key is "p&0", and the password is stored encrypted under it.
                    String allLoginInfo = activity.phoneNum + "&" + statTypa;
                    SharedPrefsHelper.saveEncryptedValue(activity,allLoginInfo, password);
                    // Remove-then-insert keeps a single "p&0" entry and places it first, for
                    // example [p&0, q&0] after a new registration stays [p&0, q&0], while [q&0,
                    // p&0] becomes [p&0, q&0].
                    if (activity.hisUsernameLists.contains(allLoginInfo)) {
                        activity.hisUsernameLists.remove(allLoginInfo);
                    }
                    activity.hisUsernameLists.add(0,allLoginInfo);
                    // Accounts that are new to tracking get createAccount before login; any
                    // hasRegistered value besides "0" or "1" sends no tracking at all.
                    if (hasReg.equals("0")) {
                        DebugLog.logInfo(activity.TAG, "这个手机号码没有注册过");
                        DCTrackingPoint.createAccount(userId);
                        DCTrackingPoint.login(userId);
                    } else if (hasReg.equals("1")) {
                        DebugLog.logInfo(activity.TAG, "这个手机号码已经注册过");
                        DCTrackingPoint.login(userId);
                    }

                    // onSuccess runs after prefs and history are updated and before finish.
                    if (LoginSelectActivity.sdkResultCallBack != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("userid", userId);
                        bundle.putString("appid", SharedPrefsHelper.getAppId(activity));
                        bundle.putString("token", token);
                        bundle.putString("username", username);
                        LoginSelectActivity.sdkResultCallBack.onSuccess(bundle);
                    }
                    activity.finish();
                } else if (state == 0) {
                    if (LoginSelectActivity.sdkResultCallBack != null) {
                        DebugLog.logInfo(activity.TAG, msgg);
                        LoginSelectActivity.sdkResultCallBack.onFailture(0, msgg);
                    }
                } else if (state == 2) {
                    // States 2 through 5 are handled the same as 0; any unlisted state reports
                    // nothing and leaves the activity open.
                    if (LoginSelectActivity.sdkResultCallBack != null) {
                        DebugLog.logInfo(activity.TAG, msgg);
                        LoginSelectActivity.sdkResultCallBack.onFailture(0, msgg);
                    }
                } else if (state == 3) {
                    if (LoginSelectActivity.sdkResultCallBack != null) {
                        DebugLog.logInfo(activity.TAG, msgg);
                        LoginSelectActivity.sdkResultCallBack.onFailture(0, msgg);
                    }
                } else if (state == 4) {
                    if (LoginSelectActivity.sdkResultCallBack != null) {
                        DebugLog.logInfo(activity.TAG, msgg);
                        LoginSelectActivity.sdkResultCallBack.onFailture(0, msgg);
                    }
                } else if (state == 5) {
                    if (LoginSelectActivity.sdkResultCallBack != null) {
                        DebugLog.logInfo(activity.TAG, msgg);
                        LoginSelectActivity.sdkResultCallBack.onFailture(0, msgg);
                    }
                }

            }
        } catch (Exception e) {
            // Parse errors, missing fields or a null obj report a failure that covers both
            // registration and login.
            e.printStackTrace();
            if (LoginSelectActivity.sdkResultCallBack != null) {
                DebugLog.logInfo(activity.TAG, "-----出现异常------");
                LoginSelectActivity.sdkResultCallBack.onFailture(0, "注册或登录失败，请重试。");
            }
        }
    }
}
