/*
 * Posted to the UI thread by LoginWaitTimeoutThread after its timeout; reports a busy failure with
 * code 0 only when a result callback is registered.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import com.meltavio.sdk.library.utils.DebugLog;

class TimeoutFailureRunnable implements Runnable {
    final LoginWaitTimeoutThread thread;

    TimeoutFailureRunnable(LoginWaitTimeoutThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        if (LoginSelectActivity.sdkResultCallBack != null) {
            DebugLog.logInfo(this.thread.activity.TAG, "系统繁忙，请稍后再试");
            LoginSelectActivity.sdkResultCallBack.onFailture(0, "系统繁忙，请稍后再试");
        }
    }
}
