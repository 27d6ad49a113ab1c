package com.meltavio.sdk.library.app;

/**
 * Shows SdkInit's shared wait dialog if it exists and is hidden, so running this twice shows the
 * dialog only once.
 */
class ShowLoadingTask implements Runnable {
   final SdkInit sdkInit;

   ShowLoadingTask(SdkInit sdkInit) {
      this.sdkInit = sdkInit;
   }

   @Override
   public void run() {
      if(this.sdkInit.waitDialog != null && !this.sdkInit.waitDialog.isShowing()) {
         this.sdkInit.waitDialog.show();
      }

   }
}
