/*
 * Adapts the underlying SDK's SdkResultCallBack to the game-layer one for
 * SdkApiImpl.showExitDialog2, carrying the exit dialog's result back to the game.
 */
package com.meltavio.mutisdk.library.api.impl;

import android.os.Bundle;

import com.meltavio.sdk.library.app.SdkResultCallBack;

class ExitDialogCallback implements SdkResultCallBack {
    final SdkApiImpl owner;
    private final com.meltavio.mutisdk.library.game.SdkResultCallBack callback;

    ExitDialogCallback(SdkApiImpl owner, com.meltavio.mutisdk.library.game.SdkResultCallBack callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Failure code and message pass through untouched; onSuccess hands its Bundle on the same way.
     */
    public void onFailture(int code, String msg) {
        this.callback.onFailture(code, msg);
    }

    public void onSuccess(Bundle bundle) {
        this.callback.onSuccess(bundle);
    }
}
