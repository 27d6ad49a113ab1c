/*
 * Shows the shared wait dialog when it exists and is hidden, so running the task twice shows it
 * once.
 */
package com.meltavio.sdk.library.app;

class ShowWaitDialogTask implements Runnable {
    final SdkInit sdkInit;

    ShowWaitDialogTask(SdkInit sdkInit) {
        this.sdkInit = sdkInit;
    }

    @Override
    public void run() {
        if (this.sdkInit.waitDialog != null && !this.sdkInit.waitDialog.isShowing()) {
            this.sdkInit.waitDialog.show();
        }
    }
}
