package com.meltavio.sdk.library.widget;

import android.os.Message;

import com.meltavio.sdk.library.utils.SharedPrefsHelper;

/**
 * Mirror of KeepServiceWatchdog. It checks about every 1 ms and messages the handler while
 * FloatWindowService is reported not running.
 */
class FloatServiceWatchdog
extends Thread
{
	final KeepFloatWindowService service;

	FloatServiceWatchdog(KeepFloatWindowService keepFloatWindowService)
	{
		super();
		service = keepFloatWindowService;
	}

	@Override
	public void run()
	{
		while (true)
		{
			if (!SharedPrefsHelper.isServiceRunning(service,
										   FloatWindowService.class.getName()))
			{
				Message msg = Message.obtain();
				msg.what = 1;
				service.handler.sendMessage(msg);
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
