/*
 * Dialog button listener that closes the dialog and stores 1 through
 * SharedPrefsHelper.setUserWantShowMoveView for the given context.
 */
package com.meltavio.sdk.library.app;

import android.content.Context;
import android.content.DialogInterface;

import com.meltavio.sdk.library.utils.SharedPrefsHelper;

class DismissDialogListener implements DialogInterface.OnClickListener {
   final SdkInit sdkInit;
   private final Context context;

   DismissDialogListener(SdkInit sdkInit, Context context) {
      this.sdkInit = sdkInit;
      this.context = context;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      // Writes the same value that OpenSettingsListener writes, so choosing either listener's
      // button leaves this preference at 1.
      SharedPrefsHelper.setUserWantShowMoveView(this.context, 1);
   }
}
