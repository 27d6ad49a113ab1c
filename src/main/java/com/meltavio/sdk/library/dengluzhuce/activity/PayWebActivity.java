/*
 * Hosts a payment page in a WebView dialog window and turns the page's JavaScript calls into
 * results for the game's static SdkResultCallBack. onCreate sizes the window, builds the pay URL
 * from stored app, device and login values plus the CPPayData order, then installs clients and a
 * JavaScript bridge named "fee". The page calls the inner JsObj methods to start an Alipay app
 * payment, open an external payment link, report a result or close the dialog. Alipay results come
 * back through mHandler and wap result strings through urlHandler; both map status codes to
 * onSuccess or onFailture and then finish. onResume and onDestroy write flags through
 * SharedPrefsHelper that record whether this screen is open and where the pay flow came from.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alipay.sdk.app.PayTask;
import com.dataeye.tracking.sdk.trackingAPI.DCTrackingAgent;
import com.dataeye.tracking.sdk.trackingAPI.DCTrackingPoint;
import com.meltavio.sdk.library.alipay.PayResult;
import com.meltavio.sdk.library.app.SdkInit;
import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.bean.CPPayData;
import com.meltavio.sdk.library.device.DeviceInfo;
import com.meltavio.sdk.library.utils.DebugLog;
import com.meltavio.sdk.library.utils.NetworkUtils;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;
import com.meltavio.sdk.library.utils.ToastUtil;
import com.meltavio.sdk.library.widget.ProgressDialog;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayWebActivity extends Activity implements OnClickListener {

	private static final String TAG = "PayWebActivity";
	/**
	 * Used as the message what code by both mHandler and urlHandler; urlHandler also tests for its
	 * literal value 1.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_AUTH_FLAG = 2;
	private ImageView id_payweb_back;
	WebView webView;
	LinearLayout id_payweb_ll_topBar;
	ProgressDialog progressDialog;
	private WebSettings ws;
	/**
	 * Static, so it is shared by every instance. It must be set through setGamePayInfoCallBack
	 * before any payment result arrives, because every result path calls it without a null check.
	 */
	static SdkResultCallBack gamePayInfoCallBack;
	View id_payweb_viewleft;
	View id_payweb_viewright;

	/**
	 * Filled in onCreate from the CPPayData singleton and read only while building the pay URL and
	 * its log line.
	 */
	private CPPayData cpPayData;

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				@SuppressWarnings("unchecked")
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				String resultInfo = payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				DebugLog.logInfo(TAG, "handleMessage: " + resultStatus + "======" + resultInfo);
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					try {
						JSONObject jsonObject = new JSONObject(resultInfo);
						JSONObject json = jsonObject.getJSONObject("alipay_trade_app_pay_response");
						String order_id = json.getString("out_trade_no");
						double totalfee = Double.parseDouble(json.getString("total_amount"));
						DCTrackingPoint.paymentSuccess(order_id, totalfee, "CNY", "支付宝");
						DebugLog.logInfo(TAG, order_id + "========alipay client===========");
					} catch (JSONException e) {
						e.printStackTrace();
						DebugLog.logInfo(TAG, "==支付宝客户端====json出错=============");
					}
					// finish() only schedules the close, so the callback below still runs before
					// the activity is destroyed.
					finish();
					Bundle bundle = new Bundle();
					bundle.putString("userPayResult", "成功发起充值请求(充值结果以服务端为准)");
					gamePayInfoCallBack.onSuccess(bundle);

				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					int result = Integer.parseInt(resultStatus);
					if (result == 4000) {
						gamePayInfoCallBack.onFailture(0, "支付失败");
					} else if (result == 5000) {
						gamePayInfoCallBack.onFailture(0, "支付重复请求");
					} else if (result == 6001) {
						gamePayInfoCallBack.onFailture(0, "取消支付");
					} else if (result == 6002) {
						gamePayInfoCallBack.onFailture(0, "网络连接出错");
					} else if (result == 6004) {
						gamePayInfoCallBack.onFailture(0, "支付可能出错，支付结果以服务器端为准");
					} else {
						gamePayInfoCallBack.onFailture(0, "支付出错");
					}

					finish();
				}
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * Scans every installed package for the name com.tencent.mm. It returns false if the list is
	 * null or has no match. JsObj.ipaynow uses it to decide whether to open the payment link.
	 */
	public static boolean isWeixinAvilible(Context context) {
		PackageManager packageManager = context.getPackageManager();// 获取packagemanager

		// 获取所有已安装程序的包信息
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);

		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (pn.equals("com.tencent.mm")) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setFinishOnTouchOutside(false);
		// Layout and view ids are looked up by resource name in the package of the activity held
		// by SdkInit, so SdkInit must already hold that activity.
		setContentView(
				SharedPrefsHelper.getResourceId(
						"hand_activity_pay_web", "layout", SdkInit
								.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		getGamePayInfo();
		WindowManager.LayoutParams params = getWindow().getAttributes();

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		DebugLog.logInfo(TAG, "onCreate: " + screenHeight + "--" + screenWidth);
		if (screenHeight >= 1440 && screenWidth >= 2400) {
			DebugLog.logInfo(TAG, "onCreate: " + screenHeight + "--" + screenWidth);
			params.height = (int) (screenHeight * 0.55);
			params.width = (int) (screenWidth * 0.55);
		} else if (screenHeight >= 1080 && screenWidth >= 1920) {
			DebugLog.logInfo(TAG, "onCreate: " + screenHeight + "--" + screenWidth);
			params.height = (int) (screenHeight * 0.6);
			params.width = (int) (screenWidth * 0.55);
		}else if (screenHeight >= 1080 && screenWidth >= 1770) {
			params.height = (int) (screenHeight * 0.62);
			params.width = (int) (screenWidth * 0.55);
		}else if (screenHeight >= 1080 && screenWidth >= 1690) {
			Log.i(TAG, "onCreate: ================");
			params.height = (int) (screenHeight * 0.54);
			params.width = (int) (screenWidth * 0.55);
		} else if (screenHeight >= 1080 && screenWidth >= 1600) {
			params.height = (int) (screenHeight * 0.54);
			params.width = (int) (screenWidth * 0.55);
		} else if (screenHeight >= 720 && screenWidth >= 1200) {
			DebugLog.logInfo(TAG, "onCreate: " + screenHeight + "--" + screenWidth);
			params.height = (int) (screenHeight * 0.62);
			params.width = (int) (screenWidth * 0.6);
		} else if (screenHeight >= 720 && screenWidth >= 1000) {
			params.height = (int) (screenHeight * 0.54);
			params.width = (int) (screenWidth * 0.6);
		} else if (screenHeight >= 700 && screenWidth >= 900) {
			DebugLog.logInfo(TAG, "onCreate: " + screenHeight + "--" + screenWidth);
			params.height = (int) (screenHeight * 0.58);
			params.width = (int) (screenWidth * 0.6);
		} else if (screenHeight >= 500 && screenWidth >= 900) {
			params.height = (int) (screenHeight * 0.55);
			params.width = (int) (screenWidth * 0.5);
		} else if (screenHeight >= 470 && screenWidth >= 790) {
			params.height = (int) (screenHeight * 0.7);
			params.width = (int) (screenWidth * 0.6);
		} else if (screenHeight >= 160 && screenWidth >= 140) {
			DebugLog.logInfo(TAG, "onCreate: " + screenHeight + "--" + screenWidth);
			params.height = (int) (screenHeight * 0.7);
			params.width = (int) (screenWidth * 0.7);
		} else {
			DebugLog.logInfo(TAG, "onCreate: " + screenHeight + "--" + screenWidth);
			params.height = (int) (screenHeight * 0.62);
			params.width = (int) (screenWidth * 0.6);
		}

		// These lines set the window size that is applied: 65% of the height and 64% of the width.
		// For example, a 1080x1920 screen gives 702x1228 after the int casts.
		params.height = (int) (screenHeight * 0.65);
		params.width = (int) (screenWidth * 0.64);
		params.alpha = 1.0f; // 设置本身透明度
		// A dim amount of 0 leaves whatever is behind the dialog window undimmed.
		params.dimAmount = 0.0f; // 设置黑暗度
		getWindow().setAttributes(params); // 使参数生效
		getWindow().setGravity(Gravity.CENTER);

		// The two side views stay hidden until onReceivedError shows them next to the network
		// error page.
		id_payweb_viewleft = this.findViewById(SharedPrefsHelper.getResourceId(
				"id_payweb_viewleft", "id", SdkInit.getSdkInitActivtiy()
						.getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_payweb_viewleft.setVisibility(View.GONE);
		id_payweb_viewright = this.findViewById(SharedPrefsHelper.getResourceId(
				"id_payweb_viewright", "id", SdkInit.getSdkInitActivtiy()
						.getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_payweb_viewright.setVisibility(View.GONE);
		id_payweb_ll_topBar = this
				.findViewById(SharedPrefsHelper.getResourceId(
						"id_payweb_ll_topBar", "id", SdkInit
								.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_payweb_back = this.findViewById(SharedPrefsHelper
				.getResourceId(
						"id_payweb_back", "id", SdkInit.getSdkInitActivtiy()
								.getPackageName(), SdkInit
								.getSdkInitActivtiy()));
		id_payweb_back.setOnClickListener(this);
		FrameLayout fl_pay = this.findViewById(SharedPrefsHelper
				.getResourceId(
						"id_payweb_fl_pay", "id", SdkInit
								.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		webView = this.findViewById(SharedPrefsHelper
				.getResourceId(
						"id_payweb_wv_pay", "id", SdkInit
								.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		webView.setVerticalScrollBarEnabled(true);
		webView.setHorizontalScrollBarEnabled(true);
		webView.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {

			}
		});
		ws = webView.getSettings();
		// Multiple windows, automatic window opening from JavaScript and JavaScript itself are all
		// enabled, because the pay page drives the flow through script and the "fee" bridge.
		ws.setSupportMultipleWindows(true);
		ws.setSupportZoom(true);
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setBuiltInZoomControls(true);
		ws.setUseWideViewPort(true);
		ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		ws.setLoadWithOverviewMode(true);
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// With no network the WebView falls back to cached pages where it has them, and fetches
		// from the network only on a cache miss.
		if (NetworkUtils.isNetworkAvailable(PayWebActivity.this)) {
			ws.setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}

		ws.setJavaScriptEnabled(true);
		ws.setAllowFileAccess(true);
		ws.setDomStorageEnabled(true);
		ws.setGeolocationEnabled(true);
		ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.requestFocus();
		DebugLog.logInfo(TAG, "=================onCreate: ");

		cpPayData = CPPayData.getInstance();
		Log.i(TAG, "onCreate: " + cpPayData.toString());
		// The token is sent only when getNoLogin() is 0; otherwise the parameter is left empty.
		// Only the free-text fields object, sid and proName pass through Uri.encode; the other
		// values are appended as they are.
		String url = "https://sdk.paysdk.example/pay/pay.action?appid="
				+
				SharedPrefsHelper.getAppId(this) +
				"&deviceId=" +
				SharedPrefsHelper.getDeviceId(this)
				+
				"&token=" +
				(cpPayData.getNoLogin() == 0 ? SharedPrefsHelper.getToken(this) : "")
				+
				"&sversion=" +
				DeviceInfo.getSdkVersion()
				+
				"&money=" +
				cpPayData.getMoney() +
				"&object=" +
				Uri.encode(cpPayData.getUserPayInfo()) +
				"&sid=" +
				Uri.encode(cpPayData.getSid()) +
				"&hasAlipay=1"+
				"&noLogin=" +
				cpPayData.getNoLogin()
				+
				"&channelId=" +
				SharedPrefsHelper.getAdKey(this)
				+
				"&proName=" +
				Uri.encode(cpPayData.getGoodName());
		webView.loadUrl(url);
		// the token itself is masked in the log
		DebugLog.logInfo(TAG,
				("appid=" +
						SharedPrefsHelper.getAppId(this) +
						"&deviceId=" +
						SharedPrefsHelper.getDeviceId(this)
						+
						"&token=" +
						(cpPayData.getNoLogin() == 0 ? "***" : "")
						+
						"&sversion=" +
						DeviceInfo.getSdkVersion()
						+
						"&money=" +
						cpPayData.getMoney() +
						"&object=" +
						cpPayData.getUserPayInfo() +
						"&sid=" +
						cpPayData.getSid() +
						"&hasAlipay=1"+
						"&noLogin=" +
						cpPayData.getNoLogin()
						+
						"&channelId=" + SharedPrefsHelper.getAdKey(this)));
		
		
       
        // The progress dialog is created once with the first progress value and shown again on
        // every update. It is dismissed at 100 unless the activity is already finishing.
        webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(PayWebActivity.this, newProgress, true);
				}
				progressDialog.show();
				progressDialog.setMessage(newProgress + "");
				if (newProgress == 100 && !PayWebActivity.this.isFinishing()) {
					progressDialog.dismiss();
				}
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}
		});
       
        CookieManager.getInstance().setAcceptCookie(true);  
		// URL changes inside the page are routed through this client, so it decides which pages
		// may reach the "fee" bridge.
		webView.setWebViewClient(new WebViewClient() {

			public void onPageFinished(WebView view, String url) {

				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			// On a load error the side views are shown and a local error page from the app assets
			// replaces the pay page in the same view.
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				DebugLog.logInfo(TAG, errorCode + "");
				id_payweb_viewleft.setVisibility(View.VISIBLE);
				id_payweb_viewright.setVisibility(View.VISIBLE);
				view.loadUrl("file:///android_asset/html/nerworkError.html");

			};

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.e(TAG, "访问的url地址：" + url);
				if (parseScheme(url)) {
					try {
						Uri.parse(url);
						Intent intent = Intent.parseUri(url,
								Intent.URI_INTENT_SCHEME);
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.setComponent(null);
						startActivityForResult(intent, 2000);
					} catch (Exception e) {
					}
				} else {
					// the pay bridge is there for the pay server's own pages only
					if (url.startsWith("https://sdk.paysdk.example/")) {
						view.addJavascriptInterface(new JsObj(), "fee");
					} else {
						view.removeJavascriptInterface("fee");
					}
					view.loadUrl(url);
				}
				return true;
			}
		});
		// Makes the bridge available to the first page loaded from the pay URL built above.
		webView.addJavascriptInterface(new JsObj(), "fee");
	}

	/**
	 * Handles the text results passed from JsObj.alipayWap. Like mHandler, it maps status codes to
	 * the callback and finishes the activity. Returning false lets the Handler's own handleMessage
	 * run afterwards.
	 */
	Handler urlHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 1) {
				switch (msg.what) {
				case SDK_PAY_FLAG: {

					String resultInfo = (String) msg.obj;
					// Takes the four characters after "resultStatus=". For example,
					// "resultStatus=6001;memo=" gives "6001". A string without that key starts at
					// index 12 and ends at 16, which slices other text or throws if the string is
					// shorter than that.
					String resultStatus = resultInfo.substring(resultInfo.indexOf("resultStatus=") + 13,
							resultInfo.lastIndexOf("resultStatus=") + 17);
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						finish();
						Bundle bundle = new Bundle();
						bundle.putString("userPayResult", "成功发起充值请求(充值结果以服务端为准)");
						gamePayInfoCallBack.onSuccess(bundle);
					} else {
						// 判断resultStatus 为非“9000”则代表可能支付失败
						int result = Integer.parseInt(resultStatus);
						if (result == 4000) {
							gamePayInfoCallBack.onFailture(0, "支付失败");
						} else if (result == 5000) {
							gamePayInfoCallBack.onFailture(0, "支付重复请求");
						} else if (result == 6001) {
							gamePayInfoCallBack.onFailture(0, "取消支付");
						} else if (result == 6002) {
							gamePayInfoCallBack.onFailture(0, "网络连接出错");
						} else if (result == 6004) {
							gamePayInfoCallBack.onFailture(0, "支付可能出错，支付结果以服务器端为准");
						} else {
							gamePayInfoCallBack.onFailture(0, "支付出错");
						}
						finish();
					}
					break;
				}
				default:
					break;
				}
			}

			return false;
		}
	});

	/**
	 * Stores the receiver for this screen's results in the static field shared by all instances.
	 */
	public static void setGamePayInfoCallBack(
			SdkResultCallBack gamePayInfoCallBackPar) {
		gamePayInfoCallBack = gamePayInfoCallBackPar;
	}

	public void getGamePayInfo() {
	}

	

	/**
	 * A URL counts as an app launch when it contains "platformapi/startApp" anywhere, including
	 * its query.
	 */
	public 	boolean parseScheme(String url) {
		return url.contains("platformapi/startApp");
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		DebugLog.logInfo(TAG, "==============onActivityResult: " + resultCode);
		if (requestCode == 1000) {
			id_payweb_back.setVisibility(View.INVISIBLE);
		} 
	}

	/**
	 * Exposed to page JavaScript under the name "fee". The WebView calls these methods on its own
	 * background thread, not the UI thread.
	 */
	class JsObj {
		@JavascriptInterface
		public void wxpay(String obj) {
			DebugLog.logInfo(TAG, "==========wxpay: " + obj);
		}

		@JavascriptInterface
		public void dialogClose() {
			finish();
		}

		@JavascriptInterface
		public void alipay(final String payInfo) {
			Runnable payRunnable = new Runnable() {

				@Override
				public void run() {
					// 构造PayTask 对象
					PayTask alipay = new PayTask(PayWebActivity.this);
					// 调用支付接口，获取支付结果
					Map<String, String> result = alipay.payV2(payInfo, true);
					DebugLog.logInfo("msp", result.toString());
					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = result;
					mHandler.sendMessage(msg);
				}
			};

			Thread payThread = new Thread(payRunnable);
			payThread.start();
		}

		@JavascriptInterface
		public void checkWx(int payResult, String orderId, String payWayName, String amount) {
			DebugLog.logInfo(TAG, "payResult: " + payResult + "-" + orderId + "-" + payWayName + "-" + amount);
			if (payResult == 0) {
				gamePayInfoCallBack.onFailture(0, "支付失败");
			} else if (payResult == 1) {
				DCTrackingPoint.paymentSuccess(orderId, Double.parseDouble(amount), "CNY", payWayName);
				Bundle bundle = new Bundle();
				bundle.putString("userPayResult", "支付成功");
				gamePayInfoCallBack.onSuccess(bundle);
			}
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			finish();
		}

		@JavascriptInterface
		public void ipaynow(final String url) {
			if (!isWeixinAvilible(PayWebActivity.this)) {
				ToastUtil.showToast(PayWebActivity.this, "没有安装微信");

			} else {
				DebugLog.logInfo(TAG, "=========ipaynow: " + url);
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivityForResult(intent, 1000);
			}
		}

		@JavascriptInterface
		public void alipayWap(final String url) {
			DebugLog.logInfo(TAG, url);
			Message msg = new Message();
			msg.what = SDK_PAY_FLAG;
			msg.obj = url;
			urlHandler.sendMessage(msg);
		}

		@JavascriptInterface
		public void balence(final int payResult) {
			finish();
			ToastUtil.showToast(PayWebActivity.this, payResult == 0 ? "支付失败" : "支付成功");

			if (payResult == 0) {
				gamePayInfoCallBack.onFailture(0, "支付失败");
			} else if (payResult == 1) {
				Bundle bundle = new Bundle();
				bundle.putString("userPayResult", "支付成功");
				gamePayInfoCallBack.onSuccess(bundle);
			}
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == SharedPrefsHelper.getResourceId("id_payweb_back", "id",
				SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy())) {
			if (SharedPrefsHelper.getPayFromSettingActivity(this) == 1) {
				SharedPrefsHelper.setPayFromSettingActivity(this, 0);
				finish();
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

					}
				}).start();
			} else {
				SharedPrefsHelper.setPayFromSettingActivity(this, 2);
				finish();

			}
			gamePayInfoCallBack.onFailture(0, "取消支付");
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		DebugLog.logInfo(TAG, "============onConfigurationChanged: ");
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		DCTrackingAgent.pause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		SharedPrefsHelper.setPayWebActivity(PayWebActivity.this, false);
		if (SharedPrefsHelper.getPayFromSettingActivity(this) == 0) {
			SharedPrefsHelper.setTopSetting(PayWebActivity.this, true);
		} else {
			SharedPrefsHelper.setTopSetting(PayWebActivity.this, false);
		}
		
		Log.i(TAG, SharedPrefsHelper.getPayFromSettingActivity(this)+"=="+
		"onDestroy: "+SharedPrefsHelper.isTopSetting(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		DCTrackingAgent.resume(this);
		SharedPrefsHelper.setPayWebActivity(PayWebActivity.this, true);
		SharedPrefsHelper.setReloadPayFromPayWeb(PayWebActivity.this, 1);
	}

}
