/*
 * Converts HTTP results into Handler messages: a body is sent as what 1 with the text in obj, and
 * a failure as what -1 with no obj. The auto-login and activation handlers read exactly this
 * protocol.
 */
package com.meltavio.sdk.library.app;

import android.os.Handler;
import android.os.Message;

import com.meltavio.sdk.library.http.HttpResponseHandler;
import com.meltavio.sdk.library.utils.DebugLog;

class AppHttpCallback extends HttpResponseHandler {
    private final Handler handler;

    AppHttpCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        Message msg = new Message();
        msg.what = 1;
        // A null body becomes an empty string so receivers can call toString on obj.
        msg.obj = result == null ? "" : result;
        if (this.handler != null) {
            this.handler.sendMessage(msg);
        }
    }

    @Override
    public void onFailure(Throwable error, String msg) {
        super.onFailure(error, msg);
        Message message = new Message();
        message.what = -1;
        if (this.handler != null) {
            this.handler.sendMessage(message);
        }
        DebugLog.logInfo("Apphttpclient", "onFailure: " + msg);
    }
}
