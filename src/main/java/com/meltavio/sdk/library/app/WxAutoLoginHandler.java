/*
 * Handles the reply to a Wx auto-login request on the looper it is given, with the same message
 * codes as AccountAutoLoginHandler. It answers only while SdkInit.waitDialog is still showing,
 * then closes the dialog. State 1 stores user id, token and refresh token, passes them to the
 * callback and then saves the other-login flag as "Y". States 0 and 2, a failed request and any
 * unreadable reply report onFailture and reopen LoginSelectActivity.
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

class WxAutoLoginHandler extends Handler {
    private final Activity activity;
    private final SdkResultCallBack callBack;
    private final Context context;
    final SdkInit sdkInit;

    WxAutoLoginHandler(SdkInit sdkInit, Looper looper, Activity activity, SdkResultCallBack callBack, Context context) {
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
        // The check ran on this handler's looper, while the dismissal happens on the UI thread,
        // where DismissWaitDialogRunnable checks the dialog again.
        this.activity.runOnUiThread(new DismissWaitDialogRunnable(this));
        DebugLog.logInfo("SdkInit", "handleMessage: =====1======end");
        // A network failure carries no obj, so only this branch runs; without a callback nothing
        // is reported.
        if (msg.what == -1) {
            DebugLog.logInfo("SdkInit", "handleMessage: =====2======end");
            if (this.callBack != null) {
                this.callBack.onFailture(0, "微信自动登录失败，回到登录页面");
                Intent intent = new Intent(this.context, LoginSelectActivity.class);
                LoginSelectActivity.setSdkResultCallBack(this.callBack);
                this.context.startActivity(intent);
            }
        }
        if (msg.what == 1) {
            try {
                // An empty body, which AppHttpCallback sends in place of null, throws here and is
                // reported as a failure in the catch block.
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                DebugLog.logInfo("SdkInit", jsonObject.toString());
                DebugLog.logInfo("SdkInit", "handleMessage: =====3======end" + jsonObject.toString());
                int state = jsonObject.getInt("state");
                if (state == 1) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // Preferences are written before onSuccess so the callback reads the new
                    // values; if "refToken" is missing, id and token are already saved when the
                    // exception leads to the failure path.
                    SharedPrefsHelper.setUserId(this.context, data.getString("userid"));
                    SharedPrefsHelper.setToken(this.context, data.getString("token"));
                    SharedPrefsHelper.setWxRefreshToken(this.context, data.getString("refToken"));
                    DCTrackingPoint.login(data.getString("userid"));
                    Bundle bundle = new Bundle();
                    bundle.putString("userid", data.getString("userid"));
                    bundle.putString("token", data.getString("token"));
                    bundle.putString("appid", SharedPrefsHelper.getAppId(this.context));
                    // The user name comes from the reply here, under the lower-case key
                    // "username".
                    bundle.putString("username", data.getString("username"));
                    if (this.callBack != null) {
                        this.callBack.onSuccess(bundle);
                    }
                    // Written after onSuccess, so a read of this flag inside the callback still
                    // sees the earlier value.
                    SharedPrefsHelper.setOtherLogin(this.context, "Y");
                } else if (state == 0) {
                    if (this.callBack != null) {
                        this.callBack.onFailture(0, "微信自动登录失败，回到登录页面");
                        Intent intent = new Intent(this.context, LoginSelectActivity.class);
                        LoginSelectActivity.setSdkResultCallBack(this.callBack);
                        this.context.startActivity(intent);
                    }
                } else if (state == 2 && this.callBack != null) {
                    this.callBack.onFailture(0, "微信自动登录失败，回到登录页面");
                    Intent intent = new Intent(this.context, LoginSelectActivity.class);
                    LoginSelectActivity.setSdkResultCallBack(this.callBack);
                    this.context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.logInfo("SdkInit", "handleMessage: =====微信自动登录异常======end");
                if (this.callBack != null) {
                    this.callBack.onFailture(0, "微信自动登录失败，回到登录页面");
                    Intent intent = new Intent(this.context, LoginSelectActivity.class);
                    LoginSelectActivity.setSdkResultCallBack(this.callBack);
                    this.context.startActivity(intent);
                }
            }
        }
    }
}
