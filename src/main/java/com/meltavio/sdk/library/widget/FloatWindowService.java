/*
 * Hosts the floating view and pairs with KeepFloatWindowService so each can start the other.
 * onCreate starts the partner and launches KeepServiceWatchdog, which polls and sends what==1 to
 * serviceHandler whenever the partner is reported not running. onStartCommand schedules
 * ForegroundCheckTask, which reads isHome and isMyself from its Timer thread and posts show or
 * hide work to handler. onDestroy stops the watchdog and the timer, removes the view and starts
 * this service again.
 */
package com.meltavio.sdk.library.widget;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.meltavio.sdk.library.keepalive.KeepServiceInterface;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class FloatWindowService extends Service {
	private Timer timer;
	private Thread watchdog;
	
	/**
	 * Bound to the main thread, on which the service object is constructed; ForegroundCheckTask
	 * posts its show and hide runnables here from the Timer thread.
	 */
	Handler handler = new Handler();
	
	/**
	 * Returned by onBind through an IBinder cast, and used by startKeepFloatWindowService; its
	 * startService launches KeepFloatWindowService.
	 */
	private KeepServiceInterface keepServiceController = new KeepServiceController(this);
	/**
	 * Receives the what==1 messages from KeepServiceWatchdog and restarts the partner service on
	 * the main thread.
	 */
	Handler serviceHandler = new FloatServiceHandler(this);
	
	@Override
	public IBinder onBind(Intent intent) {
		return (IBinder)keepServiceController;
	}
	
	/**
	 * 获得属于桌面的应用的应用包名称
	 * 
	 * @return 返回包含所有包名的字符串列表
	 */
	private List<String> getHomes() {
		// Every activity that answers the HOME intent adds its package, so with several launchers
		// installed each of them counts as home.
		List<String> names = new ArrayList<String>();
		PackageManager packageManager = this.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		for (ResolveInfo ri : resolveInfo) {
			names.add(ri.activityInfo.packageName);
		}

		return names;
	}

	/**
	 * 判断当前界面是否是桌面
	 */
	@SuppressWarnings("deprecation")
	final boolean isHome() {
		ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is requested, so the result is true only when that task's top activity
		// belongs to one of the launcher packages.
		List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);
		// newer Android lists no task while the app has none in front
		return !rti.isEmpty() && getHomes().contains(rti.get(0).topActivity.getPackageName());
	}

	@SuppressWarnings("deprecation")
	final boolean isMyself(){
		ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);
		// An empty task list yields null, and equals(null) is false, so having no visible task
		// counts as not ours.
		String pn = rti.isEmpty() ? null : rti.get(0).topActivity.getPackageName();
		if(getPackageName().equals(pn)){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Same top-task package check as isMyself.
	 */
	private boolean isself(){
		ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);
		String pn = rti.isEmpty() ? null : rti.get(0).topActivity.getPackageName();
		if(getPackageName().equals(pn)){
			return true;
		}else{
			return false;
		}
	}

	private boolean isshowView(){
		ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		mActivityManager.getRunningTasks(1);
		return false;
	}

	/**
	 * Starts the partner service only when SharedPrefsHelper says it is not running, which avoids
	 * redundant startService calls.
	 */
	final void startKeepFloatWindowService(){
		if(!SharedPrefsHelper.isServiceRunning(this, KeepFloatWindowService.class.getName())){
			try {
				keepServiceController.startService();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onCreate() {
		// Starts the partner at once instead of waiting for the watchdog's first pass.
		startKeepFloatWindowService();
		//启动Watchdog
		watchdog = new KeepServiceWatchdog(this);
		// The thread loops until onDestroy interrupts it.
		watchdog.start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// onStartCommand runs on every start request; the null check keeps a single Timer, so
		// repeated starts don't stack check tasks. The first run comes at once, then every 100 ms.
		if (timer == null) {
			timer = new Timer();
			timer.scheduleAtFixedRate(new ForegroundCheckTask(this), 0, 100);
		}
		// START_STICKY asks the system to recreate the service after its process is killed.
		return START_STICKY;
	}

	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ends the watchdog loop through its InterruptedException return.
		watchdog.interrupt();
		// If onStartCommand never ran, timer is null and cancel throws; the exception is swallowed
		// and the view removal below is skipped too.
		try {
			timer.cancel();
			timer = null;

			FloatWindowManager.removeBbsView(getApplicationContext());
		} catch (Exception e) {
		}
		//重启自己
		this.startService(new Intent(this,FloatWindowService.class));
	}
	
	@Override
	public void onTrimMemory(int level) {
		startKeepFloatWindowService(); // 强制回收前启动KeepFloatWindowService
	}
}
