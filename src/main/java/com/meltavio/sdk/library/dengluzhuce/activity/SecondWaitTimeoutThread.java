/*
 * Sleeps 10 seconds, then, only if the wait dialog is still showing, dismisses it and posts
 * SecondTimeoutFailureRunnable to the UI thread.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

class SecondWaitTimeoutThread extends Thread {
    final LoginSelectActivity activity;

    SecondWaitTimeoutThread(LoginSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        try {
            sleep(10000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Reply handlers dismiss the dialog first, so a reply that arrives in time suppresses this
        // report.
        if (this.activity.waitDialog != null && this.activity.waitDialog.isShowing()) {
            this.activity.waitDialog.dismiss();
            this.activity.runOnUiThread(new SecondTimeoutFailureRunnable(this));
        }
    }
}
