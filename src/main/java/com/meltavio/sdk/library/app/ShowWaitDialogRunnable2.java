package com.meltavio.sdk.library.app;

/**
 * Shows the shared wait dialog once; a no-op when it is missing or already showing.
 */
class ShowWaitDialogRunnable2 implements Runnable {
    final SdkInit sdkInit;

    ShowWaitDialogRunnable2(SdkInit sdkInit) {
        this.sdkInit = sdkInit;
    }

    @Override
    public void run() {
        if (this.sdkInit.waitDialog != null && !this.sdkInit.waitDialog.isShowing()) {
            this.sdkInit.waitDialog.show();
        }
    }
}
