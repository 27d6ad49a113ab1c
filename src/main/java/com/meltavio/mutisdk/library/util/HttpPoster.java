package com.meltavio.mutisdk.library.util;

import android.os.Handler;

import com.meltavio.mutisdk.library.http.AcquirePhoneCodeCallback;
import com.meltavio.mutisdk.library.http.HttpClient;

public class HttpPoster {
    private static HttpClient client = new HttpClient();

    /**
     * params is sent through the shared HttpClient; the result arrives at handler as what 1 with
     * the body or what -1.
     */
    public static void post(String url, AcquirePhoneCodeCallback params, Handler handler) {
        client.send(url, params, new HttpResponseCallback(handler));
    }
}
