/*
 * Handles what==1 messages sent by FloatServiceWatchdog by calling startFloatWindowService on the
 * owning KeepFloatWindowService, on the handler's own thread; other codes are dropped.
 */
package com.meltavio.sdk.library.widget;

import android.os.Handler;
import android.os.Message;

class FloatServiceStarterHandler
extends Handler
{
	final KeepFloatWindowService service;

	FloatServiceStarterHandler(KeepFloatWindowService keepFloatWindowService)
	{
		super();
		service = keepFloatWindowService;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			service.startFloatWindowService();
			break;

		default:
			break;
		}
	}
}
