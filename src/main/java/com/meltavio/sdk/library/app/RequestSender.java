/*
 * Sends each request through one shared HttpRequestManager, created once when the class loads, and
 * wraps the caller's Handler in an AppHttpCallback as the request's callback.
 */
package com.meltavio.sdk.library.app;

import android.os.Handler;

import com.meltavio.sdk.library.http.HttpRequestManager;
import com.meltavio.sdk.library.http.RequestParams;

public class RequestSender {

	private static HttpRequestManager requestManager;

	static {
		requestManager = new HttpRequestManager();
	}

	public static void sendRequest(String url, RequestParams params, Handler handler) {
		requestManager.request(url, params,new AppHttpCallback(handler));
	}
}
