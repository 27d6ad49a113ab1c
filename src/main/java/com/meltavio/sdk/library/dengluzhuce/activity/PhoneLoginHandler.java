/*
 * Handles the server's reply to a phone-number login for LoginSelectActivity, reading userid,
 * username, token and hasRegistered from the data object. Every message first dismisses the wait
 * dialog, a what of -1 reports a network error, and a what of 1 carries the JSON reply in obj. On
 * state 1 the handler stores the id and token and, when asked, records the phone number in history
 * with suffix 0. It then reports account creation or login to DCTrackingPoint based on
 * hasRegistered, fires onSuccess and finishes the activity. States 0, 2 and 3 forward the server's
 * msg as a failure.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dataeye.tracking.sdk.trackingAPI.DCTrackingPoint;
import com.meltavio.sdk.library.utils.DebugLog;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;

import org.json.JSONObject;

class PhoneLoginHandler extends Handler {
    final LoginSelectActivity activity;
    private final String loginType;
    private final String phoneNum;
    private final String password;

    /**
     * It binds to the constructing thread's Looper; loginType "1" is the only value that makes a
     * successful login save the phone number and password to history.
     */
    PhoneLoginHandler(LoginSelectActivity loginSelectActivity, String loginType, String phoneNumStr, String password) {
        this.activity = loginSelectActivity;
        this.loginType = loginType;
        this.phoneNum = phoneNumStr;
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
                DebugLog.logInfo(activity.TAG, "网络异常，请稍候再试");
                LoginSelectActivity.sdkResultCallBack.onFailture(0, "网络异常，请稍候再试");
            }
        }
        // The try wraps the what check, so for a what of -1 nothing inside runs and only the
        // network failure above is reported.
        int what = msg.what ;
        try {
            if (what == 1) {

                JSONObject phoneLoginJsonObject = new JSONObject(msg.obj.toString());
                DebugLog.logInfo("request", phoneLoginJsonObject.toString());
                int state = phoneLoginJsonObject.getInt("state");
                // msg is read before state is tested, so a reply without msg goes to the catch
                // block even when state is 1.
                String msgg = phoneLoginJsonObject.getString("msg");
                if (state == 1) {
                    activity.isHomeFinish = false;
                    JSONObject dataObject = phoneLoginJsonObject.getJSONObject("data");
                    String userId = dataObject.getString("userid");
                    String username = dataObject.getString("username");
                    String token = dataObject.getString("token");
                    String hasReg = dataObject.getString("hasRegistered");// 是否注册过和dataEye有关：0未注册过，1注册过。
                    SharedPrefsHelper.setUserId(activity, userId);
                    SharedPrefsHelper.setToken(activity, token);
                    // For phone "p" the key is "p&0"; an existing entry is moved to the front
                    // rather than duplicated, and with any other loginType the history is left
                    // unchanged.
                    if (loginType.equals("1")) {// 保存账号密码
                        String statTypa = "0";// 保存账号时再加个字段，用于标识是哪种登录方式，0代表手机号码
                        String allLoginInfo = phoneNum + "&" + statTypa;
                        SharedPrefsHelper.saveEncryptedValue(activity,allLoginInfo, password);
                        if (activity.hisUsernameLists.contains(allLoginInfo)) {
                            activity.hisUsernameLists.remove(allLoginInfo);
                        }
                        activity.hisUsernameLists.add(0,allLoginInfo);
                    }
                    // hasRegistered "0" sends createAccount ahead of login; a value other than "0"
                    // or "1" skips tracking, but the login still succeeds.
                    if (hasReg.equals("0")) {
                        DebugLog.logInfo(activity.TAG, "这个手机号码没有注册过");
                        DCTrackingPoint.createAccount(userId);
                        DCTrackingPoint.login(userId);
                    } else if (hasReg.equals("1")) {
                        DebugLog.logInfo(activity.TAG, "这个手机号码已经注册过");
                        DCTrackingPoint.login(userId);
                    }
                    // The id and token are already in prefs here, and finish comes after
                    // onSuccess, so the callback runs while the activity is still open.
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
                    // States 2 and 3 behave exactly like 0; any other state reports nothing and
                    // leaves the activity open.
                    if (LoginSelectActivity.sdkResultCallBack != null) {
                        DebugLog.logInfo(activity.TAG, msgg);
                        LoginSelectActivity.sdkResultCallBack.onFailture(0, msgg);
                    }
                } else if (state == 3) {
                    if (LoginSelectActivity.sdkResultCallBack != null) {
                        DebugLog.logInfo(activity.TAG, msgg);
                        LoginSelectActivity.sdkResultCallBack.onFailture(0, msgg);
                    }
                }

            }
        } catch (Exception e) {
            // Any parse or missing-field error from the block above, including a null obj, ends
            // here with one generic failure.
            e.printStackTrace();
            if (LoginSelectActivity.sdkResultCallBack != null) {
                DebugLog.logInfo(activity.TAG, "-----出现异常------");
                LoginSelectActivity.sdkResultCallBack.onFailture(0, "登录失败，请重试。");
            }
        }
    }
}
