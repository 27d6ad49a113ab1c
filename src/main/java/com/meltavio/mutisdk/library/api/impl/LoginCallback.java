/*
 * Adapts the underlying SDK's SdkResultCallBack to the game-layer one for SdkApiImpl.login. It
 * logs the outcome under the MeltaVioSdk tag and then relays it.
 */
package com.meltavio.mutisdk.library.api.impl;

import android.os.Bundle;

import com.meltavio.mutisdk.library.util.Logger;
import com.meltavio.sdk.library.app.SdkResultCallBack;

/**
 * Only built when login receives a non-null game callback, so callback is set whenever this
 * wrapper exists.
 */
class LoginCallback implements SdkResultCallBack {
    final SdkApiImpl owner;
    private final com.meltavio.mutisdk.library.game.SdkResultCallBack callback;

    LoginCallback(SdkApiImpl owner, com.meltavio.mutisdk.library.game.SdkResultCallBack callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public void onFailture(int code, String msg) {
        Logger.logInfo("MeltaVioSdk", "onSuccess: 登陆失败");
        this.callback.onFailture(code, msg);
    }

    /**
     * The Bundle from gameLogin is forwarded to the game callback unchanged after logging.
     */
    public void onSuccess(Bundle bundle) {
        Logger.logInfo("MeltaVioSdk", "onSuccess: 登陆成功");
        this.callback.onSuccess(bundle);
    }
}
