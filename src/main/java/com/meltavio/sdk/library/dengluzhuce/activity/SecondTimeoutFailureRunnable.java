/*
 * Runs on the UI thread after SecondWaitTimeoutThread finds the wait dialog still open; if a
 * result callback is set, it logs and reports a busy failure with code 0.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import com.meltavio.sdk.library.utils.DebugLog;

class SecondTimeoutFailureRunnable implements Runnable {
    final SecondWaitTimeoutThread thread;

    SecondTimeoutFailureRunnable(SecondWaitTimeoutThread thread) {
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
