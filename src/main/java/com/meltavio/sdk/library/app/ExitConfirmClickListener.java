/*
 * Closes the exit dialog when the player confirms leaving and reports it through onSuccess with a
 * null bundle, the counterpart of ContinueGameClickListener.
 */
package com.meltavio.sdk.library.app;

import android.view.View;

class ExitConfirmClickListener implements View.OnClickListener {
    private final SdkResultCallBack callBack;
    final SdkInit sdkInit;

    ExitConfirmClickListener(SdkInit sdkInit, SdkResultCallBack callBack) {
        this.sdkInit = sdkInit;
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        this.sdkInit.exitDialog.dismiss();
        this.callBack.onSuccess(null);
    }
}
