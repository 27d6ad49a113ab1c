/*
 * Reports a busy-system failure to the SdkResultCallBack carried in a what 0 message; other codes
 * are ignored.
 */
package com.meltavio.sdk.library.app;

import android.os.Handler;
import android.os.Message;

class BusyMessageHandler extends Handler {
    final SdkInit sdkInit;

    BusyMessageHandler(SdkInit sdkInit) {
        this.sdkInit = sdkInit;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            ((SdkResultCallBack) msg.obj).onFailture(0, "系统繁忙，请稍后再试");
        }
    }
}
