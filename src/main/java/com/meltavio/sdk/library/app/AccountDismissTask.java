package com.meltavio.sdk.library.app;

/**
 * UI-thread task posted by AccountAutoLoginHandler when the reply arrives: hides the shared wait
 * dialog if it is showing.
 */
class AccountDismissTask implements Runnable {
   final AccountAutoLoginHandler owner;

   AccountDismissTask(AccountAutoLoginHandler owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      // The isShowing check means the task does nothing if it runs again, or after another path
      // has closed the dialog.
      if(this.owner.sdkInit.waitDialog != null && this.owner.sdkInit.waitDialog.isShowing()) {
         this.owner.sdkInit.waitDialog.dismiss();
      }
   }
}
