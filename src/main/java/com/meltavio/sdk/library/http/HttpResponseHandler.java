package com.meltavio.sdk.library.http;

/**
 * Receives the outcome of one request made by HttpRequestManager, on the request's own thread.
 */
public class HttpResponseHandler {

    /**
     * Empty defaults, so a subclass overrides only the outcome it needs.
     */
    public void onSuccess(String result) {
    }

    public void onFailure(Throwable error, String msg) {
    }
}
