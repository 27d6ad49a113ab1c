package com.meltavio.mutisdk.library.util;

import android.os.Handler;

import com.meltavio.sdk.library.http.RequestParams;
import com.meltavio.sdk.library.http.HttpRequestManager;

public class HttpPoster {
    private static HttpRequestManager client = new HttpRequestManager();

    /**
     * params is sent through the shared HttpRequestManager; the result arrives at handler as what 1 with
     * the body or what -1.
     */
    public static void post(String url, RequestParams params, Handler handler) {
        client.request(url, params, new HttpResponseCallback(handler));
    }
}
