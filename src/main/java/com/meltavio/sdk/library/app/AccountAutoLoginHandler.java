/*
 * Handles the reply to an account auto-login request on the looper it is given: message what 1
 * carries the server body, and what -1 a network failure. It shares SdkInit.waitDialog with the
 * AutoLoginTimeoutThread fallback, and only the side that still finds the dialog showing answers
 * the caller. Success stores the user id and token and passes them to onSuccess. Failure calls
 * onFailture and opens LoginSelectActivity with the same callback.
 */
package com.meltavio.sdk.library.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dataeye.tracking.sdk.trackingAPI.DCTrackingPoint;
import com.meltavio.sdk.library.dengluzhuce.activity.LoginSelectActivity;
import com.meltavio.sdk.library.utils.DebugLog;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;

import org.json.JSONObject;

class AccountAutoLoginHandler extends Handler {
    private final Activity activity;
    private final SdkResultCallBack callBack;
    private final Context context;
    final SdkInit sdkInit;

    AccountAutoLoginHandler(SdkInit sdkInit, Looper looper, Activity activity, SdkResultCallBack callBack, Context context) {
        super(looper);
        this.sdkInit = sdkInit;
        this.activity = activity;
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The timeout fallback has answered already if it closed the wait dialog.
        if (this.sdkInit.waitDialog == null || !this.sdkInit.waitDialog.isShowing()) {
            return;
        }
        // Set on every reply that passes the dialog check, whether it succeeds or fails.
        this.sdkInit.isAutoLoginFinish = true;
        // runOnUiThread runs the task at once if this looper is the main one, and otherwise posts
        // it there.
        this.activity.runOnUiThread(new AccountDismissTask(this));
        if (msg.what == -1 && this.callBack != null) {
            DebugLog.logInfo("SdkInit", "账户自动登录失败，回到登录页面");
            this.callBack.onFailture(0, "账号自动登录失败，回到登录页面");
            Intent intent = new Intent(this.context, LoginSelectActivity.class);
            LoginSelectActivity.setSdkResultCallBack(this.callBack);
            this.context.startActivity(intent);
        }
        if (msg.what == 1) {
            try {
                // AppHttpCallback turns a null body into an empty string, which this constructor
                // rejects, so an empty reply lands in the catch block.
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                DebugLog.logInfo("request", jsonObject.toString());
                int state = jsonObject.getInt("state");
                // Only states 1 and 0 are handled; any other state reports nothing to the caller.
                if (state == 1) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // Id and token are saved before onSuccess so the callback can read them back;
                    // if "token" is missing, the id is already saved when the exception sends
                    // control to the failure path.
                    SharedPrefsHelper.setUserId(this.context, data.getString("userid"));
                    SharedPrefsHelper.setToken(this.context, data.getString("token"));
                    DCTrackingPoint.login(data.getString("userid"));
                    if (this.callBack != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("userid", data.getString("userid"));
                        bundle.putString("appid", SharedPrefsHelper.getAppId(this.context));
                        bundle.putString("token", data.getString("token"));
                        // The user name is read from preferences, not from the reply.
                        bundle.putString("userName", SharedPrefsHelper.getUsername(this.context));
                        this.callBack.onSuccess(bundle);
                    }
                } else if (state == 0 && this.callBack != null) {
                    DebugLog.logInfo("SdkInit", "账户自动登录失败，回到登录页面");
                    this.callBack.onFailture(0, "账号自动登录失败，回到登录页面");
                    Intent intent = new Intent(this.context, LoginSelectActivity.class);
                    LoginSelectActivity.setSdkResultCallBack(this.callBack);
                    this.context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (this.callBack != null) {
                    DebugLog.logInfo("SdkInit", "账户自动登录失败，回到登录页面");
                    this.callBack.onFailture(0, "账号自动登录失败，回到登录页面");
                    Intent intent = new Intent(this.context, LoginSelectActivity.class);
                    LoginSelectActivity.setSdkResultCallBack(this.callBack);
                    this.context.startActivity(intent);
                }
            }
        }
    }
}
