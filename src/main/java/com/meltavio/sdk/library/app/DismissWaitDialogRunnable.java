/*
 * Closes the wait dialog on the UI thread for WxAutoLoginHandler, checking again because the
 * dialog may have closed between posting and running.
 */
package com.meltavio.sdk.library.app;

class DismissWaitDialogRunnable implements Runnable {
    final WxAutoLoginHandler handler;

    DismissWaitDialogRunnable(WxAutoLoginHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (this.handler.sdkInit.waitDialog != null && this.handler.sdkInit.waitDialog.isShowing()) {
            this.handler.sdkInit.waitDialog.dismiss();
        }
    }
}
