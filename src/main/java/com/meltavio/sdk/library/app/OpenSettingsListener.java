/*
 * Opens the system details screen for this app's own package, then closes the dialog and stores 1
 * through setUserWantShowMoveView.
 */
package com.meltavio.sdk.library.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.meltavio.sdk.library.utils.SharedPrefsHelper;

class OpenSettingsListener implements DialogInterface.OnClickListener {
   final SdkInit sdkInit;
   private final Context context;

   OpenSettingsListener(SdkInit sdkInit, Context context) {
      this.sdkInit = sdkInit;
      this.context = context;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      // The "package:" URI with this context's package name selects this app's entry on the
      // details screen.
      intent.setData(Uri.parse("package:" + this.context.getPackageName()));
      this.context.startActivity(intent);
      dialog.dismiss();
      SharedPrefsHelper.setUserWantShowMoveView(this.context, 1);
   }
}
