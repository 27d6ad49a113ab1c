/*
 * Info logging that is skipped whenever the public debugEnabled switch is false.
 */
package com.meltavio.sdk.library.utils;

import android.util.Log;

public class DebugLog {
	public static boolean debugEnabled = true;

	public static void logInfo(String TAG, String log) {
		if (debugEnabled) {
			Log.i(TAG, log);
		}
	}

}
