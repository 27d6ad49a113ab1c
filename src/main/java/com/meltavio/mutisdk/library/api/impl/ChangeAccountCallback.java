/*
 * Adapts the underlying SDK's SdkResultCallBack to the game-layer one for
 * SdkApiImpl.changeAccount, relaying the account switch result back to the game.
 */
package com.meltavio.mutisdk.library.api.impl;

import android.os.Bundle;

import com.meltavio.sdk.library.app.SdkResultCallBack;

class ChangeAccountCallback implements SdkResultCallBack {
    final SdkApiImpl owner;
    private final com.meltavio.mutisdk.library.game.SdkResultCallBack callback;

    ChangeAccountCallback(SdkApiImpl owner, com.meltavio.mutisdk.library.game.SdkResultCallBack callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * The code and message are forwarded unchanged; onSuccess passes its Bundle straight through
     * the same way.
     */
    public void onFailture(int code, String msg) {
        this.callback.onFailture(code, msg);
    }

    public void onSuccess(Bundle bundle) {
        this.callback.onSuccess(bundle);
    }
}
