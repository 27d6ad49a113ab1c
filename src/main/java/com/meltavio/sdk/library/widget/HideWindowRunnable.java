package com.meltavio.sdk.library.widget;

/**
 * Removes the floating icon; posted to the service's main-thread handler by ForegroundCheckTask.
 */
class HideWindowRunnable implements Runnable
{
	final ForegroundCheckTask task;

	HideWindowRunnable(ForegroundCheckTask task)
	{
		this.task = task;
	}

	@Override
	public void run()
	{
		// Must run on the main thread, like showBbs in ShowWindowRunnable.
		FloatWindowManager.removeBbsView(task.service);
	}
}
