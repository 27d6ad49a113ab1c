/*
 * Runs SDK start-up and the login, payment, share and exit flows that SdkHandler hands on. The
 * long constructor loads the app id and key, the channel number and the feature flags into
 * SharedPrefsHelper, reports activation and game entry, starts the float window service and then
 * reports init success. Login methods show a wait view on the UI thread, start a timeout thread
 * and send one request whose handler gets the caller's callback. Lifecycle calls read and reset
 * flags in SharedPrefsHelper, so screens started elsewhere can signal this class through those
 * flags.
 */
package com.meltavio.sdk.library.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.meltavio.sdk.library.bean.CPPayData;
import com.meltavio.sdk.library.http.RequestParams;
import com.meltavio.sdk.library.dengluzhuce.activity.LoginSelectActivity;
import com.meltavio.sdk.library.dengluzhuce.activity.PayWebActivity;
import com.meltavio.sdk.library.dengluzhuce.activity.SettingActivity;
import com.meltavio.sdk.library.device.DeviceInfo;
import com.meltavio.sdk.library.utils.DebugLog;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;
import com.meltavio.mutisdk.library.util.ZipCodec;
import com.meltavio.sdk.library.view.SharePop;
import com.meltavio.sdk.library.widget.FloatWindowService;
import com.meltavio.sdk.library.widget.ProgressDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** 
 *  
 * SDK服务  *  
 */  
public class SdkInit {
	
	private static final String TAG = "SdkInit";
	private SdkResultCallBack sdkResultCallBack;
	ProgressDialog waitDialog;
	/**
	 * Static, so every instance and getSdkInitActivtiy share the context from the most recent
	 * constructor call.
	 */
	static Context context;
	private SharePop sharePop;
	Handler toastHandler = new BusyMessageHandler(this);
	private LoginSelectActivity loginSelectActivity;
	boolean isAutoLoginFinish;
	private boolean isAutoLoginFlag,isWxAutoLogin;
	private String init_appid;
	private String init_appkey;
	private String ad_key;
	Dialog exitDialog;

	
	
	public SdkInit(Context context) {
		super();
		this.context=context;
	}
	
	
	/**
	 * The order matters. The callback is stored before doReadProperties, which may report failure
	 * through it. doReadDat stores the channel number before doInGame sends it as channelId.
	 * serviceStart comes after doReadProperties, because it checks the stored id and key.
	 */
	public SdkInit(Context context,String init_appid,String init_appkey,SdkResultCallBack sdkResultCallBack) {
		DebugLog.logInfo(TAG, "SdkInit: ");
		this.context=context;
		this.init_appid=init_appid;
		this.init_appkey=init_appkey;
		this.sdkResultCallBack=sdkResultCallBack;
		// Resetting these flags keeps values stored by an earlier run from driving this session's
		// onResume, payment or settings logic.
		SharedPrefsHelper.setHomeFinish(context, 0);
		SharedPrefsHelper.setPayWebActivity(context, false);
		SharedPrefsHelper.setTopSetting(context, false);
		doReadProperties(context);
		doReadDat(context);
		doActive();
		doInGame();
		serviceStart(context);
		if (SharedPrefsHelper.getUserWantShowMoveView(context)==0) {
			SharedPrefsHelper.getShowMoveView(context);
		}
		waitDialog=new ProgressDialog(context, 0, false, 0);
	}

/** 
 * 激活 
 */	
	public void doActive() {
		
		// The active flag is cleared right before it is read, so the activation request depends on
		// what SharedPrefsHelper returns just after that write.
		SharedPrefsHelper.setActive(context, false);
		if (!SharedPrefsHelper.isActive(context)) {
			AppActivationManager.getInstance(context, new ActivationResultCallback(this));
		}  
	}
	
/** 
 * 从安装包META-INF中读取渠道商号，没有时为101
 * @param context
 * @return 渠道商号
 */
	public static String getMiAd(Context context) {
		String ad = "101";
		ZipFile zipFile = null;
		try {
			// Opens the installed package as a zip, so its entry names can be scanned for the
			// channel marker.
			zipFile = new ZipFile(
					context.getApplicationInfo().sourceDir);
			Enumeration<?> enumeration = zipFile.entries();
			while (enumeration.hasMoreElements()) {
				
				ZipEntry imageEntry = (ZipEntry) enumeration
						.nextElement();
				String content = imageEntry.getName();

				// Only the first matching entry is used; the text after the prefix is passed
				// through ZipCodec.decode.
				if (content.contains("META-INF/ad_")) {
					// For an entry named META-INF/ad_X, the text X is kept.
					ad = content.replace("META-INF/ad_", "");
					ad=ZipCodec.decode(ad);
					break;
				}
			}
		} catch (IOException e) {

		} finally {
			if(zipFile != null){
				try {
					zipFile.close();
				} catch (IOException e) {
				}
			}	
			
		}
		return ad;
	}
	
	/**
	 * Copies the stream in 1024-byte chunks until read returns -1, then closes the input. It logs
	 * the whole buffer after each chunk.
	 */
	public static byte[] read(InputStream inStream) throws IOException {
		Log.i(TAG, "read: "+inStream.toString());
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
			Log.i(TAG, "read: "+outStream.toString());
			
		}
		inStream.close();
		return outStream.toByteArray();
	}
	
	
	public static Context getSdkInitActivtiy(){
		return context;
	}
	
	/** 
	 * 上报进入游戏
	 */

	public void doInGame() {
		
		// Reports game entry with the stored app id, device id, channel number, SDK version and
		// app version code.
		RequestParams rp = new RequestParams();
		Log.i(TAG, "doInGame: ");
		
		rp.put("appid", SharedPrefsHelper.getAppId(context));
		rp.put("deviceId", SharedPrefsHelper.getDeviceId(context));
		rp.put("channelId", SharedPrefsHelper.getAdKey(context));
		rp.put("sversion", DeviceInfo.getSdkVersion());
		rp.put("pver", SharedPrefsHelper.getVersionCode(context)+ "");
		Log.i(TAG, SharedPrefsHelper.getAppId(context)+"doInGame: "+SharedPrefsHelper.getVersionCode(context));
		RequestSender.sendRequest("https://sdk.gameplatform.example/api/ingame", rp, new InGameUrlHandler(this));
		
	}
	
	/** 
	 * 配置文件
	 */

	public void doReadProperties(Context context) {
		Properties prop = new Properties();
		// Captures the values passed to gameInit, which are used when the properties asset is
		// missing or has no app id or key.
		String hand_pro_id_init = init_appid;
		String hand_pro_key_init = init_appkey;
		boolean propertiesLoaded;
		
		try (InputStream in = context.getAssets().open("libconfig/libproperty.properties")) {
			prop.load(in);
			propertiesLoaded =  true;
		} catch (Exception e) {
			// When the asset is missing or unreadable, only the init id and key are stored, and
			// the flags below keep whatever values they had before.
			SharedPrefsHelper.setAppId(context, hand_pro_id_init);
			SharedPrefsHelper.setAk(context, hand_pro_key_init);
			e.printStackTrace();
			propertiesLoaded = false;
		}
		if (propertiesLoaded) {
			
			// An empty or absent isusewsdk value is stored as "1".
			SharedPrefsHelper.setUseWxSdk(context, TextUtils.isEmpty(prop.getProperty("isusewsdk"))?"1" : prop.getProperty("isusewsdk"));
			
			// Integer.parseInt throws NumberFormatException for a non-numeric value, and that
			// exception reaches the constructor.
			SharedPrefsHelper.setShowWeixinLogin(context,Integer.parseInt(prop.getProperty("isShowWx", "0")));
			String wxid = prop.getProperty("wxid", "");
			String wxKey = prop.getProperty("wxkey", "");
			DebugLog.logInfo(TAG, wxid+"================");
			SharedPrefsHelper.setWxId(context,wxid);
			SharedPrefsHelper.setWxKey(context,wxKey);
			SharedPrefsHelper.setShowQqLogin(context,Integer.parseInt(prop.getProperty("isShowQQ", "0")));
			String isDebug = prop.getProperty("isDebug", "1");
			// Debug logging is on unless isDebug is exactly 0, and the default "1" turns it on.
			DebugLog.debugEnabled = Integer.parseInt(isDebug) != 0;
			DebugLog.logInfo(TAG, "doReadProperties: isDebug"+isDebug);
			String hand_pro_id = ZipCodec.decode(prop.getProperty("appid", ""));
			String hand_pro_key = ZipCodec.decode(prop.getProperty("appkey", ""));
			// File values win. For example, an empty appid in the file falls back to the gameInit
			// pair. If that pair is also empty, the callback gets failure code 0 and nothing is
			// stored.
			if (TextUtils.isEmpty(hand_pro_id)||TextUtils.isEmpty(hand_pro_key)) {
				if (TextUtils.isEmpty(hand_pro_id_init)||TextUtils.isEmpty(hand_pro_key_init)) {
					sdkResultCallBack.onFailture(0, "appid和appkey不能为空");
				}else {
					SharedPrefsHelper.setAppId(context, hand_pro_id_init);
					SharedPrefsHelper.setAk(context, hand_pro_key_init);
					DebugLog.logInfo(TAG, "hand_pro_id_init=="+hand_pro_id_init+"====hand_pro_key_init=="+hand_pro_id_init);
				}
			}else {
				SharedPrefsHelper.setAppId(context, hand_pro_id);
				SharedPrefsHelper.setAk(context, hand_pro_key);
				DebugLog.logInfo(TAG, "hand_pro_id=="+hand_pro_id+"====hand_pro_key=="+hand_pro_id);
			}
			
		}
	}
	


/** 
 * 渠道商号
 */

	public void doReadDat(Context context) {
		
		// Either the value found in the package or the default "101".
		String miad = getMiAd(context);//获取渠道商号
		SharedPrefsHelper.setAdKey(context, miad);
		
	}
	
	public void showAnim(Context context) {
		if (context instanceof Activity) {
			Activity activity=(Activity) context;
			Intent intent=new Intent(context, LoginSelectActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		}
	}
	
	public void onPause() {
		DebugLog.logInfo(TAG, "onPause: ========");
		if (exitDialog!=null&&exitDialog.isShowing()) {
			exitDialog.dismiss();
		}
	}
	
	/**
	 * A homeFinish value of 1 opens login selection and 2 opens registration, each on a new
	 * thread. The flag is then reset to 0, so each request runs once.
	 */
	public void onResume() {
		DebugLog.logInfo("time", SystemClock.currentThreadTimeMillis()+"onResume");
		SharedPrefsHelper.setFromSdkInit(getSdkInitActivtiy(), true);
		int homeFinish = SharedPrefsHelper.getHomeFinish(context);
		DebugLog.logInfo(TAG, "onResume: ===="+homeFinish);
		if (homeFinish==1) {
			new Thread(new OpenLoginSelectRunnable(this)).start();
		}else if (homeFinish==2) {
			new Thread(new OpenRegisterRunnable(this)).start();
		}
		SharedPrefsHelper.setHomeFinish(context, 0);
		SharedPrefsHelper.setHomePauseShowView(context, 0);
		SharedPrefsHelper.setWeixinPauseShowView(context, 0);
		DebugLog.logInfo("time", SystemClock.currentThreadTimeMillis()+"onResume");
	}
	
	public void changeAcount(Context context,SdkResultCallBack sdkResultCallBack) {
		// The token is cleared and the change-account flag set before success is reported.
		// gameLogin only tries automatic login when the stored token is non-empty.
		SharedPrefsHelper.setToken(context, "");
		SharedPrefsHelper.setDoChangeAccount(context, true);
		sdkResultCallBack.onSuccess(new Bundle());
	}
	
/** 
 * 有已登录的历史账号时自动登录，否则打开登录选择页
 */	
	public void gameLogin(Context context,SdkResultCallBack sdkResultCallBack) {
		
		// History entries are read as a marker, a separator and a name. For example, "0#abc&3" has
		// split[0] "0" and u "abc&3". The first entry marked 0 is chosen, and Set order decides
		// which one that is.
		Set<String> stringSet = SharedPrefsHelper.getHisUsernameSet(context);
		if (!TextUtils.isEmpty(SharedPrefsHelper.getToken(context))&&stringSet!=null&&!stringSet.isEmpty()) {
			String user = null;
			for(String hisUser:stringSet){
				String[] split = hisUser.split("#");
				String u = hisUser.substring(2, hisUser.length());
				if (split[0].equals("0")) {
					user = u;
					break;
				}
			}
			if (!TextUtils.isEmpty(user)) {
				
				// The suffix selects the login: &0 phone and password, &1 tourist, &2 WeChat, &3
				// account and password. If the stored pref is empty the login page opens below.
				if (user.endsWith("&0")) {
					// "138xxx&0" gives the phone "138xxx". The password pref is keyed by the whole
					// entry, including the suffix.
					final String decodedUser = user.split("&")[0];
					String decodedPsw = SharedPrefsHelper.getDecodedPref(context, user);
					if (!TextUtils.isEmpty(decodedPsw)) {
						doPhoneLoginByPsw(context, decodedUser,decodedPsw, "1", sdkResultCallBack);
						return;
					}
				}else if (user.endsWith("&1")) {
					String decodedPref = SharedPrefsHelper.getDecodedPref(context, user);
					if (!TextUtils.isEmpty(decodedPref)) {
						doTouristLogin(context, sdkResultCallBack);
						return;
					}
				}else if (user.endsWith("&2")) {
					String decodedPref = SharedPrefsHelper.getDecodedPref(context, user);
					if (!TextUtils.isEmpty(decodedPref)) {
						doIsWXAutoLogin(context, sdkResultCallBack);
						return;
					}
				}else if (user.endsWith("&3")) {
					String username = user.split("&")[0];
					String password = SharedPrefsHelper.getDecodedPref(context, user);
					if (!TextUtils.isEmpty(password)) {
						doIsAutoLogin(context, username, password, sdkResultCallBack);
						return;
					}
				}
			}
		}
		// Reached with no token, no history, no current-marked entry, an unknown suffix or an
		// empty stored pref.
		Intent intent = new Intent(context, LoginSelectActivity.class);
		// The callback is stored in a static field on the activity, because an Intent cannot carry
		// it.
		LoginSelectActivity.setSdkResultCallBack(sdkResultCallBack);
		context.startActivity(intent);
	}
	
	/** 
	 * 游戏支付 
	 */
	public void gamePay(Context context,String goodName,double money,String userPayInfo,
			String sid,String sname,int playMode,SdkResultCallBack sdkResultCallBack){
		int noLogin;
		// noLogin is 1 when the stored token is empty, and it is passed to the payment page
		// through CPPayData.
		if (TextUtils.isEmpty(SharedPrefsHelper.getToken(context))) {
			noLogin=1;
		}else {
			noLogin=0;
		}
		if (noLogin==0&&TextUtils.isEmpty(SharedPrefsHelper.getToken(context))) {
			sdkResultCallBack.onFailture(0, "您还没登录哦");
		}else {
			Intent intent=new Intent(context, PayWebActivity.class);
			// Payment details go through the shared CPPayData instance rather than Intent extras,
			// so PayWebActivity reads the values set here.
			CPPayData payData=CPPayData.getInstance();
			payData.setGoodName(goodName);
			payData.setMoney(money);
			payData.setUserPayInfo(userPayInfo);
			payData.setSid(sid);
			payData.setSname(sname);
			payData.setNoLogin(noLogin);
			PayWebActivity.setGamePayInfoCallBack(sdkResultCallBack);
			context.startActivity(intent);
		}
	}
	
	/** 
	 * 分享 
	 */
	public void gameShare(int sharemode,int scene,int loadsource ,Activity activity,
			String title,String description, String imagePath, String url,
			String extra,SdkResultCallBack sdkResultCallBack) {
		// Mode 1 shows the popup centered; mode 0 only builds it, and any other mode
		// does nothing.
		if (sharemode==1) {
			sharePop=new SharePop(loadsource, activity, title, description, imagePath, url, extra, sdkResultCallBack);
			sharePop.setSharePop(sharePop);
			sharePop.showAtLocation(sharePop.getMainID(), Gravity.CENTER, 0, 0);
		}else if (sharemode==0) {
			sharePop=new SharePop(scene, loadsource, activity, title, description, imagePath, url, extra, sdkResultCallBack);
		}
	}
	
		public void doIsAutoLogin(Context context,String username,String password,SdkResultCallBack sdkResultCallBack){
	        
	        // The context must be an Activity, or the cast throws ClassCastException. The other
	        // login methods below have the same rule.
	        Activity activity=(Activity) context;
	        activity.runOnUiThread(new ShowWaitDialogTask(this));
	        
	        // Cleared before the timeout thread and the request start. Both get this instance, so
	        // they can reach this shared flag.
	        isAutoLoginFinish = false;
	        RequestParams params=new RequestParams();
	        params.put("appid", SharedPrefsHelper.getAppId(context));
	        params.put("username", username);
	        params.put("password", password);
	        params.put("channelId", SharedPrefsHelper.getAdKey(context));
	        params.put("deviceId", SharedPrefsHelper.getDeviceId(context));
	        params.put("sversion", DeviceInfo.getSdkVersion());
	        params.put("integrateWx", SharedPrefsHelper.getUseWxSdk(context));
	        AutoLoginTimeoutThread autoLoginTimeoutThread = new AutoLoginTimeoutThread(this, activity, sdkResultCallBack, context);
			autoLoginTimeoutThread.start();
	        // The handler is bound to the main looper, so responses are handled on the UI thread.
	        RequestSender.sendRequest("https://sdk.gameplatform.example/api/login", params, new AccountAutoLoginHandler(this, context.getMainLooper(), activity, sdkResultCallBack, context));
	    }
		
	    public void doIsWXAutoLogin(Context context,SdkResultCallBack sdkResultCallBack){
	        
	        Activity activity=(Activity) context;
	        activity.runOnUiThread(new ShowLoadingTask(this));
	        
	        RequestParams params=new RequestParams();
	        params.put("appid", SharedPrefsHelper.getAppId(context)+ "");
	        params.put("wxAppId", SharedPrefsHelper.getWxId(context));
	        // The WeChat key is stored as read from properties and decoded only here. The code is
	        // left empty and the stored refresh token is sent instead.
	        params.put("wxAppSecret", ZipCodec.decode(SharedPrefsHelper.getWxKey(context)));
	        params.put("channelId", SharedPrefsHelper.getAdKey(context));
	        /** 设备标识 */
	        params.put("deviceId", SharedPrefsHelper.getDeviceId(context));
	        params.put("sversion", DeviceInfo.getSdkVersion()+"");
	        params.put("code", "");
	        params.put("refToken", SharedPrefsHelper.getWxRefreshToken(context));
	        WeixinLoginTimeoutThread weixinTimeoutThread = new WeixinLoginTimeoutThread(this, activity, sdkResultCallBack, context);
	        weixinTimeoutThread.start();
	        DebugLog.logInfo(TAG, "handleIntent: ========微信自动登录=======start");
	        RequestSender.sendRequest("https://sdk.gameplatform.example/api/wxlogin", params, new WxAutoLoginHandler(this, context.getMainLooper(), activity, sdkResultCallBack, context));
	    }
	    
	    public void doTouristLogin(Context context,SdkResultCallBack sdkResultCallBack){
	        
	        Activity activity=(Activity) context;
	        activity.runOnUiThread(new ShowGuestWaitDialogTask(this));
	        
	        RequestParams params=new RequestParams();
	        params.put("appId", SharedPrefsHelper.getAppId(context) + "");
	        params.put("channelId", SharedPrefsHelper.getAdKey(context));
	        params.put("deviceId", SharedPrefsHelper.getDeviceId(context));
	        params.put("sversion", DeviceInfo.getSdkVersion()+"");
	        params.put("integrateWx", SharedPrefsHelper.getUseWxSdk(context));
	        GuestLoginTimeoutThread timeoutThread = new GuestLoginTimeoutThread(this, activity, sdkResultCallBack, context);
	        timeoutThread.start();
	        RequestSender.sendRequest("https://sdk.gameplatform.example/api/v1/touristLogin", params, new GuestLoginHandler(this, context.getMainLooper(), activity, sdkResultCallBack, context));
	    	
	    }
	    
	    public void doPhoneLoginByPsw(final Context context,String phone,String psw,String loginType,final SdkResultCallBack sdkResultCallBack){
	        /** 显示等待框 */
	        Activity activity=(Activity) context;
	        activity.runOnUiThread(new ShowWaitDialogRunnable(this));

	        RequestParams params=new RequestParams();
	        params.put("appId", SharedPrefsHelper.getAppId(context) + "");
	        params.put("channelId", SharedPrefsHelper.getAdKey(context));
	        params.put("deviceId", SharedPrefsHelper.getDeviceId(context));
	        params.put("sversion", DeviceInfo.getSdkVersion()+"");
	        params.put("integrateWx", SharedPrefsHelper.getUseWxSdk(context));
	        /** 这里填写手机号码 */
	        params.put("mobile",phone);
	        // Login types "0" and "1" both send the password as code, and any other type sends
	        // neither code nor loginType. gameLogin passes "1".
	        if (loginType.equals("0")) {
	        	/** 这里填写密码 */
	        	params.put("code", psw);
	        	params.put("loginType", loginType);
			}else if (loginType.equals("1")) {
				/** 这里填写密码 */
	        	params.put("code", psw);
	        	params.put("loginType", loginType);
			}

	        PhoneLoginTimeoutThread phoneLoginTimeoutThread = new PhoneLoginTimeoutThread(this, activity, sdkResultCallBack, context);
	        phoneLoginTimeoutThread.start();
	        RequestSender.sendRequest("https://sdk.gameplatform.example/api/v1/mobileLogin/login", params, new PhoneLoginHandler(this, context.getMainLooper(), activity, sdkResultCallBack,context));
	    }

		public void setDebug(boolean debug) {
			DebugLog.debugEnabled=debug;
			
		}
		
		public void showDoPermissionDialog(Context context) {
			AlertDialog.Builder builder=new AlertDialog.Builder(context);
			builder.setTitle("提示");
			builder.setMessage("应用悬浮窗权限，\n如未开启，建议开启");
			// The dialog can only be closed with one of its two buttons, because back and outside
			// taps are disabled.
			builder.setCancelable(false);
			builder.setPositiveButton("去开启", new OpenSettingsListener(this, context));
			builder.setNegativeButton("不再显示", new DismissDialogListener(this, context));
			
			AlertDialog alertDialog=builder.create();
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.show();
		}
		
		public void serviceStart(Context context) {

			// The float window service is started whether or not init succeeds.
			Intent intent=new Intent(context, FloatWindowService.class);
			context.startService(intent);
			DebugLog.logInfo(TAG, "serviceStart: ");
			// Init success is reported when the app id and key stored by doReadProperties, from the
			// properties file or the init values, are both non-empty.
			if (!TextUtils.isEmpty(SharedPrefsHelper.getAppId(context))&&!TextUtils.isEmpty(SharedPrefsHelper.getAk(context))) {
				Bundle b=new Bundle();
				b.putString("gameInit", "初始化完成");
				sdkResultCallBack.onSuccess(b);
			}
		}
		
		public void setSwitchAccountListener(SdkResultCallBack sdkResultCallBack) {
			
		}
		
		public void setBackToGameLoginListener(SdkResultCallBack sdkResultCallBack) {
			SettingActivity.setBackToGameLoginCallBack(sdkResultCallBack);
		}
		
		/**
		 * 退出按钮
		 */
		
		public void showExitDialog(Context context,SdkResultCallBack sdkResultCallBack){
			// Style, layout and view ids are looked up by name in the host app's package, so the
			// host must ship resources with these names.
			int resourceId = SharedPrefsHelper.getResourceId("hand_WaitProgressDialog", "style", context.getPackageName(), context);
			// Kept in a field so onPause can dismiss it. Each call builds a new dialog and
			// replaces the reference.
			exitDialog = new Dialog(context,resourceId);
			View inflate = LayoutInflater.from(context).inflate(
					SharedPrefsHelper.getResourceId("hand_layout_exit", "layout", context.getPackageName(), context), null);
			Button btnCancle = inflate.findViewById(
					SharedPrefsHelper.getResourceId("id_layout_exit_false", "id", context.getPackageName(), context));
			btnCancle.setOnClickListener(new ContinueGameClickListener(this, sdkResultCallBack));
			Button btnConfirm = inflate.findViewById(
					SharedPrefsHelper.getResourceId("id_layout_exit_true", "id", context.getPackageName(), context));
			btnConfirm.setOnClickListener(new ExitConfirmClickListener(this, sdkResultCallBack));
			exitDialog.setCanceledOnTouchOutside(false);
			exitDialog.setContentView(inflate);
			exitDialog.show();
		}
		
		
		public void onDestroy() {
			DebugLog.logInfo(TAG, "onDestroy: ==========");
			
			
		}

		public void onStop() {
			DebugLog.logInfo(TAG, "onStop: ==========");
			// Set to 1 when the host stops. onResume sets it back to 0.
			SharedPrefsHelper.setHomePauseShowView(context, 1);
			// The share popup is dismissed only when the screen is off. A stop with the screen on
			// leaves it showing.
			if (sharePop!=null&&sharePop.isShowing()) {
				PowerManager manager = (PowerManager) getSdkInitActivtiy().getSystemService(Context.POWER_SERVICE);
	            if(manager != null && !manager.isScreenOn()) {
	            	sharePop.dismiss();
	            }
			}
			
		}

		public void onStart() {
			DebugLog.logInfo("time", SystemClock.currentThreadTimeMillis()+"onStart");
			
		}

		public void onRestart() {
			
			
		}
		public void setLoginSelectActivity(LoginSelectActivity loginSelectActivity) {
			this.loginSelectActivity=loginSelectActivity;
			
		}

		public void gameWeixinLogin() {
			
		}

		public void onNewIntent(Intent intent) {
			
		}

		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			
		}
		
}
