package com.meltavio.sdk.library.widget;

/**
 * Adds the floating icon; posted to the service's main-thread handler by ForegroundCheckTask.
 */
class ShowWindowRunnable implements Runnable
{
	final ForegroundCheckTask task;

	ShowWindowRunnable(ForegroundCheckTask task)
	{
		this.task = task;
	}

	@Override
	public void run()
	{
		// Both runnables go to the same main-thread handler, so a show and a hide never overlap.
		FloatWindowManager.showBbs(task.service);
	}
}
