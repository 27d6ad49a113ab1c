/*
 * Handles the server reply after a login with credentials already held in history for
 * LoginSelectActivity. Dialog dismissal and the what -1 network report work as in the other
 * handlers. For state 1 the handler stores the user id and token, then searches history for the
 * username with suffix 0, 1, 2 and 3 in that order. It moves the first match to the front and
 * re-saves the password under it, or adds a new "&3" entry when none matches. It then sends a
 * tracking login, fires onSuccess and finishes the activity; state 0 forwards the server's msg.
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
 * Handles the reply to a saved account's login from page 7; the saved entry keeps whatever type
 * suffix the username already has in history.
 */
class SavedAccountLoginHandler extends Handler {

    final LoginSelectActivity activity;
    private final String userName;
    private final String password;

    /**
     * It is created without a Looper, so it binds to the thread that constructs it; userName must
     * be the bare name without a suffix, because the handler appends the suffixes itself.
     */
    SavedAccountLoginHandler(LoginSelectActivity loginSelectActivity, String userName, String password) {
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
                DebugLog.logInfo(activity.TAG, "网络异常，请稍候再试");
                LoginSelectActivity.sdkResultCallBack.onFailture(0, "网络异常，请稍候再试");
            }
        }
        if (msg.what == 1) {
            try {
                JSONObject jsObj = new JSONObject(msg.obj.toString());
                DebugLog.logInfo("quick", jsObj.toString());
                int state = jsObj.getInt("state");
                // msg is read before state is checked, so a reply lacking msg is reported through
                // the catch block even when state is 1.
                String msgg = jsObj.getString("msg");
                if (state == 1) {
                    activity.isHomeFinish = false;
                    JSONObject dataObject = jsObj.getJSONObject("data");
                    String userId = dataObject.getString("userid");
                    String token = dataObject.getString("token");
                    SharedPrefsHelper.setUserId(activity, userId);
                    SharedPrefsHelper.setToken(activity, token);

                    //找到 "&0" 到 "&3" 中已有的一项则移到集合第0位，否则以 "&3" 加到第0位
                    if (activity.hisUsernameLists.contains(userName +"&" + 0)) {
                        // Only the first matching suffix moves: with userName "u" and history
                        // [x&0, u&2], "u&2" moves to the front; if both "u&0" and "u&2" exist,
                        // only "u&0" moves and "u&2" stays where it was.
                        activity.hisUsernameLists.remove(userName+"&" + 0);
                        activity.hisUsernameLists.add(0, userName+"&" + 0);
                        String resultKey = userName+"&" + 0;
                        SharedPrefsHelper.saveEncryptedValue(activity, resultKey, password);
                    } else if (activity.hisUsernameLists.contains(userName+"&" + 1)) {
                        activity.hisUsernameLists.remove(userName+"&" + 1);
                        activity.hisUsernameLists.add(0, userName+"&" + 1);
                        String resultKey = userName+"&" + 1;
                        SharedPrefsHelper.saveEncryptedValue(activity,resultKey, password);
                    } else if (activity.hisUsernameLists.contains(userName+"&" + 2)) {
                        activity.hisUsernameLists.remove(userName+"&" + 2);
                        activity.hisUsernameLists.add(0, userName+"&" + 2);
                        String resultKey = userName+"&" + 2;
                        SharedPrefsHelper.saveEncryptedValue(activity,resultKey, password);
                    }else if (activity.hisUsernameLists.contains(userName+"&" + 3)) {
                        activity.hisUsernameLists.remove(userName+"&" + 3);
                        activity.hisUsernameLists.add(0, userName+"&" + 3);
                        String resultKey = userName+"&" + 3;
                        SharedPrefsHelper.saveEncryptedValue(activity,resultKey, password);
                    } else{
                        // No variant was found, so nothing needs removing and a new "&3" entry is
                        // inserted first.
                        activity.hisUsernameLists.add(0, userName+"&" + 3);
                        String resultKey = userName+"&" + 3;
                        SharedPrefsHelper.saveEncryptedValue(activity,resultKey, password);
                    }
                    // This path never calls createAccount, unlike the phone and WeChat handlers.
                    DCTrackingPoint.login(userId);
                    if (LoginSelectActivity.sdkResultCallBack != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("userid", userId);
                        bundle.putString("appId", SharedPrefsHelper.getAppId(activity));
                        bundle.putString("token", token);
                        bundle.putString("username", userName);
                        LoginSelectActivity.sdkResultCallBack.onSuccess(bundle);
                    }

                    // The activity finishes only on state 1; state 0 and any other state leave it
                    // open.
                    activity.finish();
                } else if (state == 0) {
                    if (LoginSelectActivity.sdkResultCallBack != null) {
                        DebugLog.logInfo(activity.TAG, msgg);
                        LoginSelectActivity.sdkResultCallBack.onFailture(0, msgg);
                    }
                }
            } catch (Exception e) {
                // Parse or missing-field errors, or a null obj, end here with a generic failure.
                e.printStackTrace();
                if (LoginSelectActivity.sdkResultCallBack != null) {
                    DebugLog.logInfo(activity.TAG, "-----游客登录出现异常------");
                    LoginSelectActivity.sdkResultCallBack.onFailture(0, "登录失败，请重试。");
                }
            }
        }
    }
}
