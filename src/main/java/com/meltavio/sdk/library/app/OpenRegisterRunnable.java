/*
 * Opens RegisterActivity from the static SdkInit.context after a 200 ms pause that holds up the
 * thread running this task.
 */
package com.meltavio.sdk.library.app;

import android.content.Intent;

import com.meltavio.sdk.library.dengluzhuce.activity.RegisterActivity;

class OpenRegisterRunnable implements Runnable {
    final SdkInit sdkInit;

    OpenRegisterRunnable(SdkInit sdkInit) {
        this.sdkInit = sdkInit;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(200);
            Intent intent = new Intent(SdkInit.context, RegisterActivity.class);
            SdkInit.context.startActivity(intent);
        } catch (InterruptedException e) {
            // An interrupted pause skips the startActivity call.
            e.printStackTrace();
        }
    }
}
