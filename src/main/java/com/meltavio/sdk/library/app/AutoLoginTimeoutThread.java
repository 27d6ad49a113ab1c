/*
 * Waits on its own thread for the account auto-login reply, then hands off to
 * AutoLoginFailRunnable on the UI thread, which acts only if no reply has come.
 */
package com.meltavio.sdk.library.app;

import android.app.Activity;
import android.content.Context;

class AutoLoginTimeoutThread extends Thread {
    private final Activity activity;
    private final SdkResultCallBack callBack;
    private final Context context;
    final SdkInit sdkInit;

    AutoLoginTimeoutThread(SdkInit sdkInit, Activity activity, SdkResultCallBack callBack, Context context) {
        this.sdkInit = sdkInit;
        this.activity = activity;
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    public void run() {
        super.run();
        try {
            sleep(10000);
        } catch (InterruptedException e) {
            // An interrupt cuts the 10-second wait short, but the fallback below is still posted.
            e.printStackTrace();
        }
        this.activity.runOnUiThread(new AutoLoginFailRunnable(this, this.callBack, this.context));
    }
}
