package com.meltavio.sdk.library.app;

/**
 * Uses the same check as ShowLoadingTask: it shows SdkInit's shared wait dialog only when the
 * dialog exists and is not already showing.
 */
class ShowWaitDialogRunnable implements Runnable {
   final SdkInit sdkInit;

   ShowWaitDialogRunnable(SdkInit sdkInit) {
      this.sdkInit = sdkInit;
   }

   @Override
   public void run() {
      if(this.sdkInit.waitDialog != null && !this.sdkInit.waitDialog.isShowing()) {
         this.sdkInit.waitDialog.show();
      }

   }
}
