/*
 * Timer for a WeChat auto-login. It sleeps 10 seconds off the UI thread, then posts
 * WeixinLoginFallback to the activity's UI thread, which fails the login only if the wait dialog
 * is still showing.
 */
package com.meltavio.sdk.library.app;

import android.app.Activity;
import android.content.Context;

class WeixinLoginTimeoutThread extends Thread {
   final SdkInit sdkInit;
   private final Activity activity;
   private final SdkResultCallBack callback;
   private final Context context;

   WeixinLoginTimeoutThread(SdkInit sdkInit, Activity activity, SdkResultCallBack callback, Context context) {
      this.sdkInit = sdkInit;
      this.activity = activity;
      this.callback = callback;
      this.context = context;
   }

   @Override
   public void run() {
      super.run();

      try {
         Thread.sleep(10000L);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

      this.activity.runOnUiThread(new WeixinLoginFallback(this, this.callback, this.context));
   }
}
