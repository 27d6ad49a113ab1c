/*
 * Applies the in-game configuration reply on the thread whose looper created this handler. For
 * message 1 with state 1, it stores sfw, derives the left flag from it, may start an update check
 * from vinfo, and saves the first and second login kinds. State 0 and any JSON error are only
 * logged.
 */
package com.meltavio.sdk.library.app;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.meltavio.sdk.library.utils.DebugLog;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;
import com.meltavio.sdk.library.utils.UpdateManager;

import org.json.JSONObject;

class InGameUrlHandler extends Handler {
   final SdkInit sdkInit;

   InGameUrlHandler(SdkInit sdkInit) {
      this.sdkInit = sdkInit;
   }

   @Override
   public void handleMessage(Message message) {
      super.handleMessage(message);
      switch(message.what) {
      case 1:
         try {
            JSONObject response = new JSONObject(message.obj.toString());
            int state = response.getInt("state");
            if(state == 1) {
               JSONObject data = response.getJSONObject("data");
               DebugLog.logInfo("test", "ingame:" + data.toString());
               int sfw = data.getInt("sfw");
               DebugLog.logInfo("SdkInit", "INGAME_URL: " + sfw);
               SharedPrefsHelper.setShowMoveView(SdkInit.context, sfw);
               // Maps sfw to the left flag: 2 or 3 store 1, 4 or 1 store 0, and any other value
               // leaves the stored flag unchanged.
               if(sfw != 2 && sfw != 3) {
                  if(sfw == 4 || sfw == 1) {
                     SharedPrefsHelper.setLeft(SdkInit.context, 0);
                  }
               } else {
                  SharedPrefsHelper.setLeft(SdkInit.context, 1);

               }

               JSONObject vinfo = data.getJSONObject("vinfo");
               Log.i("SdkInit", "handleMessage:1 vinfo=" + vinfo.toString());
               int lastVer = vinfo.getInt("lastVer");
               // An update is checked only when lastVer is positive and downUrl is non-empty; when
               // lastVer is 0, forcedUpdate, downUrl and verName are not read.
               if(lastVer > 0) {
                  int forcedUpdate = vinfo.getInt("forcedUpdate");
                  String downUrl = vinfo.getString("downUrl");
                  String verName = vinfo.getString("verName");
                  Log.i("SdkInit", "handleMessage:2 vinfo=" + vinfo.toString());
                  if(!TextUtils.isEmpty(downUrl)) {
                     (new UpdateManager(SdkInit.context)).checkUpdate(lastVer, forcedUpdate, downUrl, verName);
                  }
               }

               // These are read after vinfo, so a missing vinfo field throws first, and the login
               // kinds are then not saved, although sfw already is.
               String firstKind = data.getString("firstkind");
               SharedPrefsHelper.setSelectLoginFirstKind(SdkInit.context, firstKind);
               String secondKind = data.getString("secondkind");
               SharedPrefsHelper.setSelectLoginSecondKind(SdkInit.context, secondKind);
            } else if(state == 0) {
               DebugLog.logInfo("SdkInit", "INGAME_URL:state == 0: inGameFail");
            }
         } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logInfo("SdkInit", "INGAME_URL:Exception： inGameFail");
         }
      }
   }
}
