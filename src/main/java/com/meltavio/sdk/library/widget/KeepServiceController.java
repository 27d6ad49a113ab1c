/*
 * Controller that FloatWindowService hands out as its binder; it starts or stops
 * KeepFloatWindowService through the service's base context.
 */
package com.meltavio.sdk.library.widget;

import android.content.Intent;

class KeepServiceController
extends com.meltavio.sdk.library.keepalive.KeepServiceStub
{
	final FloatWindowService service;

	KeepServiceController(FloatWindowService floatWindowService)
	{
		super();
		service = floatWindowService;
	}

	@Override
	public void startService()
	{
		// The intent names the class explicitly, and startService on an already running service
		// only delivers another onStartCommand, not a second instance.
		Intent intent = new Intent(service.getBaseContext(),
								   KeepFloatWindowService.class);
		service.getBaseContext().startService(intent);
	}

	@Override
	public void stopService()
	{
		Intent intent = new Intent(service.getBaseContext(),
								   KeepFloatWindowService.class);
		service.getBaseContext().stopService(intent);
	}
}
