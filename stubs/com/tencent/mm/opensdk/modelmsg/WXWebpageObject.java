/*
 * Stand-in for the WeChat OpenSDK (a sign-in and share service, not rebuilt here): only the members
 * the SDK calls.
 */
package com.tencent.mm.opensdk.modelmsg;

/** A web page to share. */
public class WXWebpageObject {
    public String webpageUrl;
}
