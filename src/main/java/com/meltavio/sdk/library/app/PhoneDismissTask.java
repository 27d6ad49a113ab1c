/*
 * PhoneLoginHandler posts this through runOnUiThread to close SdkInit's shared wait dialog; it
 * does nothing if the dialog is null or already hidden.
 */
package com.meltavio.sdk.library.app;

class PhoneDismissTask implements Runnable {
   final PhoneLoginHandler owner;

   PhoneDismissTask(PhoneLoginHandler owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      if(this.owner.sdkInit.waitDialog != null && this.owner.sdkInit.waitDialog.isShowing()) {
         this.owner.sdkInit.waitDialog.dismiss();
      }

   }
}
