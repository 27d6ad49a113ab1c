package com.meltavio.sdk.library.widget;

import android.content.Intent;

/**
 * Binder stub exposed by KeepFloatWindowService, mirror of KeepServiceController. Both calls go
 * through the base context, so they target FloatWindowService directly.
 */
class FloatServiceController
extends com.meltavio.sdk.library.keepalive.KeepServiceStub
{
	final KeepFloatWindowService service;

	FloatServiceController(KeepFloatWindowService keepFloatWindowService)
	{
		super();
		service = keepFloatWindowService;
	}

	@Override
	public void startService()
	{
		// getBaseContext is null until the service is attached, so both calls only work while
		// KeepFloatWindowService is running.
		Intent intent = new Intent(service.getBaseContext(),
								   FloatWindowService.class);
		service.getBaseContext().startService(intent);
	}

	@Override
	public void stopService()
	{
		Intent intent = new Intent(service.getBaseContext(),
								   FloatWindowService.class);
		service.getBaseContext().stopService(intent);
	}
}
