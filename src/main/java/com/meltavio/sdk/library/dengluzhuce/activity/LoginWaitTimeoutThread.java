/*
 * Waits 10 seconds in the background; if the wait dialog is still showing, it dismisses it and
 * posts TimeoutFailureRunnable to the UI thread to report failure.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

class LoginWaitTimeoutThread extends Thread {
    final LoginSelectActivity activity;

    LoginWaitTimeoutThread(LoginSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        try {
            // An interrupt ends the wait early and the check runs at once.
            sleep(10000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // A reply handler that already dismissed the dialog makes this false, so no timeout is
        // reported.
        if (this.activity.waitDialog != null && this.activity.waitDialog.isShowing()) {
            this.activity.waitDialog.dismiss();
            this.activity.runOnUiThread(new TimeoutFailureRunnable(this));
        }
    }
}
