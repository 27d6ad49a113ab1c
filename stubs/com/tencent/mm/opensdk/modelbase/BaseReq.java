/*
 * Stand-in for the WeChat OpenSDK (a sign-in and share service, not rebuilt here): only the members
 * the SDK calls.
 */
package com.tencent.mm.opensdk.modelbase;

/** A request to WeChat. */
public abstract class BaseReq {
    public String transaction;

    public abstract int getType();

    /** A request is sendable when its own fields are filled in. */
    public abstract boolean checkArgs();
}
