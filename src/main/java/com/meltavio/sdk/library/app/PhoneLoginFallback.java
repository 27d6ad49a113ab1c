/*
 * Gives up on a phone-number auto-login that is still pending. While SdkInit's wait dialog is
 * showing, it closes the dialog, reports failure code 0 to the callback and opens
 * LoginSelectActivity with that callback, so the user can log in by hand.
 */
package com.meltavio.sdk.library.app;

import android.content.Context;
import android.content.Intent;

import com.meltavio.sdk.library.dengluzhuce.activity.LoginSelectActivity;
import com.meltavio.sdk.library.utils.DebugLog;

class PhoneLoginFallback implements Runnable {
   final PhoneLoginTimeoutThread owner;
   private final SdkResultCallBack callback;
   private final Context context;

   PhoneLoginFallback(PhoneLoginTimeoutThread owner, SdkResultCallBack callback, Context context) {
      this.owner = owner;
      this.callback = callback;
      this.context = context;
   }

   @Override
   public void run() {
      // The showing wait dialog acts as the pending flag: once this closes it, a later
      // PhoneLoginHandler message returns early. If the dialog is already hidden, nothing happens.
      if(this.owner.sdkInit.waitDialog != null && this.owner.sdkInit.waitDialog.isShowing()) {
         this.owner.sdkInit.waitDialog.dismiss();
         if(this.callback != null) {
            DebugLog.logInfo("SdkInit", "手机号码自动登录失败，回到登录页面");
            this.callback.onFailture(0, "手机号码自动登录失败，回到登录页面");
            Intent intent = new Intent(this.context, LoginSelectActivity.class);
            LoginSelectActivity.setSdkResultCallBack(this.callback);
            this.context.startActivity(intent);
         }

      }
   }
}
