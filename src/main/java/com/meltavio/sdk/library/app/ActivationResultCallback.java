/*
 * Only logs the result of SDK initialization under the SdkInit tag; neither success nor failure
 * triggers any further action.
 */
package com.meltavio.sdk.library.app;

import com.meltavio.sdk.library.utils.DebugLog;

class ActivationResultCallback implements AppInitCallback {
   final SdkInit sdkInit;

   ActivationResultCallback(SdkInit sdkInit) {
      this.sdkInit = sdkInit;
   }

   @Override
   public void onInitFailure() {
      DebugLog.logInfo("SdkInit", "onFailure: ");
   }

   @Override
   public void onInitSuccess() {
      DebugLog.logInfo("SdkInit", "onSuccess: ");
   }
}
