/*
 * Routes a game's SDK calls to one shared SdkApi, chosen during gameInit from the assets config
 * file. gameInit reads the config into the static initBean. For MELTAVIO it builds the SdkApiImpl
 * that the later login, pay, lifecycle and account methods forward to, and each of those methods
 * checks sdkapi for null first. For UCSDK and OPPO it instead posts an activation request and an
 * in-game collection request, whose replies reach ActiveHandler and CollectHandler. The activity
 * field set by gameInit is shared with those handlers and with the DeviceInfo calls, so gameInit
 * must run first.
 */
package com.meltavio.mutisdk.library.game;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dataeye.tracking.sdk.trackingAPI.DCTrackingAgent;
import com.meltavio.mutisdk.library.api.SdkApi;
import com.meltavio.mutisdk.library.api.impl.SdkApiImpl;
import com.meltavio.mutisdk.library.config.GameConfig;
import com.meltavio.sdk.library.http.RequestParams;
import com.meltavio.mutisdk.library.util.DeviceInfo;
import com.meltavio.mutisdk.library.util.HttpPoster;
import com.meltavio.mutisdk.library.util.Logger;

import java.util.HashMap;

public class SdkHandler{
	private static final String TAG = "SdkHandler";
	/**
	 * Static and replaced on each gameInit call; ingame reads it, so it is only usable after
	 * gameInit has set it.
	 */
	private static GameConfig initBean;
	public static final String MUTIL_CONF_FILE = "config/multiproperty.properties";
	public static final int MELTAVIO = 0;
	public static final int UCSDK = 2;
	public static final int YSDK = 3;
	public static final int OPPO = 4;
	public static final String SDK_VERSION = "102";
	/**
	 * volatile makes the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	private static volatile SdkHandler instance = null;
	/**
	 * Package-private so ActiveHandler can pass it to DeviceInfo.setActive; null until gameInit
	 * runs.
	 */
	Activity activity;
	private SdkApi sdkapi;

	private SdkHandler() {
		super();
	}

	/**
	 * Lazily builds the single instance; the second null check inside the lock stops two threads
	 * from each creating one.
	 */
	public static SdkHandler getInstance() {
		if(instance == null) {
			synchronized(SdkHandler.class) {
				if(instance == null) {
					instance = new SdkHandler();
				}
			}
		}
		return instance;
	}

	/**
	 * Posts device details to the activation endpoint; ActiveHandler is bound to the looper of the
	 * thread calling this method and marks the device active when the reply reports state 1.
	 */
	private void doSdkActive() {
		//激活 
		DeviceInfo.setActive(activity, false);
		if(!DeviceInfo.isActive(activity)) {
			// The id is stored before the params are built, so deviceId below reads the value just
			// chosen; since getDeviceId falls back to the stored id, a generated key stays the
			// same on later calls when no telephony id is available.
			DeviceInfo.setDeviceId(activity, DeviceInfo.getDeviceId(activity));
			RequestParams params = new RequestParams();
			params.put("appid", DeviceInfo.getAppId(activity));
			params.put("appkey", DeviceInfo.getAccessKey(activity));
			params.put("deviceId", DeviceInfo.getStoredDeviceId(activity));
			
			params.put("version", SDK_VERSION);
			params.put("brand", DeviceInfo.getBrand());
			params.put("model", DeviceInfo.getModel());
			params.put("os", String.valueOf(DeviceInfo.getOsType()));
			params.put("wpi", String.valueOf(DeviceInfo.getScreenWidth(activity)));
			params.put("hpi", String.valueOf(DeviceInfo.getScreenHeight(activity)));
			params.put("imei", DeviceInfo.getImei(activity));
			params.put("imsi", DeviceInfo.getImsi(activity));
			params.put("sysversion", String.valueOf(DeviceInfo.getSdkVersion()));
			params.put("time", DeviceInfo.getTimestamp());
			//激活请求
			HttpPoster.post("https://sdk.gamesdk.example/api/active", params, new ActiveHandler(this));
		}
	}

	//游戏初始化								//联运初始化
	public void gameInit(Activity activity, String appId, String appKey,SdkResultCallBack callback) {
		
		// Set first because doSdkActive and ingame read preferences and system services through
		// it.
		this.activity = activity;
			
			// A null result, including an unreadable config file, falls back to MELTAVIO using the
			// given appId and appKey as both the app and hm keys.
			initBean = GameConfig.fromProperties(activity, DeviceInfo.loadProperties(activity, MUTIL_CONF_FILE), appId, appKey);
			if(initBean == null){
				//如果读取配置文件失败，则使用联运参数
				initBean = new GameConfig();
				initBean.setSdkType(SdkHandler.MELTAVIO);
				initBean.setAppId(appId);
				initBean.setAppKey(appKey);
				initBean.setHmAppId(appId);
				initBean.setHmAppKey(appKey);
			}
		
		// Only MELTAVIO creates sdkapi; for UCSDK, OPPO and any other type it stays null, so the
		// forwarding methods below do nothing.
		int sdkType = initBean.getSdkType();
		//正常渠道初始化
		if(sdkType == MELTAVIO) {
			sdkapi = new SdkApiImpl(activity, initBean);
			// callback is handed only to SdkApiImpl.init; the UCSDK and OPPO branches never invoke
			// it.
			sdkapi.init(callback);
			
		}//如果是UC的联运模式
		else if(sdkType == SdkHandler.UCSDK){

			// Activation runs before collection, so the stored device id that ingame sends is the
			// one doSdkActive just saved.
			Logger.logInfo(TAG, "gameInit: UCSDK");
			//激活
			doSdkActive();
			//采集
			ingame();
		}//如果是OPPO的联运模式
		else if(SdkHandler.OPPO == sdkType){

        	Logger.logInfo(TAG, "gameInit: OppoSdk");
        	//激活
			doSdkActive();
        	//采集
			ingame();
        	
        }
	}

	public void gameLogin(Activity activity, int type, SdkResultCallBack callback) {
		
		Log.i(TAG, "gameLogin called.");
		// A call before gameInit, or under a non-MELTAVIO type, is skipped silently because sdkapi
		// is null.
		if(sdkapi != null)
			sdkapi.login(activity, type,callback);
	}

	public void gamePay(Activity activity, String goodsName, double goodsPrice, String gameOrderID, String extra, String goodsDetail,
			int payType,SdkResultCallBack callback) {
		Log.i(TAG, "gamePay called.");
		if(sdkapi != null)
			sdkapi.pay(activity, goodsName, goodsPrice, gameOrderID, extra, goodsDetail, payType,callback);
	}

	/**
	 * Calls the static SdkApiImpl.share directly, so unlike the other methods it does not depend
	 * on sdkapi and runs under any sdk type.
	 */
	public void gameShare(int shareType,int scene,int handleType,Activity activity, String title, String description, String imagePath, String platform, String url, SdkResultCallBack callback) {
		SdkApiImpl.share(shareType,scene,handleType,activity, title, description, imagePath, url, platform,callback);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult called.");
		if(sdkapi != null)
			sdkapi.onActivityResult2(activity, requestCode, resultCode, data);
	}

	public void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy called.");
		if(sdkapi != null)
			sdkapi.onDestroy2(activity);
	}

	public void onNewIntent(Activity activity, Intent intent) {
		Log.i(TAG, "onNewIntent called.");
		if(sdkapi != null)
			sdkapi.onNewIntent2(activity, intent);
	}

	/**
	 * The tracking agent is paused even when sdkapi is null, so it runs under every sdk type.
	 */
	public void onPause(Activity activity) {
		Log.i(TAG, "onPause called.");
		DCTrackingAgent.pause(activity);
		if(sdkapi != null)
			sdkapi.onPause2(activity);
	}

	public void onRestart(Activity activity) {
		Log.i(TAG, "onRestart called.");
		if(sdkapi != null)
			sdkapi.onRestart2(activity);
	}

	/**
	 * Resumes the tracking agent before forwarding, independent of sdkapi.
	 */
	public void onResume(Activity activity) {
		Log.i(TAG, "onResume called.");
		DCTrackingAgent.resume(activity);
		if(sdkapi != null)
			sdkapi.onResume2(activity);
	}

	public void onStart(Activity activity) {
		Log.i(TAG, "onStart called.");
		if(sdkapi != null)
			sdkapi.onStart2(activity);
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "onStop called.");
		if(sdkapi != null)
			sdkapi.onStop2(activity);
	}
	
	public void setBackToGameLoginListener(Activity activity,SdkResultCallBack callback) {
		Log.i(TAG, "setBackToGameLoginListener called.");
		if(sdkapi != null)
			sdkapi.setBackToGameLoginListener2(activity,callback);
	}

	public void setSwitchAccountListener(Activity activity,SdkResultCallBack callback) {
		Log.i(TAG, "setSwitchAccountListener called.");
		if(sdkapi != null)
			sdkapi.setSwitchAccountListener2(activity,callback);
	}

	public void showExitDialog(Activity activity,SdkResultCallBack callback) {
		Log.i(TAG, "showExitDialog called.");
		if(sdkapi != null)
			sdkapi.showExitDialog2(activity,callback);
	}
		
	/**
	 * Forwards the event fields to reportEvent; the HashMap overload below goes to submitRoleInfo
	 * instead.
	 */
	public void submitRoleInfo(String eventType, String userid, long eventTime, long eventValue, String eventData, String username) {
		Log.i(TAG, "submitRoleInfo called.");
		if(sdkapi != null)
			sdkapi.reportEvent(eventType, userid, eventTime, eventValue, eventData, username);
	}
	public void submitRoleInfo(HashMap params) {
		Log.i(TAG, "submitRoleInfo called.");
		if(sdkapi != null)
			sdkapi.submitRoleInfo(params);
	}
	
	private void creatRoleInfo(HashMap<String, String> params) {
	}

	private void upgradeRoleInfo(HashMap<String, String> params) {
	}
	/**
	 * 游戏角色信息采集
	 * 
	 */
	private void ingame() {

		// Needs gameInit to have set initBean, since getUseWsdk is read from it; channelId is the
		// adkey preference as stored.
		RequestParams params = new RequestParams();
		params.put("appid", DeviceInfo.getAppId(activity));
		params.put("deviceId", DeviceInfo.getStoredDeviceId(activity));
		params.put("channelId", DeviceInfo.getAdKey(activity)); //渠道ID号
		params.put("sversion", SDK_VERSION);
		params.put("integrateWx", initBean.getUseWsdk()); //是否整合微信换登录
		Logger.logInfo(TAG, "ingame: "+ initBean.getUseWsdk());
		//采集请求
		HttpPoster.post("https://sdk.gamesdk.example/api/ingame", params, new CollectHandler(this));
		
	}

	/**
	 * Forwards to changeAccount on sdkapi; like the other forwarders it does nothing before a
	 * MELTAVIO gameInit.
	 */
	public void changeAcount(Activity activity,SdkResultCallBack callback) {
		Log.i(TAG, "changeAcount called.");
		if(sdkapi != null)
			sdkapi.changeAccount(activity,callback);
	}
}
