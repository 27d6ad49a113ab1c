/*
 * Hosts a WebView with JavaScript enabled that opens the help, service-agreement or
 * forgot-password page chosen by the "intent" extra. The help and forgot-password addresses carry
 * the app id, device id, SDK version and ad key, and the help one also adds the token. Links with
 * app schemes go to the system, and all other links stay in the view. Page script can call back
 * through the "usercenter" bridge to return to registration, and a handler message reloads the
 * current page. onResume and onDestroy write a 1/0 flag through SharedPrefsHelper while the screen
 * is shown.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dataeye.tracking.sdk.trackingAPI.DCTrackingAgent;
import com.meltavio.sdk.library.app.SdkInit;
import com.meltavio.sdk.library.device.DeviceInfo;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;

public class HelpActivity extends Activity {
	private static final String TAG = "HelpActivity====";
	String intentFrom;
	private WebView id_help_wv;
	private String wvIntent;

	/**
	 * Reloads the page for the current wvIntent when a message whose what is 0x852 carries an
	 * errorCode above 0 on API 16 or later; other messages and codes do nothing.
	 */
	Handler helpHandler = new Handler(){

		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0x852) {
				// A missing errorCode reads as 0, which skips the reload.
				int errorCode = msg.getData().getInt("errorCode",0);
				Log.e(TAG,"msg0x852_errorCode=="+errorCode);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					if (errorCode>0) {
						if (wvIntent.equals("help")) {
							// A blank page is loaded first so the view is emptied before the same
							// address is requested again.
							id_help_wv.loadUrl("about:blank");
							id_help_wv.loadUrl("https://sdk.gameportal.example/help/help.action?appid="+SharedPrefsHelper.getAppId(HelpActivity.this)+"&deviceId="+SharedPrefsHelper.getDeviceId(HelpActivity.this)+"&token="+SharedPrefsHelper.getToken(HelpActivity.this)+"&sversion="+DeviceInfo.getSdkVersion()+"&channelId="+SharedPrefsHelper.getAdKey(HelpActivity.this));
						}
						if (wvIntent.equals("serviceItem")) {
							id_help_wv.loadUrl("about:blank");
							id_help_wv.loadUrl("https://sdk.gameportal.example/help/agreement.action");
						}
						if (wvIntent.equals("forgetpassword")) {
							id_help_wv.loadUrl("about:blank");
							id_help_wv.loadUrl("https://sdk.gameportal.example/account/forgetPassword.action?appid="+SharedPrefsHelper.getAppId(HelpActivity.this)+"&deviceId="+SharedPrefsHelper.getDeviceId(HelpActivity.this)+"&sversion="+DeviceInfo.getSdkVersion()+"&channelId="+SharedPrefsHelper.getAdKey(HelpActivity.this));
						}
						return;
					}
				}
			}
		}
		
	};
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout and view ids are looked up by name in the package of the SdkInit activity
		// rather than through generated R fields.
		setContentView(SharedPrefsHelper.getResourceId("hand_activity_help", "layout", SdkInit.getSdkInitActivtiy().getPackageName(),SdkInit.getSdkInitActivtiy()));
		
		id_help_wv = findViewById(SharedPrefsHelper.getResourceId("id_help_wv", "id", SdkInit.getSdkInitActivtiy().getPackageName(),SdkInit.getSdkInitActivtiy()));
		id_help_wv.setWebViewClient(new WebViewClient());
		id_help_wv.setWebChromeClient(new WebChromeClient(){
		});
		
		WebSettings wvSettings = id_help_wv.getSettings();
		wvSettings.setUseWideViewPort(true);
		wvSettings.setDefaultZoom(ZoomDensity.FAR);
		wvSettings.setJavaScriptEnabled(true);
		Intent intent = getIntent();
		wvIntent = intent.getStringExtra("intent");
		intentFrom = intent.getStringExtra("from");
		// Replaces the plain client set above, so from here on every non-null link passes through
		// this method.
		id_help_wv.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url == null) return false;
				try {
					// These schemes are handed through ACTION_VIEW to whatever app handles them,
					// and the WebView does not load them.
					if (url.startsWith("weixin://") 
						|| url.startsWith("alipays://")
						|| url.startsWith("mailto:") 
						|| url.startsWith("tel:")
						|| url.startsWith("dianping://")
						//其他自定义的scheme
						||url.startsWith("alipay://")
					    ||url.startsWith("dcpay://")
					    || url.startsWith("mqqapi://")) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
						return true;
					}
				} catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
					return false;
				}
				// Every other link, http ones included, is loaded into this same WebView, and
				// returning true stops the WebView from loading it a second time.
				view.loadUrl(url);
				return true;
			}
			
		});

		// Exposes LoginJs to page script as the object usercenter; only methods marked
		// @JavascriptInterface can be called from the page.
		id_help_wv.addJavascriptInterface(new LoginJs(), "usercenter");
	
		// An absent or unknown extra leaves the WebView empty.
		if (wvIntent !=null) { 
			if(wvIntent.equals("help")){
				String url="https://sdk.gameportal.example/help/help.action?appid="+SharedPrefsHelper.getAppId(this)+"&deviceId="+SharedPrefsHelper.getDeviceId(this)+"&token="+SharedPrefsHelper.getToken(this)+"&sversion="+DeviceInfo.getSdkVersion()+"&channelId="+SharedPrefsHelper.getAdKey(this);
				id_help_wv.loadUrl(url);
			}
			if (wvIntent.equals("serviceItem")) {
				String url="https://sdk.gameportal.example/help/agreement.action";
				id_help_wv.loadUrl(url);
			}
			if (wvIntent.equals("forgetpassword")) {
				String url="https://sdk.gameportal.example/account/forgetPassword.action?appid="+SharedPrefsHelper.getAppId(this)+"&deviceId="+SharedPrefsHelper.getDeviceId(this)+"&sversion="+DeviceInfo.getSdkVersion()+"&channelId="+SharedPrefsHelper.getAdKey(this);
				id_help_wv.loadUrl(url);
			}
		}
		
	
	}
	

	final class LoginJs {
		//注册返回登录页面
		@JavascriptInterface
		public void registerToLoginSelect(String result){
			// Only a result of "1" on the agreement page reopens registration, tagging the start
			// with register=fromHelpActivity, and then closes this screen; any other result or
			// page is ignored.
			if (result.equals("1")) {
					if (wvIntent != null) {
						if (wvIntent.equals("serviceItem")) {
							Intent intent = new Intent(HelpActivity.this,RegisterActivity.class);
							intent.putExtra("register", "fromHelpActivity");
							HelpActivity.this.startActivity(intent);
							Log.e("======", "服务协议处返回注册界面");
							HelpActivity.this.finish();	
						}
					}
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets to 0 the flag that onResume sets to 1, so the flag is 1 only between resume and
		// destroy.
		SharedPrefsHelper.setHelpActivity(this, 0);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history; with no history left it closes the activity. Other
		// keys, and the closing case, return false without calling super.
		if (id_help_wv != null && id_help_wv.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
			id_help_wv.goBack();
			return true;

		} else if (id_help_wv != null && !id_help_wv.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reports this pause to the tracking agent, paired with the resume reported in onResume.
		DCTrackingAgent.pause(HelpActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		DCTrackingAgent.resume(HelpActivity.this);
		SharedPrefsHelper.setHelpActivity(this, 1);
	
	}
}
