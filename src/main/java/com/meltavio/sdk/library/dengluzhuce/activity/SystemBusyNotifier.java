/*
 * Posted to the UI thread when a login wait times out. If LoginSelectActivity's static callback is
 * set, it logs and reports status 0 with a system-busy message; otherwise it does nothing.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import com.meltavio.sdk.library.utils.DebugLog;

class SystemBusyNotifier implements Runnable {
    final WaitDialogTimeoutThread timeoutThread;

    SystemBusyNotifier(WaitDialogTimeoutThread timeoutThread)
    {
        this.timeoutThread = timeoutThread;
    }
    @Override
    public void run() {
        if (LoginSelectActivity.sdkResultCallBack != null) {
            DebugLog.logInfo(timeoutThread.loginActivity.TAG, "系统繁忙，请稍后再试");
            LoginSelectActivity.sdkResultCallBack.onFailture(0, "系统繁忙，请稍后再试");
        }

    }
}
