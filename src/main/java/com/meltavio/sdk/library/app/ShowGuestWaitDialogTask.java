/*
 * Shows the shared wait dialog only when it exists and is hidden; Dialog.show needs the UI thread,
 * so this task must run there.
 */
package com.meltavio.sdk.library.app;

class ShowGuestWaitDialogTask implements Runnable {
    final SdkInit sdkInit;

    ShowGuestWaitDialogTask(SdkInit sdkInit) {
        this.sdkInit = sdkInit;
    }

    @Override
    public void run() {
        if (this.sdkInit.waitDialog != null && !this.sdkInit.waitDialog.isShowing()) {
            this.sdkInit.waitDialog.show();
        }
    }
}
