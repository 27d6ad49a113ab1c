/*
 * Handles the reply to a guest auto-login request on the looper it is given. It acts only while
 * SdkInit's wait dialog is still showing, and then closes that dialog on the UI thread. If
 * message.what is -1, it reports failure. If it is 1, it parses the server JSON: state 1 saves the
 * user id and token, records the account with DCTrackingPoint and passes a Bundle of user id, app
 * id, token and username to the callback. State 0 or any parse error reports failure and opens
 * LoginSelectActivity.
 */
package com.meltavio.sdk.library.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dataeye.tracking.sdk.trackingAPI.DCTrackingPoint;
import com.meltavio.sdk.library.dengluzhuce.activity.LoginSelectActivity;
import com.meltavio.sdk.library.utils.DebugLog;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;

import org.json.JSONObject;

class GuestLoginHandler extends Handler {
   final SdkInit sdkInit;
   private final Activity activity;
   private final SdkResultCallBack callback;
   private final Context context;

   GuestLoginHandler(SdkInit sdkInit, Looper looper, Activity activity, SdkResultCallBack callback, Context context) {
      super(looper);
      this.sdkInit = sdkInit;
      this.activity = activity;
      this.callback = callback;
      this.context = context;
   }

   @Override
   public void handleMessage(Message message) {
      super.handleMessage(message);
      // The timeout fallback has answered already if it closed the wait dialog.
      if(this.sdkInit.waitDialog == null || !this.sdkInit.waitDialog.isShowing()) {
         return;
      }
      // The dismiss is posted to the UI thread because this handler's looper is supplied by the
      // caller, and dialogs belong to the UI thread.
      this.activity.runOnUiThread(new GuestDismissTask(this));
      // The -1 failure signal is fully handled here; the switch below then ignores it, since it
      // only has a case for 1.
      if(message.what == -1) {
         if(this.callback != null) {
            DebugLog.logInfo("SdkInit", "游客自动登录失败，回到登录页面");
            this.callback.onFailture(0, "游客自动登录失败，回到登录页面");
            Intent intent = new Intent(this.context, LoginSelectActivity.class);
            LoginSelectActivity.setSdkResultCallBack(this.callback);
            this.context.startActivity(intent);
         }
      }

      switch(message.what) {
      case 1:
         try {
            // message.obj must hold the response text; a null obj or malformed JSON throws and
            // ends in the catch below as a failure.
            JSONObject response = new JSONObject(message.obj.toString());
            // the auth token is left out of the logged response
            JSONObject logged = new JSONObject(response.toString());
            JSONObject loggedData = logged.optJSONObject("data");
            if(loggedData != null) {
               loggedData.remove("token");
            }
            DebugLog.logInfo("quick", logged.toString());
            int state = response.getInt("state");
            // A msg field is required: getString throws when it is absent, which routes the reply
            // to the failure branch.
            response.getString("msg");
            if(state == 1) {
               JSONObject data = response.getJSONObject("data");
               String userId = data.getString("userid");
               String username = data.getString("username");
               String token = data.getString("token");
               String hasregistered = data.getString("hasRegistered");
               SharedPrefsHelper.setUserId(GuestLoginHandler.this.context, userId);
               SharedPrefsHelper.setToken(GuestLoginHandler.this.context, token);
               // hasRegistered comes as a string. For "0" the account is created in tracking
               // before the login event; for "1" only the login is recorded; any other value skips
               // tracking but still reports success.
               if(hasregistered.equals("0")) {
                  DebugLog.logInfo("SdkInit", "游客这个账号没有注册过");
                  DCTrackingPoint.createAccount(userId);
                  DCTrackingPoint.login(userId);
               } else if(hasregistered.equals("1")) {
                  DebugLog.logInfo("SdkInit", "游客这个账号已经注册过");
                  DCTrackingPoint.login(userId);
               }

               if(GuestLoginHandler.this.callback != null) {
                  Bundle bundle = new Bundle();
                  bundle.putString("userid", userId);
                  bundle.putString("appId", SharedPrefsHelper.getAppId(GuestLoginHandler.this.context));
                  bundle.putString("token", token);
                  bundle.putString("username", username);
                  GuestLoginHandler.this.callback.onSuccess(bundle);

               }
            } else if(state == 0 && GuestLoginHandler.this.callback != null) {
               // Only state 0 is answered as a failure here; a state other than 0 or 1 gets no
               // callback, although the dialog is already closed.
               DebugLog.logInfo("SdkInit", "游客自动登录失败，回到登录页面");
               GuestLoginHandler.this.callback.onFailture(0, "游客自动登录失败，回到登录页面");
               Intent intent = new Intent(GuestLoginHandler.this.context, LoginSelectActivity.class);
               LoginSelectActivity.setSdkResultCallBack(GuestLoginHandler.this.callback);
               GuestLoginHandler.this.context.startActivity(intent);

            }
         } catch (Exception e) {
            // Any JSON error, such as a missing userid or token in a state 1 reply, reports the
            // same failure as state 0.
            e.printStackTrace();
            if(this.callback != null) {
               DebugLog.logInfo("SdkInit", "游客自动登录失败，回到登录页面");
               this.callback.onFailture(0, "游客自动登录失败，回到登录页面");
               Intent intent = new Intent(this.context, LoginSelectActivity.class);
               LoginSelectActivity.setSdkResultCallBack(this.callback);
               this.context.startActivity(intent);
            }
         }
      }
   }
}
