/*
 * Adapts the underlying SDK's SdkResultCallBack to the game-layer one for the static
 * SdkApiImpl.share.
 */
package com.meltavio.mutisdk.library.api.impl;

import android.os.Bundle;

import com.meltavio.sdk.library.app.SdkResultCallBack;

/**
 * Unlike the other adapters it holds no owner, because share has no SdkApiImpl instance to pass.
 */
class ShareCallback implements SdkResultCallBack {

    private final com.meltavio.mutisdk.library.game.SdkResultCallBack callback;

    ShareCallback(com.meltavio.mutisdk.library.game.SdkResultCallBack callback) {
        this.callback = callback;
    }

    public void onFailture(int code, String msg) {
        this.callback.onFailture(code, msg);
    }

    public void onSuccess(Bundle bundle) {
        this.callback.onSuccess(bundle);
    }
}
