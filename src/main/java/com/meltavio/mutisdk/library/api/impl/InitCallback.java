/*
 * Adapts the underlying SDK's SdkResultCallBack to the game-layer one for SdkApiImpl.init. It logs
 * under the MeltaVioSdk tag and then relays the result.
 */
package com.meltavio.mutisdk.library.api.impl;

import android.os.Bundle;

import com.meltavio.mutisdk.library.util.Logger;
import com.meltavio.sdk.library.app.SdkResultCallBack;

class InitCallback implements SdkResultCallBack {
    final SdkApiImpl owner;
    private final com.meltavio.mutisdk.library.game.SdkResultCallBack callback;

    InitCallback(SdkApiImpl owner, com.meltavio.mutisdk.library.game.SdkResultCallBack callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Logging happens before the game callback runs, so the log line appears even if that callback
     * throws.
     */
    public void onFailture(int code, String msg) {
        Logger.logInfo("MeltaVioSdk", "onSuccess: 初始化fail");
        this.callback.onFailture(code, msg);
    }

    /**
     * The Bundle from gameInit goes to the game callback as received.
     */
    public void onSuccess(Bundle bundle) {
        Logger.logInfo("MeltaVioSdk", "onSuccess: 初始化成功");
        this.callback.onSuccess(bundle);
    }
}
