/*
 * Opens LoginSelectActivity from the static SdkInit.context after a 200 ms pause, which blocks
 * whichever thread runs the task.
 */
package com.meltavio.sdk.library.app;

import android.content.Intent;

import com.meltavio.sdk.library.dengluzhuce.activity.LoginSelectActivity;

class OpenLoginSelectRunnable implements Runnable {
    final SdkInit sdkInit;

    OpenLoginSelectRunnable(SdkInit sdkInit) {
        this.sdkInit = sdkInit;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(200);
            Intent intent = new Intent(SdkInit.context, LoginSelectActivity.class);
            SdkInit.context.startActivity(intent);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
