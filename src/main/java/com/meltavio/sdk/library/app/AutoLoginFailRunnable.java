/*
 * Runs on the UI thread when the account auto-login wait times out, and answers the caller only if
 * the wait dialog is still showing, meaning AccountAutoLoginHandler has not answered yet.
 */
package com.meltavio.sdk.library.app;

import android.content.Context;
import android.content.Intent;

import com.meltavio.sdk.library.dengluzhuce.activity.LoginSelectActivity;
import com.meltavio.sdk.library.utils.DebugLog;

class AutoLoginFailRunnable implements Runnable {
    private final SdkResultCallBack callBack;
    private final Context context;
    final AutoLoginTimeoutThread timeoutThread;

    AutoLoginFailRunnable(AutoLoginTimeoutThread timeoutThread, SdkResultCallBack callBack, Context context) {
        this.timeoutThread = timeoutThread;
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    public void run() {
        if (this.timeoutThread.sdkInit.waitDialog != null && this.timeoutThread.sdkInit.waitDialog.isShowing()) {
            // Dismissing first makes a later reply in AccountAutoLoginHandler find the dialog
            // closed and return without answering again.
            this.timeoutThread.sdkInit.waitDialog.dismiss();
            // With a null callback the dialog still closes, but no login screen opens.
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
