/*
 * Stand-in for the WeChat OpenSDK (a sign-in and share service, not rebuilt here): only the members
 * the SDK calls.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Hands a request to WeChat; false when the request is incomplete. */
    boolean sendReq(BaseReq req);

    /** Reads WeChat's answer from the intent it started, and gives it to handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
