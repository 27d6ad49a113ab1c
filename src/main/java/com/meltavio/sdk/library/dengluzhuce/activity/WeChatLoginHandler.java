/*
 * Handles the server's reply to a WeChat login for LoginSelectActivity on the Looper it is given.
 * After the usual dialog dismissal and what -1 network report, a what 1 reply is parsed as JSON.
 * State 1 stores the user id, token and refToken, sends tracking based on hasRegistered, fires
 * onSuccess, records the username in history with suffix 2, sets the other-login flag to "Y" and
 * finishes the activity. State 0 forwards msg, and state 2 forwards msg and also removes the
 * account shown on page 7 from history.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dataeye.tracking.sdk.trackingAPI.DCTrackingPoint;
import com.meltavio.sdk.library.utils.DebugLog;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;

import org.json.JSONObject;

public class WeChatLoginHandler extends Handler {
    final LoginSelectActivity activity;

    /**
     * handleMessage runs on the thread of the Looper passed in, which needs to be the UI thread
     * for the dialog and finish calls.
     */
    public WeChatLoginHandler(LoginSelectActivity loginSelectActivity, Looper mainLooper) {
        super(mainLooper);
        this.activity = loginSelectActivity;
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
                JSONObject wxLoginJsonObject = new JSONObject(msg.obj.toString());
                DebugLog.logInfo(activity.TAG, wxLoginJsonObject.toString());
                int state = wxLoginJsonObject.getInt("state");
                String msgg = wxLoginJsonObject.getString("msg");
                if (state == 1) {
                    activity.isHomeFinish = false;
                    JSONObject dataObject = wxLoginJsonObject.getJSONObject("data");
                    SharedPrefsHelper.setUserId(activity, dataObject.getString("userid"));
                    SharedPrefsHelper.setToken(activity, dataObject.getString("token"));
                    // These prefs writes happen one after another, so a reply without refToken
                    // still leaves the new id and token stored while the catch block reports
                    // failure.
                    SharedPrefsHelper.setWxRefreshToken(activity, dataObject.getString("refToken"));
                    String hasReg = dataObject.getString("hasRegistered");// 是否注册过，用于DataEye统计
                    if (hasReg.equals("1")) {
                        DCTrackingPoint.login(dataObject.getString("userid"));
                    } else if (hasReg.equals("0")) {
                        DCTrackingPoint.createAccount(dataObject.getString("userid"));
                        DCTrackingPoint.login(dataObject.getString("userid"));
                    }
                    // The bundle is built whether or not a callback is set; it is only delivered
                    // when sdkResultCallBack is non-null.
                    Bundle bundle = new Bundle();
                    bundle.putString("userid", dataObject.getString("userid"));
                    bundle.putString("token", dataObject.getString("token"));
                    bundle.putString("appid", SharedPrefsHelper.getAppId(activity));
                    bundle.putString("username", dataObject.getString("username"));
                    if (LoginSelectActivity.sdkResultCallBack != null) {
                        LoginSelectActivity.sdkResultCallBack.onSuccess(bundle);
                    }
                    // 登录成功，保存用户信息
                    String uName = dataObject.getString("username");
                    String allLoginInfo = uName + "&" + "2";// 本地保存的账号，还有登录方式说明
                    // The key and the value are both the history entry, because this login has no
                    // password; for username "w" the string "w&2" is saved under "w&2".
                    SharedPrefsHelper.saveEncryptedValue(activity, allLoginInfo, allLoginInfo);
                    if (activity.hisUsernameLists.contains(allLoginInfo)) {
                        activity.hisUsernameLists.remove(allLoginInfo);
                    }
                    activity.hisUsernameLists.add(0,allLoginInfo);

                    SharedPrefsHelper.setOtherLogin(activity, "Y");
                    activity.finish();
                } else if (state == 0) {
                    if (LoginSelectActivity.sdkResultCallBack != null) {
                        DebugLog.logInfo(activity.TAG, msgg);
                        LoginSelectActivity.sdkResultCallBack.onFailture(0, msgg);
                    }
                } else if (state == 2) {
                    DebugLog.logInfo(activity.TAG, msgg);
                    if (LoginSelectActivity.sdkResultCallBack != null) {
                        LoginSelectActivity.sdkResultCallBack.onFailture(0, msgg);
                    }
                    // The name comes from the page 7 change-account text, so the removal only
                    // matches when that view shows the WeChat username; with "w" shown, "w&2" is
                    // dropped, and if no entry matches nothing changes.
                    String usrname = activity.id_loginselect_page7_tv_changeaccount_text.getText().toString();
                    // 从历史账号中删掉这个账号
                    activity.hisUsernameLists.remove(usrname+"&" + 2);
                }

            }
        } catch (Exception e) {
            // Parse errors, missing fields, a null obj or a failure reading the page 7 view all
            // report one generic failure.
            e.printStackTrace();
            DebugLog.logInfo(activity.TAG, "微信登录失败");
            if (LoginSelectActivity.sdkResultCallBack != null) {
                LoginSelectActivity.sdkResultCallBack.onFailture(0, "登录失败，请重试。");
            }
        }
    }
}
