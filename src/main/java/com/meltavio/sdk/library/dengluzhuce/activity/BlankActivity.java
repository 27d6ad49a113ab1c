/*
 * Shows a blank screen with no title that does not close on outside touches. Each time the screen
 * becomes visible it hands itself to a BlankFinishRunnable on a new background thread. It also
 * offers a check of whether the app's own process is in the foreground.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.meltavio.sdk.library.app.SdkInit;
import com.quavivex.lhdb.R;

import java.util.List;

public class BlankActivity extends Activity {

	@SuppressWarnings("deprecation")
	public boolean isAppOnForeground() {
		// Returns a list of application processes that are running on the
		// device

		ActivityManager activityManager = (ActivityManager) SdkInit
				.getSdkInitActivtiy().getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Process names are matched against the package of the activity kept by SdkInit, so this
		// check relies on SdkInit already holding an activity.
		String packageName = SdkInit.getSdkInitActivtiy()
				.getApplicationContext().getPackageName();

		List<RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		// A null process list counts as not in the foreground.
		if (appProcesses == null)
			return false;

		for (RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				// Only a process named exactly like the package and at foreground importance
				// counts; a process that is merely visible returns false.
				return true;
			}
		}
		return false;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setFinishOnTouchOutside(false);
		setContentView(R.layout.hand_activity_blank);
	}
	@Override
	protected void onStart() {
		super.onStart();
		// A new thread starts on every onStart, so coming back to this screen starts another one.
		new Thread(new BlankFinishRunnable(BlankActivity.this)).start();
	}
}
