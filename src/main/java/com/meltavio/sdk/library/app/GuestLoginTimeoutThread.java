/*
 * Sleeping on a thread of its own keeps the caller's thread free during the wait; the activity,
 * callback and context are only passed on.
 */
package com.meltavio.sdk.library.app;

import android.app.Activity;
import android.content.Context;

/**
 * Guest auto-login timeout: after 10 seconds it hands off to GuestLoginFallback on the UI
 * thread.
 */
class GuestLoginTimeoutThread extends Thread {
    private final Activity activity;
    private final SdkResultCallBack callBack;
    private final Context context;
    final SdkInit sdkInit;

    GuestLoginTimeoutThread(SdkInit sdkInit, Activity activity, SdkResultCallBack callBack, Context context) {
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
            // An interrupt ends the wait early, yet the fallback is still posted.
            e.printStackTrace();
        }
        this.activity.runOnUiThread(new GuestLoginFallback(this, this.callBack, this.context));
    }
}
