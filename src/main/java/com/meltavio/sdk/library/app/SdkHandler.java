/*
 * Exposes the SDK to the game through one process-wide SdkHandler, which hands each call on to the
 * SdkInit built by gameInit. Calls made before gameInit find sdkInit null. Most feature calls then
 * do nothing, while setDebug and the Activity lifecycle forwards assume gameInit has already run.
 */
package com.meltavio.sdk.library.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meltavio.sdk.library.utils.SharedPrefsHelper;

import java.util.HashMap;

public class SdkHandler {
	/**
	 * Replaced on every gameInit call, so later calls reach only the latest SdkInit.
	 */
	SdkInit sdkInit;
	private volatile static SdkHandler instance = null;

	private SdkHandler() {
	}

	/**
	 * Double-checked locking: the volatile field lets the unlocked first check see a fully built
	 * instance, and the lock keeps two threads from each creating one.
	 */
	public static SdkHandler getInstance() {
		if (instance==null) {
			synchronized (SdkHandler.class) {
				if (instance==null) {
					instance=new SdkHandler();
				}
			}
		}
		return instance;
	}

	public void gameInit(Context context,String init_appid,String init_appkey,SdkResultCallBack sdkResultCallBack){
	
		sdkInit=new SdkInit(context, init_appid, init_appkey, sdkResultCallBack);
	}
	
	public void gameLogin(Context context,SdkResultCallBack sdkResultCallBack){
			if (sdkInit!=null) {
				sdkInit.gameLogin(context, sdkResultCallBack);
			}
	}
	

	public void changeAcount(Context context,SdkResultCallBack sdkResultCallBack) {
		if (sdkInit!=null) {
			sdkInit.changeAcount(context, sdkResultCallBack);
		}
		
	}
	
	
	
	/** 
	 * 游戏支付 
	 * @param  sid 区服号
	 * @param  sname  服务器名
	 * @param  sdkResultCallBack   支付结果回调
	 */
	public void gamePay(Context context,String goodName,double money,String userPayInfo,
			String sid,String sname,int playMode,SdkResultCallBack sdkResultCallBack){
		if (sdkInit!=null) {
			sdkInit.gamePay(context, goodName, money, userPayInfo, sid, sname, playMode, sdkResultCallBack);
		}
	}
	
	
	public void showExitDialog(Context context,SdkResultCallBack sdkResultCallBack) {
		// The exit dialog is shown only while the stored help-activity value is 0.
		if (sdkInit!=null&&SharedPrefsHelper.getHelpActivity(context)==0) {
			sdkInit.showExitDialog(context,sdkResultCallBack);
		}
	}
	
	public void setSwitchAccountListener(SdkResultCallBack sdkResultCallBack) {
		if (sdkInit!=null) {
			sdkInit.setSwitchAccountListener(sdkResultCallBack);
		}
	}
	
	public void setBackToGameLoginListener(SdkResultCallBack sdkResultCallBack) {
		if (sdkInit!=null) {
			sdkInit.setBackToGameLoginListener(sdkResultCallBack);
		}
	}
	
	private void setDebug(boolean debug) {
		sdkInit.setDebug(debug);

	}
	
	/** 
	 * 分享 
	 */
	public void gameShare(int sharemode,int scene,int loadsource ,Activity activity,
			String title,String description, String imagePath, String url,
			String extra,SdkResultCallBack sdkResultCallBack) {
		
		// Runs the share on the given activity's UI thread, because the share popup is a view.
		// This path does not check sdkInit.
		activity.runOnUiThread(new GameShareRunnable(this, sharemode, scene, loadsource, activity, title, description, 
				imagePath, url, extra, sdkResultCallBack));
		
	}

	public void submitRoleInfo(HashMap<String, String> roleInfo) {
		
	}

	private void creatRoleInfo(HashMap<String,String> roleInfo) {
		
		
	}
	
	private  void upgradeRoleInfo(HashMap<String, String> map) {
		
	}

	

	/**
	 * The lifecycle forwards below have no null check, so gameInit must run before the host
	 * activity calls any of them.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		sdkInit.onActivityResult( requestCode, resultCode,data);
	}

	public void onDestroy() {
		sdkInit.onDestroy();
	}

	public void onNewIntent(Intent intent) {
		sdkInit.onNewIntent(intent);
	}

	public void onPause() {
		sdkInit.onPause();
	}

	public void onRestart() {
		sdkInit.onRestart();
	}

	public void onResume() {
		sdkInit.onResume();
		
	}

	public void onStart() {
		sdkInit.onStart();
		
	}

	public void onStop() {
		sdkInit.onStop();
		
	}

	
	
}
