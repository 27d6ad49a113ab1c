/*
 * Adapts the HTTP library's callbacks into Handler messages: a success posts what 1 with the body,
 * and a failure posts what -1 with no obj.
 */
package com.meltavio.mutisdk.library.util;

import android.os.Handler;
import android.os.Message;

import com.meltavio.sdk.library.http.HttpResponseHandler;

class HttpResponseCallback extends HttpResponseHandler {
    private final Handler handler;
    
    HttpResponseCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        Message msg = new Message();
        msg.what = 1;
        // A null body becomes an empty string so receivers can call toString on obj.
        msg.obj = s == null ? "" : s;
        if(handler != null) {
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        Message msg = new Message();
        msg.what = -1;
        if(handler != null) {
            handler.sendMessage(msg);
        }
        Logger.logInfo("Apphttpclient", "onFailure: " + strMsg);
    }
}
