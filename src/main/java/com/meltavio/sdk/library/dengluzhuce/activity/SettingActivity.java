/*
 * Shows a side panel with five tabs (user center, gifts, forum, real-name check and help), each a
 * WebView that is swapped into the single FrameLayout id_setting_fl. onCreate sizes the window and
 * sets the shared "top setting" flag, then runs initData, then initView; initView ends by calling
 * initEvent, which builds and loads the user-center page. onClick switches tabs, and each tab's
 * OneClickFlag and OneInit fields decide whether its existing WebView is shown again or a new one
 * is built and loaded. Page scripts call UserCenterJs, which posts numeric codes to titleHandler
 * so the title and back button change on the main thread. The lifecycle methods keep several
 * SharedPrefsHelper flags in step, and onResume reloads the current tab when the stored username
 * or token has changed.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.Set;

import com.dataeye.tracking.sdk.trackingAPI.DCTrackingAgent;
import com.meltavio.sdk.library.app.SdkHandler;
import com.meltavio.sdk.library.app.SdkInit;
import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.device.DeviceInfo;
import com.meltavio.sdk.library.utils.DebugLog;
import com.meltavio.sdk.library.utils.NetworkUtils;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;
import com.meltavio.sdk.library.widget.ProgressDialog;

public class SettingActivity extends Activity implements View.OnClickListener {
	/**
	 * usercenterWeb is built once, in initUsercenterWebView. libaoWeb, shimingzhiWeb and
	 * helpWebView are built when their tab is clicked. contentWebview comes from the layout
	 * inflated in initLayoutView. errorWebView is created in initView and is shared by the error
	 * handlers of the gift, forum and real-name pages.
	 */
	WebView usercenterWeb,libaoWeb,shimingzhiWeb,helpWebView,contentWebview,errorWebView;
	private LinearLayout id_setting_ll_libao,id_setting_ll_gongjv,id_setting_ll_help,id_setting_ll_shimingzhi;
	private TextView id_setting_tv_libao,id_setting_tv_gongjv,id_setting_tv_help,id_setting_tv_shimingzhi;
	private ImageView id_setting_iv_libao,id_setting_iv_gongjv,id_setting_iv_help,id_setting_iv_shimingzhi;
	private LinearLayout id_setting_ll_mime;
	LinearLayout id_setting_ll_back;
	private TextView id_setting_tv_usercenter;
	private ImageView id_setting_iv_usercenter;
	FrameLayout id_setting_fl;
	ImageView id_setting_iv_back;
	TextView id_setting_title;
	View layout_setting_title_webview;
	TextView layoutTitle;
	private ImageView layoutBack;
	/**
	 * A tab shows its existing WebView only when its flag is true and its OneInit field is
	 * nonzero. Choosing any other tab sets this flag to true, and choosing the tab itself clears
	 * it. So the sequence gift, user center, gift reuses the gift page on the third tap, while
	 * tapping gift twice in a row rebuilds it on the second tap.
	 */
	private boolean usercenterOneClickFlag;
	private boolean libaoOneClickFlag;
	private boolean shimingzhiOneClickFlag;
	private boolean helpOneClickFlag;
	private static final String TAG = "SettingActivity";
	private int sameLibaoWeb2Click;
	private int sameShimingzhiWeb2Click;
	private int sameHelpWeb2Click;
	private int sameUsercenterWeb2Click;
	/**
	 * Remembers the title of the user-center sub-page last set by titleHandler. When the
	 * user-center tab is chosen again, this title is restored, and it decides whether the back
	 * button is shown: it is hidden only for the root title "用户中心".
	 */
	String usercenterTitle="用户中心";
	private String helpTitle="帮助";
	//当前选中的标签
	int currentWeb=1;
	/**
	 * Each field is set to 1 once its tab's page has been loaded by onClick. It is reset to 0 by a
	 * load error on that page, or when onResume reloads a different tab. A value of 0 makes the
	 * next tap on that tab build or reload its page.
	 */
	int isUsercenterWebOneInit;
	int isLibaoWebOneInit;
	int isShimingzhiWebOneInit;
	int isHelpWebOneInit;
	/**
	 * Used only in onPause, to close the panel when the screen is off.
	 */
	private PowerManager powerManager;

	/**
	 * Must be set before a page calls backToGamaLogin. That method calls this callback on both its
	 * success path and its failure path.
	 */
	static SdkResultCallBack backToGameLoginCallBack;
	public static void setBackToGameLoginCallBack(SdkResultCallBack callBack) {
		backToGameLoginCallBack = callBack;
	}

	@Override
	public void finish() {
		DebugLog.logInfo(TAG, "finish: " + SharedPrefsHelper.isTopSetting(SettingActivity.this));
		// recharge() sets payFromRecharge to 1 before it starts a payment. While that flag is 1,
		// closing the panel keeps the top-setting flag true; otherwise the top-setting flag is
		// cleared. In both cases the recharge flag is reset to 0, so only the first close after a
		// recharge keeps the top-setting flag.
		if (SharedPrefsHelper.getPayFromRecharge(SettingActivity.this) == 0)
			SharedPrefsHelper.setTopSetting(SettingActivity.this, false);
		SharedPrefsHelper.setPayFromRecharge(SettingActivity.this, 0);
		moveTaskToBack(true);
	}

	/**
	 * Walks the stored set of history entries, each split on '#' with its first field taken as a
	 * type. The first entry whose type is "0" decides the otherLogin preference: "Y" if the whole
	 * entry ends with "&2", else "F". For example, "0#abc&2" gives "Y". If the set is empty or has
	 * no type-"0" entry, otherLogin is left as it was.
	 */
	public void initData() {
		Set<String> hisUsernameSet = SharedPrefsHelper.getHisUsernameSet(this);
		Iterator<String> iterator = hisUsernameSet.iterator();
		while(iterator.hasNext()){
			String pwdString = iterator.next();
			String[] split = pwdString.split("#");
			String usertype = split[0];
			if(usertype.equals("0")){
				SharedPrefsHelper.setOtherLogin(SettingActivity.this, pwdString.endsWith("&2") ? "Y" : "F");
				break;
			}
		}
	}

	/**
	 * Registers this activity for the tab taps; the user-center tab uses its image view rather
	 * than a LinearLayout. It then builds the user-center page, which needs the title, back-button
	 * and frame views that initView found before calling this method.
	 */
	public void initEvent(){
		id_setting_ll_libao.setOnClickListener(this);
		id_setting_ll_gongjv.setOnClickListener(this);
		id_setting_ll_help.setOnClickListener(this);
		id_setting_ll_shimingzhi.setOnClickListener(this);
		id_setting_iv_usercenter.setOnClickListener(this);
		initUsercenterWebView();
	}

	/**
	 * Inflates a layout holding a title bar and a WebView, using the inflater of the activity
	 * returned by SdkInit.getSdkInitActivtiy(). It wires that layout's back icon to onClick and
	 * turns on JavaScript for its WebView.
	 */
	public void initLayoutView(){
		layout_setting_title_webview=LayoutInflater.from(SdkInit.getSdkInitActivtiy())
				.inflate(SharedPrefsHelper.getResourceId("hand_layout_setting_title_webview", "layout",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()), null);
		layoutBack=layout_setting_title_webview.findViewById(SharedPrefsHelper.getResourceId("id_layoutsetting_iv_back", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		layoutBack.setOnClickListener(this);
		layoutTitle=layout_setting_title_webview.findViewById(SharedPrefsHelper.getResourceId("id_layoutsetting_tv_title", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		contentWebview=layout_setting_title_webview.findViewById(SharedPrefsHelper.getResourceId("id_layoutsetting_wv_content", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		contentWebview.setWebViewClient(new WebViewClient());
		contentWebview.getSettings().setJavaScriptEnabled(true);
	}

	/**
	 * Builds the user-center WebView: cache mode, the JavaScript bridge, the progress dialog and
	 * the error handler. It then loads the page and makes it the only child of the frame, with the
	 * root title and the back button hidden.
	 */
	public void initUsercenterWebView(){
		usercenterWeb=new WebView(this);
		//去掉webview中出现的滚动条
		usercenterWeb.setHorizontalScrollBarEnabled(false);
		usercenterWeb.setVerticalScrollBarEnabled(false);
		WebSettings usercenterSettings = usercenterWeb.getSettings();
		// When online, the normal cache rules apply. When offline, a cached copy is used if one
		// exists, whatever its age, and the network is tried only otherwise.
		if (NetworkUtils.isNetworkAvailable(SettingActivity.this)) {
			usercenterSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			usercenterSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		usercenterSettings.setJavaScriptEnabled(true);
		// Page script reaches UserCenterJs under the name "usercenter". Its calls then flow
		// through titleHandler to the title bar.
		usercenterWeb.addJavascriptInterface(new UserCenterJs(this), "usercenter");
		DebugLog.logInfo("用户中心", "appid="+SharedPrefsHelper.getAppId(SettingActivity.this));
		DebugLog.logInfo("用户中心", "?appid=" + SharedPrefsHelper.getAppId(SettingActivity.this) + "&deviceId=" + SharedPrefsHelper.getDeviceId(SettingActivity.this) +
				"&sversion=" + DeviceInfo.getSdkVersion() + "&channelId=" + SharedPrefsHelper.getAdKey(SettingActivity.this));
		// The query carries the app id, device id, login token, SDK version and channel key.
		// otherLogin is sent as "Y" only when the stored value equals "Y"; any other stored value
		// is sent as "F".
		usercenterWeb.loadUrl("https://sdk.gamesdk.example/user/userCenter.action?appid=" + SharedPrefsHelper.getAppId(SettingActivity.this) + "&deviceId=" + SharedPrefsHelper.getDeviceId(SettingActivity.this) +
				"&token=" + SharedPrefsHelper.getToken(SettingActivity.this) + "&sversion=" + DeviceInfo.getSdkVersion() + "&channelId=" + SharedPrefsHelper.getAdKey(SettingActivity.this) +
				"&otherLogin=" + (SharedPrefsHelper.getOtherLogin(SettingActivity.this).equals("Y") ? "Y" : "F"));

		// The progress dialog is created on the first progress callback and is moved left by a
		// sixth of the screen width: on a 1080 px wide screen, x is -180. Each later callback
		// shows it again with the new percentage, and it is dismissed when progress reaches 100.
		usercenterWeb.setWebChromeClient(new WebChromeClient(){
			private ProgressDialog progressDialog;
			@Override
			public void onProgressChanged(WebView view, final int newProgress) {
				DebugLog.logInfo("用户中心", "onProgressChanged: " + newProgress);

				if (progressDialog == null) {
					progressDialog = new ProgressDialog(SettingActivity.this, newProgress, true);
					Window dialogWindow = progressDialog.getWindow();
					WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
					lp.x = -(DeviceInfo.getScreenWidth(SettingActivity.this) / 6); // 新位置X坐标
					dialogWindow.setAttributes(lp);
				}
				progressDialog.show();
				progressDialog.setMessage("" + newProgress);
				if (newProgress == 100) {
					progressDialog.dismiss();
				}

				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}

		});
		usercenterWeb.setWebViewClient(new WebViewClient(){
			private boolean loading;
			@Override
			public void onPageFinished(WebView view, String url) {
				Log.i("用户中心", "onPageFinished: ");
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				DebugLog.logInfo("用户中心", "onPageStarted: ");
				loading = false;
				super.onPageStarted(view, url, favicon);
			}

			// The local error page is loaded into this same view, so the user-center history now
			// includes it. Setting isUsercenterWebOneInit to 0 makes the next tap on the
			// user-center tab load the page again.
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				view.loadUrl("file:///android_asset/html/nerworkError.html");
				isUsercenterWebOneInit = 0;
			}
		});
		id_setting_title.setText("用户中心");
		usercenterTitle="用户中心";
		id_setting_iv_back.setVisibility(View.INVISIBLE);
		id_setting_ll_back.setVisibility(View.INVISIBLE);
		id_setting_fl.removeAllViews();
		id_setting_fl.addView(usercenterWeb);
	}
	/**
	 * Finds every tab, title and back view by resource name, using the package of the activity
	 * returned by SdkInit.getSdkInitActivtiy(). The frame, title and both back views must be set
	 * before initEvent runs, because initUsercenterWebView writes to them.
	 */
	public void initView(){
		id_setting_fl = findViewById(SharedPrefsHelper.getResourceId("id_setting_fl", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_setting_ll_libao = findViewById(SharedPrefsHelper.getResourceId("id_setting_ll_libao", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_setting_tv_libao = findViewById(SharedPrefsHelper.getResourceId("id_setting_tv_libao", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_setting_iv_libao = findViewById(SharedPrefsHelper.getResourceId("id_setting_iv_libao", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_setting_ll_gongjv = findViewById(SharedPrefsHelper.getResourceId("id_setting_ll_gongjv", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_setting_iv_gongjv=findViewById(SharedPrefsHelper.getResourceId("id_setting_iv_gongjv", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_setting_tv_gongjv=findViewById(SharedPrefsHelper.getResourceId("id_setting_tv_gongjv", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_setting_ll_help = findViewById(SharedPrefsHelper.getResourceId("id_setting_ll_help", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_setting_tv_help = findViewById(SharedPrefsHelper.getResourceId("id_setting_tv_help", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_setting_iv_help = findViewById(SharedPrefsHelper.getResourceId("id_setting_iv_help", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_setting_ll_shimingzhi = findViewById(SharedPrefsHelper.getResourceId("id_setting_ll_shimingzhi", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_setting_tv_shimingzhi = findViewById(SharedPrefsHelper.getResourceId("id_setting_tv_shimingzhi", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_setting_iv_shimingzhi = findViewById(SharedPrefsHelper.getResourceId("id_setting_iv_shimingzhi", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_setting_title = findViewById(SharedPrefsHelper.getResourceId("id_setting_tv_title", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_setting_ll_mime = findViewById(SharedPrefsHelper.getResourceId("id_setting_ll_mime", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_setting_tv_usercenter = findViewById(SharedPrefsHelper.getResourceId("id_setting_tv_usercenter", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_setting_iv_usercenter = findViewById(SharedPrefsHelper.getResourceId("id_setting_iv_usercenter", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_setting_iv_back = findViewById(SharedPrefsHelper.getResourceId("id_setting_iv_back", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_setting_iv_back.setOnClickListener(this);
		id_setting_ll_back = findViewById(SharedPrefsHelper.getResourceId("id_setting_ll_back", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_setting_ll_back.setOnClickListener(this);
		// One error view is shared by the gift, forum and real-name handlers; each one loads the
		// error page into it and puts it in the frame in place of the failing page.
		errorWebView = new WebView(this);
		initEvent();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		SharedPrefsHelper.setTopSetting(this, false);
	}

	@Override
	public void onClick(View v) {
		/**
		 * 用户中心
		 */
		if (v.getId()==SharedPrefsHelper.getResourceId("id_setting_iv_usercenter", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy())) {
			resetStatus();
			id_setting_iv_usercenter.setImageResource(SharedPrefsHelper.getResourceId("hand_home_icon_click", "mipmap", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
			id_setting_tv_usercenter.setTextColor(Color.parseColor("#FA8A0C"));
			libaoOneClickFlag=true;
			shimingzhiOneClickFlag=true;
			helpOneClickFlag=true;
			currentWeb=1;

			// Restores the sub-page title remembered by titleHandler; the back button stays hidden
			// only for the root title.
			id_setting_title.setText(usercenterTitle);
			if(usercenterTitle.equals("用户中心")){
				id_setting_iv_back.setVisibility(View.INVISIBLE);
				id_setting_ll_back.setVisibility(View.INVISIBLE);
			}else{
				id_setting_iv_back.setVisibility(View.VISIBLE);
				id_setting_ll_back.setVisibility(View.VISIBLE);
			}

			// Reuses the current page only when the user came here from another tab and no error
			// or onResume reload has reset isUsercenterWebOneInit. Otherwise the same WebView
			// reloads the root page, and the title and back button are reset to match it.
			if(usercenterOneClickFlag&&isUsercenterWebOneInit!=0){
				usercenterOneClickFlag=false;
			}else{
				usercenterWeb.loadUrl("https://sdk.gamesdk.example/user/userCenter.action?appid=" + SharedPrefsHelper.getAppId(SettingActivity.this) + "&deviceId=" + SharedPrefsHelper.getDeviceId(SettingActivity.this) +
						"&token=" + SharedPrefsHelper.getToken(SettingActivity.this) + "&sversion=" + DeviceInfo.getSdkVersion() + "&channelId=" + SharedPrefsHelper.getAdKey(SettingActivity.this) +
						"&otherLogin=" + (SharedPrefsHelper.getOtherLogin(SettingActivity.this).equals("Y") ? "Y" : "F"));

				usercenterOneClickFlag=false;
				id_setting_title.setText("用户中心");
				id_setting_iv_back.setVisibility(View.INVISIBLE);
				id_setting_ll_back.setVisibility(View.INVISIBLE);
				usercenterTitle="用户中心";
				isUsercenterWebOneInit=1;
			}
			id_setting_fl.removeAllViews();
			id_setting_fl.addView(usercenterWeb);
		}

		/**
		 * 礼包
		 */
		if (v.getId()==SharedPrefsHelper.getResourceId("id_setting_ll_libao", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy())) {
			resetStatus();
			usercenterOneClickFlag=true;
			shimingzhiOneClickFlag=true;
			helpOneClickFlag=true;
			currentWeb=2;
			id_setting_iv_libao.setImageResource(SharedPrefsHelper.getResourceId("hand_libao_tb", "mipmap", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
			id_setting_tv_libao.setTextColor(Color.parseColor("#FA8A0C"));
			id_setting_title.setText("礼包");

			// The gift page is reused under the same rule as the user-center page. When it is
			// rebuilt, a new WebView replaces libaoWeb and loads the gift page with the same query
			// fields as the user-center page, minus otherLogin.
			if(libaoOneClickFlag&&isLibaoWebOneInit!=0){
				libaoOneClickFlag=false;
			}else{
				libaoWeb=new WebView(this);
				libaoWeb.setWebChromeClient(new WebChromeClient() {
					private ProgressDialog progressDialog;
					@Override
					public void onProgressChanged(WebView view, final int newProgress) {
						if (progressDialog == null) {
							progressDialog = new ProgressDialog(SettingActivity.this, newProgress, true);
							Window dialogWindow = progressDialog.getWindow();
							WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
							lp.x = -(DeviceInfo.getScreenWidth(SettingActivity.this) / 6); // 新位置X坐标
							dialogWindow.setAttributes(lp);
						}
						progressDialog.show();
						progressDialog.setMessage("" + newProgress);
						if (newProgress == 100) {
							progressDialog.dismiss();
						}

						super.onProgressChanged(view, newProgress);
					}

					@Override
					public void onReceivedTitle(WebView view, String title) {
						super.onReceivedTitle(view, title);
					}

				});
				libaoWeb.setWebViewClient(new WebViewClient(){
					private boolean loading;
					@Override
					public void onPageFinished(WebView view, String url) {
						super.onPageFinished(view, url);
					}

					@Override
					public void onPageStarted(WebView view, String url, Bitmap favicon) {
						loading = false;
						super.onPageStarted(view, url, favicon);
					}

					// Loads the error page into the shared errorWebView and puts it in place of
					// the gift page. isLibaoWebOneInit is set to 0, so the next gift tap rebuilds
					// the gift page.
					@Override
					public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
						errorWebView.loadUrl("file:///android_asset/html/nerworkError.html");
						isLibaoWebOneInit=0;
						id_setting_fl.removeAllViews();
						id_setting_fl.addView(errorWebView);
					}
				});
				WebSettings libaoSettings = libaoWeb.getSettings();
				if(NetworkUtils.isNetworkAvailable(SettingActivity.this)){
					libaoSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
				}else{
					libaoSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
				}
				libaoSettings.setJavaScriptEnabled(true);
				libaoWeb.loadUrl("https://sdk.gamesdk.example/gift/gift.action?appid=" + SharedPrefsHelper.getAppId(SettingActivity.this) + "&deviceId=" + SharedPrefsHelper.getDeviceId(SettingActivity.this) +
						"&token=" + SharedPrefsHelper.getToken(SettingActivity.this) + "&sversion=" + DeviceInfo.getSdkVersion() + "&channelId=" + SharedPrefsHelper.getAdKey(SettingActivity.this));
				libaoOneClickFlag=false;
				isLibaoWebOneInit=1;
			}
			id_setting_fl.removeAllViews();
			id_setting_fl.addView(libaoWeb);
		}

		/**
		 * 论坛
		 */
		if (v.getId()==SharedPrefsHelper.getResourceId("id_setting_ll_gongjv", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy())) {
			resetStatus();
			id_setting_iv_gongjv.setImageResource(SharedPrefsHelper.getResourceId("hand_luntan_tb", "mipmap", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
			id_setting_tv_gongjv.setTextColor(Color.parseColor("#FA8A0C"));
			id_setting_title.setText("论坛");
			// The forum tab keeps no reusable WebView: each tap builds a new one and loads a fixed
			// external address that carries no user or device parameters.
			WebView forumWeb=new WebView(this);
			forumWeb.setWebChromeClient(new WebChromeClient() {
				private ProgressDialog progressDialog;
				@Override
				public void onProgressChanged(WebView view, final int newProgress) {
					if (progressDialog == null) {
						progressDialog = new ProgressDialog(SettingActivity.this, newProgress, true);
						Window dialogWindow = progressDialog.getWindow();
						WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
						lp.x = -(DeviceInfo.getScreenWidth(SettingActivity.this) / 6); // 新位置X坐标
						dialogWindow.setAttributes(lp);
					}
					progressDialog.show();
					progressDialog.setMessage("" + newProgress);
					if (newProgress == 100) {
						progressDialog.dismiss();
					}

					super.onProgressChanged(view, newProgress);
				}

				@Override
				public void onReceivedTitle(WebView view, String title) {
					super.onReceivedTitle(view, title);
				}

			});
			forumWeb.setWebViewClient(new WebViewClient(){
				private boolean loading;
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					loading = false;
					super.onPageStarted(view, url, favicon);
				}

				// Shows the shared error view in place of the forum page. The OneInit field it
				// clears is the one that the gift tab checks.
				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					errorWebView.loadUrl("file:///android_asset/html/nerworkError.html");
					isLibaoWebOneInit=0;
					id_setting_fl.removeAllViews();
					id_setting_fl.addView(errorWebView);
				}
			});
			//去掉webview中出现的滚动条
			forumWeb.setHorizontalScrollBarEnabled(false);
			forumWeb.setVerticalScrollBarEnabled(false);
			forumWeb.setVerticalScrollBarEnabled(false);
			WebSettings forumSettings = forumWeb.getSettings();
			if(NetworkUtils.isNetworkAvailable(SettingActivity.this)){
				forumSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
			}else{
				forumSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			}
			forumSettings.setJavaScriptEnabled(true);
			forumWeb.loadUrl("http://tieba.baidu.com/f?kw=%E6%9B%BC%E8%81%94&fr=index&red_tag=w2534877532&qq-pf-to=pcqq.c2c");
			id_setting_fl.removeAllViews();
			id_setting_fl.addView(forumWeb);
		}

		/**
		 * 帮助
		 */
		if (v.getId()==SharedPrefsHelper.getResourceId("id_setting_ll_help", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy())) {
			resetStatus();
			usercenterOneClickFlag=true;
			libaoOneClickFlag=true;
			shimingzhiOneClickFlag=true;
			currentWeb=4;
			id_setting_title.setText("帮助");
			id_setting_iv_back.setVisibility(View.INVISIBLE);
			id_setting_ll_back.setVisibility(View.INVISIBLE);
			id_setting_iv_help.setImageResource(SharedPrefsHelper.getResourceId("hand_bangzhu_tb", "mipmap", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
			id_setting_tv_help.setTextColor(Color.parseColor("#FA8A0C"));
			// Because this field is set to 0 just before the check, the reuse branch is never
			// taken. Each tap on the help tab destroys the old help view, if there is one, and
			// builds a new one at the root help page.
			isHelpWebOneInit = 0;
			if(helpOneClickFlag&&isHelpWebOneInit!=0){
				helpOneClickFlag=false;
			}else{
				helpTitle = "帮助";
				// The old help view is detached from the frame before destroy() is called, so the
				// frame never holds a destroyed view.
				if (helpWebView != null) {
					id_setting_fl.removeView(helpWebView);
					helpWebView.destroy();
				}
				helpWebView=new WebView(this);
				helpWebView.setWebChromeClient(new WebChromeClient() {
					private ProgressDialog progressDialog;
					@Override
					public void onProgressChanged(WebView view, final int newProgress) {
						if (progressDialog == null) {
							progressDialog = new ProgressDialog(SettingActivity.this, newProgress, true);
							Window dialogWindow = progressDialog.getWindow();
							WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
							lp.x = -(DeviceInfo.getScreenWidth(SettingActivity.this) / 6); // 新位置X坐标
							dialogWindow.setAttributes(lp);
						}
						progressDialog.show();
						progressDialog.setMessage("" + newProgress);
						if (newProgress == 100) {
							progressDialog.dismiss();
						}

						super.onProgressChanged(view, newProgress);
					}

					@Override
					public void onReceivedTitle(WebView view, String title) {
						super.onReceivedTitle(view, title);
					}

				});
				helpWebView.setWebViewClient(new WebViewClient(){
					private boolean loading;
					@Override
					public void onPageFinished(WebView view, String url) {
						Log.i(TAG,"onPageFinished: ");
						super.onPageFinished(view, url);
					}

					@Override
					public void onPageStarted(WebView view, String url, Bitmap favicon) {
						Log.i(TAG,"onPageStarted: ");
						loading = false;
						super.onPageStarted(view, url, favicon);
					}

					// As with the user-center page, the error page is loaded into the help view
					// itself, so the back button can return to the page that failed.
					@Override
					public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
						view.loadUrl("file:///android_asset/html/nerworkError.html");
						isHelpWebOneInit = 0;
					}
				});
				// The help page gets the same "usercenter" bridge as the user-center page. This
				// lets forgetPassword and okSetting on the help page reach titleHandler codes 6
				// and 11.
				helpWebView.addJavascriptInterface(new UserCenterJs(this), "usercenter");
				//去掉webview中出现的滚动条
				helpWebView.setHorizontalScrollBarEnabled(false);
				helpWebView.setVerticalScrollBarEnabled(false);
				WebSettings helpSettings = helpWebView.getSettings();
				if(NetworkUtils.isNetworkAvailable(SettingActivity.this)){
					helpSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
				}else{
					helpSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
				}
				helpSettings.setJavaScriptEnabled(true);

				helpWebView.loadUrl("https://sdk.gamesdk.example/help/help.action?appid=" + SharedPrefsHelper.getAppId(SettingActivity.this) + "&deviceId=" + SharedPrefsHelper.getDeviceId(SettingActivity.this) +
						"&token=" + SharedPrefsHelper.getToken(SettingActivity.this) + "&sversion=" + DeviceInfo.getSdkVersion() + "&channelId=" + SharedPrefsHelper.getAdKey(SettingActivity.this));
				helpWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
				helpOneClickFlag=false;
				isHelpWebOneInit=1;
			}
			id_setting_fl.removeAllViews();
			id_setting_fl.addView(helpWebView);
		}
		/**
		 * 实名制
		 */
		if (v.getId()==SharedPrefsHelper.getResourceId("id_setting_ll_shimingzhi", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy())) {
			resetStatus();
			usercenterOneClickFlag=true;
			libaoOneClickFlag=true;
			helpOneClickFlag=true;
			currentWeb=3;
			id_setting_iv_shimingzhi.setImageResource(SharedPrefsHelper.getResourceId("hand_shiming_tb", "mipmap", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
			id_setting_tv_shimingzhi.setTextColor(Color.parseColor("#FA8A0C"));
			id_setting_title.setText("实名制");
			// The real-name page is reused under the same rule as the gift page. When it is
			// rebuilt, multiple windows are allowed and the page uses a wide viewport with the
			// narrow-columns layout.
			if (shimingzhiOneClickFlag && isShimingzhiWebOneInit!=0) {
				shimingzhiOneClickFlag = false;
			} else {
				shimingzhiWeb=new WebView(this);
				shimingzhiWeb.setWebChromeClient(new WebChromeClient() {
					private ProgressDialog progressDialog;
					@Override
					public void onProgressChanged(WebView view, final int newProgress) {
						if (progressDialog == null) {
							progressDialog = new ProgressDialog(SettingActivity.this, newProgress, true);
							Window dialogWindow = progressDialog.getWindow();
							WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
							lp.x = -(DeviceInfo.getScreenWidth(SettingActivity.this) / 6); // 新位置X坐标
							dialogWindow.setAttributes(lp);
						}
						progressDialog.show();
						progressDialog.setMessage("" + newProgress);
						if (newProgress == 100) {
							progressDialog.dismiss();
						}

						super.onProgressChanged(view, newProgress);
					}

					@Override
					public void onReceivedTitle(WebView view, String title) {
						super.onReceivedTitle(view, title);
					}

				});
				shimingzhiWeb.setWebViewClient(new WebViewClient(){
					private boolean loading;
					@Override
					public void onPageFinished(WebView view, String url) {
						super.onPageFinished(view, url);
					}

					@Override
					public void onPageStarted(WebView view, String url, Bitmap favicon) {
						loading = false;
						super.onPageStarted(view, url, favicon);
					}

					@Override
					public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
						// Shows the shared error view in place of the real-name page and sets
						// isShimingzhiWebOneInit to 0, so the next tap on this tab rebuilds the
						// page.
						errorWebView.loadUrl("file:///android_asset/html/nerworkError.html");
						isShimingzhiWebOneInit=0;
						id_setting_fl.removeAllViews();
						id_setting_fl.addView(errorWebView);
					}

				});
				//去掉webview中出现的滚动条
				shimingzhiWeb.setHorizontalScrollBarEnabled(false);
				shimingzhiWeb.setVerticalScrollBarEnabled(false);
				WebSettings shimingzhiSettings = shimingzhiWeb.getSettings();
				if(NetworkUtils.isNetworkAvailable(SettingActivity.this)){
					shimingzhiSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
				}else{
					shimingzhiSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
				}
				shimingzhiSettings.setJavaScriptEnabled(true);
				shimingzhiSettings.setSupportMultipleWindows(true);
				shimingzhiSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
				shimingzhiSettings.setUseWideViewPort(true);
				shimingzhiWeb.loadUrl("https://sdk.gamesdk.example/user/safeCenter_realname.action?appid="+ SharedPrefsHelper.getAppId(SettingActivity.this) + "&deviceId=" + SharedPrefsHelper.getDeviceId(SettingActivity.this) +
						"&token=" + SharedPrefsHelper.getToken(SettingActivity.this) + "&sversion=" + DeviceInfo.getSdkVersion() + "&channelId=" + SharedPrefsHelper.getAdKey(SettingActivity.this));

				shimingzhiWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
				shimingzhiOneClickFlag=false;
				isShimingzhiWebOneInit=1;
			}
			id_setting_fl.removeAllViews();
			id_setting_fl.addView(shimingzhiWeb);
        }

        /*
		 * 返回按钮的点击事件
         */
		if(v.getId()==SharedPrefsHelper.getResourceId("id_setting_iv_back", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy())
				|| v.getId()==SharedPrefsHelper.getResourceId("id_setting_ll_back", "id",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy())){
			// The back icon and its container share this branch, and the two WebViews are checked
			// separately: a tap can step back in both if both have history. For user center, the
			// title returns to the root only when the title on screen is "账户安全" or "验证身份"; other
			// sub-page titles stay in place after going back.
			if(usercenterWeb!=null && usercenterWeb.canGoBack()) {
				usercenterWeb.goBack();

				if(id_setting_title.getText().equals("账户安全") || id_setting_title.getText().equals("验证身份")){
					id_setting_title.setText("用户中心");
					usercenterTitle="用户中心";
					id_setting_iv_back.setVisibility(View.INVISIBLE);
					id_setting_ll_back.setVisibility(View.INVISIBLE);
				}
			}
			// For help, stepping back resets the title to "帮助" and hides the back button only when
			// the title on screen is "找回密码".
			if (helpWebView!=null && helpWebView.canGoBack()){
				helpWebView.goBack();
				if(id_setting_title.getText().equals("找回密码")){
					id_setting_title.setText("帮助");
					id_setting_iv_back.setVisibility(View.INVISIBLE);
					id_setting_ll_back.setVisibility(View.INVISIBLE);
					helpTitle = "帮助";
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView is called. Full-screen mode is
		// applied to the window first, so the content layout is measured without a status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		android.view.WindowManager.LayoutParams params2 = getWindow().getAttributes();
		params2.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(params2);
		// A tap outside the panel calls the overridden finish(), so the task is moved to the
		// background rather than the activity being destroyed.
		setFinishOnTouchOutside(true);
		setContentView(SharedPrefsHelper.getResourceId("hand_activity_setting", "layout",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();  //为获取屏幕宽、高

		android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数
		// The window is as tall as the display and, measured against the display width, 90% wide
		// in portrait or 60% wide in landscape. For example, a 1920×1080 landscape display gives a
		// window 1152 px wide and 1080 px tall. The window is aligned to the left edge with no
		// dimming behind it, so the game stays visible on the right.
		if(this.getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT){
			p.height = (int) (d.getHeight() * 1);
			p.width = (int) (d.getWidth() * .90);
		}
		if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
			p.height = (int) (d.getHeight() * 1);
			p.width = (int) (d.getWidth() * .60);
		}
		p.alpha = 1.0f;      //设置本身透明度
		p.dimAmount = 0.0f;      //设置黑暗度
		getWindow().setAttributes(p);     //设置生效
		getWindow().setGravity(Gravity.LEFT);  //设置靠左对齐

		// Marks the panel as the top screen. finish(), onDestroy(), onBackPressed() and
		// backToGamaLogin clear this flag, and onResume sets it again.
		SharedPrefsHelper.setTopSetting(this, true);

		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);

		// initData must run first, because initView leads to initUsercenterWebView, which reads
		// the otherLogin preference that initData may update.
		initData();
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "onDestroy: " + SharedPrefsHelper.isTopSetting(SettingActivity.this));

		if (SharedPrefsHelper.getPayFromRecharge(SettingActivity.this) == 0)
			SharedPrefsHelper.setTopSetting(SettingActivity.this, false);
		SharedPrefsHelper.setPayFromRecharge(SettingActivity.this, 0);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.i(TAG, "onNewIntent: ");
	}


	@Override
	protected void onPause() {
		super.onPause();
        DCTrackingAgent.pause(this);
        // With the screen off, the panel closes through the overridden finish(). Clearing the
        // fromSdkInit flag makes the next onStart launch BlankActivity unless other code sets the
        // flag again first.
        if (!powerManager.isScreenOn())
			finish();
		SharedPrefsHelper.setFromSdkInit(SettingActivity.this,false);
		Log.i(TAG, "onPause: ");
	}


	@Override
	protected void onResume() {
		super.onResume();
		 DCTrackingAgent.resume(this);
		SharedPrefsHelper.setTopSetting(this, true);
		DebugLog.logInfo(TAG, "onResume: ");
		// The payment-page reload flag is acted on only while the user-center tab is current; on
		// any other tab it stays set until a later resume on that tab.
		if (currentWeb==1 && SharedPrefsHelper.getReloadPayFromPayWeb(SettingActivity.this) == 1) {
			usercenterWeb.reload();
			SharedPrefsHelper.setReloadPayFromPayWeb(SettingActivity.this, 0);
		}
		String username = SharedPrefsHelper.getUsername(SettingActivity.this);
		String token = SharedPrefsHelper.getToken(SettingActivity.this);
		// The fields start as placeholder strings, so the first resume after creation reloads the
		// current tab unless the stored username and token equal those strings. On a fresh start
		// the user-center page is therefore requested again right after initUsercenterWebView
		// loaded it. After that, the current tab reloads only when the account or token changes.
		if ((!lastUserName.equals(username) || !lastUserToken.equals(token))) {
			lastUserName = username;
			lastUserToken = token;
			if (currentWeb == 1) {
				usercenterWeb.loadUrl("https://sdk.gamesdk.example/user/userCenter.action?appid=" + SharedPrefsHelper.getAppId(SettingActivity.this) + "&deviceId=" + SharedPrefsHelper.getDeviceId(SettingActivity.this) +
						"&token=" + SharedPrefsHelper.getToken(SettingActivity.this) + "&sversion=" + DeviceInfo.getSdkVersion() + "&channelId=" + SharedPrefsHelper.getAdKey(SettingActivity.this) +
						"&otherLogin=" + (SharedPrefsHelper.getOtherLogin(SettingActivity.this).equals("Y") ? "Y" : "F"));
				// Resetting the other tabs' OneInit fields makes their next tap reload them with
				// the new token, instead of showing a page loaded under the previous account.
				isShimingzhiWebOneInit = 0;
				isHelpWebOneInit = 0;
				isLibaoWebOneInit = 0;
			}
			if (currentWeb == 2) {
				libaoWeb.loadUrl("https://sdk.gamesdk.example/gift/gift.action?appid=" + SharedPrefsHelper.getAppId(SettingActivity.this) + "&deviceId=" + SharedPrefsHelper.getDeviceId(SettingActivity.this) +
						"&token=" + SharedPrefsHelper.getToken(SettingActivity.this) + "&sversion=" + DeviceInfo.getSdkVersion() + "&channelId=" + SharedPrefsHelper.getAdKey(SettingActivity.this));
				isShimingzhiWebOneInit = 0;
				isHelpWebOneInit = 0;
				isUsercenterWebOneInit = 0;
			}
			if (currentWeb == 3) {
				shimingzhiWeb.loadUrl("https://sdk.gamesdk.example/user/safeCenter_realname.action?appid="+ SharedPrefsHelper.getAppId(SettingActivity.this) + "&deviceId=" + SharedPrefsHelper.getDeviceId(SettingActivity.this) +
						"&token=" + SharedPrefsHelper.getToken(SettingActivity.this) + "&sversion=" + DeviceInfo.getSdkVersion()
						+ "&channelId=" + SharedPrefsHelper.getAdKey(SettingActivity.this));
				isLibaoWebOneInit = 0;
				isHelpWebOneInit = 0;
				isUsercenterWebOneInit = 0;
			}
			if (currentWeb == 4) {
				helpWebView.loadUrl("https://sdk.gamesdk.example/help/help.action?appid=" + SharedPrefsHelper.getAppId(SettingActivity.this) + "&deviceId=" + SharedPrefsHelper.getDeviceId(SettingActivity.this) +
						"&token=" + SharedPrefsHelper.getToken(SettingActivity.this) + "&sversion=" + DeviceInfo.getSdkVersion()
						+ "&channelId=" + SharedPrefsHelper.getAdKey(SettingActivity.this));
				isShimingzhiWebOneInit = 0;
				isLibaoWebOneInit = 0;
				isUsercenterWebOneInit = 0;
			}
		}
    }


    /**
     * Placeholder starting values for the last username and token seen by onResume, used to detect
     * an account or token change.
     */
    private String lastUserName = "lastUserName";
	private String lastUserToken = "lastUserToken";

    @Override
    protected void onStart() {
        super.onStart();
    	DebugLog.logInfo(TAG, "onStart======");
		if (!SharedPrefsHelper.isFromSdkInit(this)) {
			startActivity(new Intent(this, BlankActivity.class));
		}
	}

    @Override
    protected void onStop() {
        super.onStop();
		Log.i(TAG, "onStop: ");
	}

    @Override
	protected void onUserLeaveHint() {
        super.onUserLeaveHint();
		Log.i(TAG, "onUserLeaveHint: ");
		finish();
	}

	/**
	 * JavaScript bridge bound to the hosting activity. Its methods are called from WebView's own
	 * thread, not the main thread, so view changes are posted to titleHandler as codes: home 9,
	 * changePassword 1, accountSecurity 2, bindMobile 4, bindEmail 5, forgetPassword 6,
	 * commitUsername 7, validate 8 and okSetting 11.
	 */
	class UserCenterJs{
		final SettingActivity activity;
		UserCenterJs(SettingActivity activity) {
			this.activity = activity;
		}
		@JavascriptInterface
		public void home(){
			activity.titleHandler.sendEmptyMessage(9);
		}
		@JavascriptInterface
		public void setNickname(){//设置昵称
		}
		@JavascriptInterface
		public void changePassword(){//修改密码
			activity.titleHandler.sendEmptyMessage(1);
		}
		@JavascriptInterface
		public void  accountSecurity(){//账户安全
			activity.titleHandler.sendEmptyMessage(2);
		}
		@JavascriptInterface
		public void recharge(){
			new Thread(new Runnable() {
				@Override
				public void run() {
				}
			}).start();
			SharedPrefsHelper.setPayFromRecharge(SettingActivity.this, 1);
			SharedPrefsHelper.setPayFromSettingActivity(SettingActivity.this, 1);
			SdkHandler.getInstance().gamePay(SettingActivity.this, "", 0, "", "", "", 0, new SdkResultCallBack(){
				@Override
				public void onSuccess(Bundle bundle) {
					DebugLog.logInfo(TAG, "payOk: "+ bundle);
				}
				@Override
				public void onFailture(int errCode, String errMsg) {
					DebugLog.logInfo(TAG, "payfailure: "+ errCode + errMsg);
				}
			});
		}
		@JavascriptInterface
		public void okSetting(){
			activity.titleHandler.sendEmptyMessage(11);
		}
		@JavascriptInterface
		public void forgetPassword(){
			activity.titleHandler.sendEmptyMessage(6);
		}
		@JavascriptInterface
		public void validate(){
			Log.i("==========", "validate: " );
			activity.titleHandler.sendEmptyMessage(8);
		}
		@JavascriptInterface
		public void bindEmail(){//绑定邮箱
			activity.titleHandler.sendEmptyMessage(5);
		}
		@JavascriptInterface
		public void bindMobile(){//绑定手机
			activity.titleHandler.sendEmptyMessage(4);
		}
		@JavascriptInterface
		public void commitUsername(){
			activity.titleHandler.sendEmptyMessage(7);
		}
		@JavascriptInterface
		public void setIsAutoLogin(boolean isAutoLogin){
		}
		@JavascriptInterface
		public void backToGamaLogin(){
			try {
				SharedPrefsHelper.setTopSetting(SettingActivity.this,false);
				SharedPrefsHelper.setToken(SettingActivity.this, "");
				SettingActivity.this.finish();
				Bundle bundle = new Bundle();
				bundle.putString("back", "注销成功");
				backToGameLoginCallBack.onSuccess(bundle);
			} catch (Exception e) {
				backToGameLoginCallBack.onFailture(0, "注销异常信息：" + e.getMessage());
			}
		}
	}

	/**
	 * Puts all five tabs into their unselected state, with the unselected icons and grey text, and
	 * hides the back button. The tab branches in onClick call this first and then apply their own
	 * orange highlight.
	 */
	private void resetStatus() {
		id_setting_iv_usercenter.setImageResource(SharedPrefsHelper.getResourceId("hand_home_icon", "mipmap", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_setting_tv_usercenter.setTextColor(Color.parseColor("#a9a8a7"));
		id_setting_iv_libao.setImageResource(SharedPrefsHelper.getResourceId("hand_libao1_tb", "mipmap", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_setting_tv_libao.setTextColor(Color.parseColor("#a9a8a7"));
		id_setting_iv_gongjv.setImageResource(SharedPrefsHelper.getResourceId("hand_luntan1_tb", "mipmap", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_setting_tv_gongjv.setTextColor(Color.parseColor("#a9a8a7"));
		id_setting_iv_shimingzhi.setImageResource(SharedPrefsHelper.getResourceId("hand_shiming1_tb", "mipmap", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_setting_tv_shimingzhi.setTextColor(Color.parseColor("#a9a8a7"));
		id_setting_iv_help.setImageResource(SharedPrefsHelper.getResourceId("hand_bangzhu1_tb", "mipmap", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_setting_tv_help.setTextColor(Color.parseColor("#a9a8a7"));
		id_setting_iv_back.setVisibility(View.INVISIBLE);
		id_setting_ll_back.setVisibility(View.INVISIBLE);
	}

	/**
	 * The Handler is created while the activity is being constructed on the main thread, so its
	 * messages are handled there. Codes 0, 1, 2, 4, 5 and 8 show a user-center sub-page title with
	 * the back button and store it in usercenterTitle; 9 returns to the root title. Codes 3 and 7
	 * do nothing.
	 */
	Handler titleHandler = new Handler() {
		public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==0) {
				id_setting_iv_back.setVisibility(View.VISIBLE);
				id_setting_ll_back.setVisibility(View.VISIBLE);
				id_setting_title.setText("设置昵称");
				usercenterTitle="设置昵称";
			}
			if (msg.what==1) {
				id_setting_iv_back.setVisibility(View.VISIBLE);
				id_setting_ll_back.setVisibility(View.VISIBLE);
				id_setting_title.setText("修改密码");
				usercenterTitle="修改密码";
			}
			if (msg.what==2) {
				id_setting_iv_back.setVisibility(View.VISIBLE);
				id_setting_ll_back.setVisibility(View.VISIBLE);
				id_setting_title.setText("账户安全");
				usercenterTitle="账户安全";
			}
			if (msg.what==3) {
			}
			if (msg.what==4) {
				id_setting_iv_back.setVisibility(View.VISIBLE);
				id_setting_ll_back.setVisibility(View.VISIBLE);
				id_setting_title.setText("绑定手机");
				usercenterTitle="绑定手机";
			}
			if (msg.what==5) {
				id_setting_iv_back.setVisibility(View.VISIBLE);
				id_setting_ll_back.setVisibility(View.VISIBLE);
				id_setting_title.setText("绑定邮箱");
				usercenterTitle="绑定邮箱";
			}
			if (msg.what==6) {
				// The forgot-password code has an effect only while the help tab is current. It
				// reloads the root help page behind the new screen, then opens HelpActivity with
				// intent "forgetpassword" and from "setting", sliding in from the left.
				if(currentWeb==4){
					id_setting_iv_back.setVisibility(View.INVISIBLE);
					id_setting_ll_back.setVisibility(View.INVISIBLE);

					helpWebView.loadUrl("https://sdk.gamesdk.example/help/help.action?appid=" + SharedPrefsHelper.getAppId(SettingActivity.this) + "&deviceId=" + SharedPrefsHelper.getDeviceId(SettingActivity.this) +
							"&token=" + SharedPrefsHelper.getToken(SettingActivity.this) + "&sversion=" + DeviceInfo.getSdkVersion() + "&channelId=" + SharedPrefsHelper.getAdKey(SettingActivity.this));

					Intent intent = new Intent(SettingActivity.this,HelpActivity.class);
					intent.putExtra("intent","forgetpassword");
					intent.putExtra("from","setting");
					startActivity(intent);
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				}
			}
			if (msg.what==7) {
			}
			if (msg.what==8) {
				id_setting_iv_back.setVisibility(View.VISIBLE);
				id_setting_ll_back.setVisibility(View.VISIBLE);
				id_setting_title.setText("验证身份");
				usercenterTitle="验证身份";
			}
			if (msg.what==9) {//用户中心
				id_setting_title.setText("用户中心");
				id_setting_iv_back.setVisibility(View.INVISIBLE);
				id_setting_ll_back.setVisibility(View.INVISIBLE);
				usercenterTitle="用户中心";
			}
			// Unlike code 6, this code reloads the root help page and resets the title without
			// checking which tab is current.
			if (msg.what==11) {
				helpWebView.loadUrl("https://sdk.gamesdk.example/help/help.action?appid=" + SharedPrefsHelper.getAppId(SettingActivity.this) + "&deviceId=" + SharedPrefsHelper.getDeviceId(SettingActivity.this) +
						"&token=" + SharedPrefsHelper.getToken(SettingActivity.this) + "&sversion=" + DeviceInfo.getSdkVersion() + "&channelId=" + SharedPrefsHelper.getAdKey(SettingActivity.this));
				id_setting_title.setText("帮助");
				id_setting_iv_back.setVisibility(View.INVISIBLE);
				id_setting_ll_back.setVisibility(View.INVISIBLE);
			}
		};
	};
}
