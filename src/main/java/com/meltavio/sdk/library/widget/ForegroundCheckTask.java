/*
 * Decides on each tick whether the floating view should be shown or hidden, from stored settings
 * and from the top task. The service's state is read off the main thread, and only the posted
 * runnables touch the view.
 */
package com.meltavio.sdk.library.widget;

import android.text.TextUtils;

import com.meltavio.sdk.library.utils.SharedPrefsHelper;

import java.util.TimerTask;

/**
 * Runs on the Timer thread every 100 ms and hands show or hide off to the service's main-thread
 * handler; another app on top also hides.
 */
class ForegroundCheckTask
extends TimerTask
{
	final FloatWindowService service;

	ForegroundCheckTask(FloatWindowService floatWindowService)
	{
		super();
		service = floatWindowService;
	}

	@Override
	public void run()
	{
		// Only stored values 1 to 4 name a corner, as in FloatWindowManager.showBbs, so any other
		// value blocks showing.
		int showIcon = SharedPrefsHelper.getShowMoveView(service);
		boolean showAllowed = false;
		if ((showIcon == 1) || (showIcon == 2)
				|| (showIcon == 3) || (showIcon == 4)) {
			showAllowed = true;
		}

			// Showing needs every condition: not on a launcher, our app on top, not the settings
			// or pay page, a non-empty token, a corner chosen and both pause flags at 0. When
			// neither branch matches, for example with showIcon 5 or a pause flag of 2, nothing is
			// posted and the view keeps its current state.
			if (!(service.isHome()) && !SharedPrefsHelper.isTopSetting(service)
					&& service.isMyself() && !TextUtils.isEmpty(SharedPrefsHelper.getToken(service))
					&& !SharedPrefsHelper.isPayWebActivity(service) && showAllowed
					&& (SharedPrefsHelper.getHomePauseShowView(service)) == 0 && (SharedPrefsHelper.getWeixinPauseShowView(service) == 0)) {
				service.handler.post(new ShowWindowRunnable(this));
			} else if (service.isHome() || !service.isMyself() || SharedPrefsHelper.isTopSetting(service)
						|| SharedPrefsHelper.isPayWebActivity(service) || (TextUtils.isEmpty(SharedPrefsHelper.getToken(service.getApplicationContext())))
						|| (SharedPrefsHelper.getShowMoveView(service)) == 0 || (SharedPrefsHelper.getHomePauseShowView(service)) == 1
						|| (SharedPrefsHelper.getWeixinPauseShowView(service)) == 1) {
				service.handler.post(new HideWindowRunnable(this));
			}

	}
}
