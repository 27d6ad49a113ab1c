/*
 * Runs each form POST on a pool thread. Any exception, including a status other than 200, goes to
 * onFailure, and the UTF-8 body goes to onSuccess. request returns at once, post does the blocking
 * work, and the connection is disconnected on both outcomes.
 */
package com.meltavio.sdk.library.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts form fields to a URL off the calling thread and hands the body (HTTP 200) or the failure
 * to the response handler.
 */
public class HttpRequestManager {
    /**
     * Used for both the connect timeout and the read timeout, so a server that never answers fails
     * the request after about 5 s.
     */
    private static final int TIMEOUT_MS = 5000;
    /**
     * A cached pool starts a new thread when none is idle, so concurrent requests do not queue
     * behind one another.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public void request(final String url, final RequestParams params, final HttpResponseHandler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    body = post(url, params);
                } catch (Exception e) {
                    // String.valueOf turns an exception with no message into "null". Returning
                    // here keeps onSuccess from also running.
                    handler.onFailure(e, String.valueOf(e.getMessage()));
                    return;
                }
                // This call is outside the try, so an exception thrown by onSuccess is not turned
                // into a second call to onFailure.
                handler.onSuccess(body);
            }
        });
    }

    private static String post(String url, RequestParams params) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write((params == null ? "" : params.toFormBody()).getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                // For example, a 500 reply becomes the IOException "HTTP 500 from <url>", and
                // request passes it to onFailure.
                throw new java.io.IOException("HTTP " + code + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
