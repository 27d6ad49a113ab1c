package com.meltavio.sdk.library.widget;

import android.os.Message;

import com.meltavio.sdk.library.utils.SharedPrefsHelper;

/**
 * Loops until interrupted. About every 1 ms it sends a what==1 message while KeepFloatWindowService
 * is reported not running, so messages can pile up until the restart takes effect.
 */
class KeepServiceWatchdog
extends Thread
{
	final FloatWindowService service;

	KeepServiceWatchdog(FloatWindowService floatWindowService)
	{
		super();
		service = floatWindowService;
	}

	@Override
	public void run()
	{
		while (true)
		{
			if (!SharedPrefsHelper.isServiceRunning(service,
										   KeepFloatWindowService.class.getName()))
			{
				Message msg = Message.obtain();
				msg.what = 1;
				service.serviceHandler.sendMessage(msg);
			}

			try
			{
				sleep(1);
			}
			catch (InterruptedException e)
			{
				// the service that started it is destroyed
				return;
			}
		}
	}
}
