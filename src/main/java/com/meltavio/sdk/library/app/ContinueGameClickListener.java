/*
 * Closes the exit dialog when the player keeps playing and reports this through onFailture, so the
 * caller tells staying from leaving by which callback fires; ExitConfirmClickListener reports
 * leaving through onSuccess.
 */
package com.meltavio.sdk.library.app;

import android.view.View;

class ContinueGameClickListener implements View.OnClickListener {
    private final SdkResultCallBack callBack;
    final SdkInit sdkInit;

    ContinueGameClickListener(SdkInit sdkInit, SdkResultCallBack callBack) {
        this.sdkInit = sdkInit;
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        this.sdkInit.exitDialog.dismiss();
        this.callBack.onFailture(0, "继续游戏");
    }
}
