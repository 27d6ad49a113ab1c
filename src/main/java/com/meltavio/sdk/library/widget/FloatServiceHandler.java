/*
 * Runs on the thread that created it, normally the service's main thread. It turns a what==1
 * message from KeepServiceWatchdog into a startKeepFloatWindowService call on the owning
 * FloatWindowService, and ignores any other code.
 */
package com.meltavio.sdk.library.widget;

import android.os.Handler;
import android.os.Message;

class FloatServiceHandler
extends Handler
{
	final FloatWindowService service;
	FloatServiceHandler(FloatWindowService floatWindowService)
	{
		super();
		service = floatWindowService;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			service.startKeepFloatWindowService();
			break;

		default:
			break;
		}
	}
}
