/*
 * Reads the activation reply that AppHttpCallback posts and reports it to AppInitCallback. A what
 * -1 message and any reply that can't be read fail; state 1 saves the active flag and succeeds;
 * state 0 fails. It saves through the static context of AppActivationManager, so that context must
 * be set before a reply arrives.
 */
package com.meltavio.sdk.library.app;

import android.os.Handler;
import android.os.Message;

import com.meltavio.sdk.library.utils.DebugLog;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;

import org.json.JSONObject;

/**
 * Created with no looper argument, so it handles messages on the looper of the thread that
 * constructs it.
 */
class AppInitHandler extends Handler {
    final AppActivationManager appActivator;
    private final AppInitCallback callback;

    AppInitHandler(AppActivationManager appActivator, AppInitCallback callback) {
        this.appActivator = appActivator;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message codes other than 1 and -1 are ignored.
        switch (msg.what) {
            case -1:
                DebugLog.logInfo("应用数据初始化", "handleMessage: 网络异常");
                if (this.callback != null) {
                    this.callback.onInitFailure();
                }
                break;
            case 1:
                try {
                    // An empty body from AppHttpCallback passes this log and then makes the
                    // JSONObject constructor throw.
                    DebugLog.logInfo("appinit", "handleMessage: " + msg.obj.toString());
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    DebugLog.logInfo("appinit", jsonObject.toString());
                    int state = jsonObject.getInt("state");
                    if (state == 1) {
                        // Fetching "data" throws if it is missing, and the request then fails.
                        jsonObject.getJSONObject("data");
                        // The active flag is saved before the caller is notified, so a check
                        // inside onInitSuccess sees it set.
                        SharedPrefsHelper.setActive(AppActivationManager.context, true);
                        if (this.callback != null) {
                            this.callback.onInitSuccess();
                        }
                    } else if (state == 0 && this.callback != null) {
                        this.callback.onInitFailure();
                    }
                } catch (Exception e) {
                    // A reply that can't be read fails the activation.
                    e.printStackTrace();
                    if (this.callback != null) {
                        this.callback.onInitFailure();
                    }
                }
                break;
            default:
        }
    }
}
