/*
 * Partner service that keeps FloatWindowService alive. onCreate starts FloatWindowService if it is
 * reported not running and launches FloatServiceWatchdog, which polls and messages handler to
 * start it again. onTrimMemory makes the same start attempt.
 */
package com.meltavio.sdk.library.widget;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.meltavio.sdk.library.keepalive.KeepServiceInterface;
import com.meltavio.sdk.library.utils.DebugLog;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;

public class KeepFloatWindowService extends Service {
	private static final String TAG = "KeepFloatWindowService";
	
	/**
	 * Built while the service is constructed on the main thread, so the watchdog's messages are
	 * handled there and not on the watchdog thread.
	 */
	Handler handler = new FloatServiceStarterHandler(this) ;
	
	/**
	 * Returned by onBind through an IBinder cast; startFloatWindowService goes through it.
	 */
	private KeepServiceInterface floatServiceController = new FloatServiceController(this);
	private Thread watchdog;
	
	@Override
	public IBinder onBind(Intent intent) {
		return (IBinder) floatServiceController;
	}
	/**
	 * Starts FloatWindowService only when it is reported as not running.
	 */
	final void startFloatWindowService(){
		if(!SharedPrefsHelper.isServiceRunning(this, FloatWindowService.class.getName())){
			try {
				floatServiceController.startService();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	@SuppressLint("NewApi")
	public void onCreate() {
		DebugLog.logInfo(TAG, "onCreate");
		startFloatWindowService();
		// The watchdog thread loops until this service is destroyed and posts to handler, so
		// startFloatWindowService runs on the main thread.
		watchdog = new FloatServiceWatchdog(this);
		watchdog.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only stops the watchdog; unlike FloatWindowService, this service does not start itself
		// again here.
		watchdog.interrupt();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after its process is killed.
		return START_STICKY;
	}


	@Override
	public void onTrimMemory(int level) {
		startFloatWindowService(); // 强制回收前启动FloatWindowService
	}
	
}
