/*
 * Runs a login window for the SDK. The window holds seven page layouts, and the code switches
 * between them by setting each page's visibility. Every clickable view goes to onClick, which
 * identifies a view by comparing its id against resource ids looked up by name at runtime. Each
 * login or verification path shows waitDialog, builds RequestParams, starts a
 * LoginWaitTimeoutThread and hands the request to RequestSender with a per-endpoint handler. Past
 * accounts live in hisUsernameLists as "name&type" strings, where type 0 is phone, 1 is tourist, 2
 * is WeChat and 3 is account. initData reloads that list on every onStart, and onStop writes it
 * back capped at ten entries. sdkResultCallBack is static and must be set through
 * setSdkResultCallBack before the user presses any login button.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dataeye.tracking.sdk.trackingAPI.DCTrackingAgent;
import com.meltavio.sdk.library.app.RequestSender;
import com.meltavio.sdk.library.app.SdkInit;
import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.http.RequestParams;
import com.meltavio.sdk.library.device.DeviceInfo;
import com.meltavio.sdk.library.utils.DebugLog;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;
import com.meltavio.mutisdk.library.util.ZipCodec;
import com.meltavio.sdk.library.widget.ProgressDialog;
import com.meltavio.sdk.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The activity is its own click listener, so every view registered in initEvent lands in the
 * single onClick dispatcher. Fields without an access modifier are package-private, so other
 * classes in this package that are handed this activity can read them.
 */
public class LoginSelectActivity extends Activity implements View.OnClickListener {
	String TAG = "LoginSelectActivity";
	/**
	 * Shared by all instances and set only through setSdkResultCallBack. The validation branches
	 * call onFailture on it without a null check, so it has to be assigned before any login button
	 * is pressed.
	 */
	static SdkResultCallBack sdkResultCallBack;
	/**
	 * Starts true. onBackPressed sets it to false, which makes the next onStop write home-finish 0
	 * and keep the login-page-active flag. onStop then resets it to true, so the state covers a
	 * single stop.
	 */
	boolean isHomeFinish = true;
	boolean isShowTouristAlert = true;
	/**
	 * Entry rows on page 1. Their visibility is decided in initView from the configured login
	 * kinds.
	 */
	private LinearLayout id_loginSelect_page1_quick, id_loginSelect_page1_phone, id_loginSelect_page1_wx,
			id_loginSelect_page1_more, id_loginselect_page2_ll_loginbyaccount;
	//第1页
	LinearLayout id_loginselect_login_page_1;
	/**
	 * Hidden at start. It is shown only when page 1 is reached from page 7, and tapping it returns
	 * to page 7.
	 */
	ImageView id_loginselect_page1_iv_back;
	//第2页
	private LinearLayout id_loginselect_login_page_2;
	private ImageView id_loginselect_page2_iv_back;
	//第3页
	private ImageView id_loginselect_page3_iv_eye_open, id_loginselect_page3_iv_eye_close,
			id_loginselect_page3_iv_back;
	private EditText id_loginselect_page3_et_username, id_loginselect_page3_et_psw;
	private Button id_loginselect_page3_btn_login;
	private TextView id_loginselect_page3_tv_findpsw;
	private LinearLayout id_loginselect_login_page_3;

	//第4页
	private ImageView id_loginselect_page4_iv_back;
	ImageView id_loginselect_page4_iv_reset;
	LinearLayout id_loginselect_login_page_4;
	private LinearLayout id_loginselect_page4_ll_toselectlogin;
	EditText id_loginselect_page4_et_phonenum;
	private Button id_loginselect_page4_btn_login;
	//第5页
	private ImageView id_loginselect_page5_iv_back;
	ImageView id_loginselect_page5_iv_reset;
	LinearLayout id_loginselect_login_page_5;
	TextView id_loginselect_page5_tv_phonenum;
	private EditText id_loginselect_page5_et_phonemsg;
	EditText id_loginselect_page5_et_setpsw;
	TextView id_loginselect_page5_tv_reacquire;
	private TextView id_loginselect_page5_tv_agree;
	private Button id_loginselect_page5_btn_registerandlogin;
	/**
	 * Created lazily the first time the page-5 reacquire link is tapped, then reused. onDestroy
	 * cancels it.
	 */
	PhoneRegisterCountDownTimer phoneRegisterTimeCount;
	//第6页
	LinearLayout id_loginselect_login_page_6;
	private ImageView id_loginselect_page6_iv_back;
	LinearLayout id_loginselect_page6_ll_pswlogin_part,
			id_loginselect_page6_ll_phonecodelogin_part;
	private LinearLayout id_loginselect_page6_ll_phonecodelogin_part_change,
			id_loginselect_page6_ll_pswlogin_part_change;
	TextView id_loginselect_page6_ll_phonecodelogin_part_phonenumshow,
			id_loginselect_page6_ll_phonecodelogin_part_reacquire,
			id_loginselect_page6_ll_pswlogin_part_phonenumshow;
	private EditText id_loginselect_page6_ll_phonecodelogin_part_input, id_loginselect_page6_ll_pswlogin_part_input;
	private TextView id_loginselect_page6_ll_pswlogin_part_findpsw;
	private Button id_loginselect_page6_ll_pswlogin_part_login;
	/**
	 * Created lazily on the first page-6 reacquire tap. onDestroy cancels it.
	 */
	PhoneLoginCountDownTimer phoneLoginTimeCount;
	//第7页
	TextView id_loginselect_page7_tv_changeaccount_text;
	private ListView id_loginselect_page7_lv_changeaccount_hisusernameshow;
	ImageView id_loginselect_page7_iv_changeaccount_icon;
	private ImageView id_loginselect_page7_iv_changeaccount_indicator;
	private Button id_loginselect_page7_btn_login;
	LinearLayout id_loginselect_login_page_7;
	private LinearLayout id_loginselect_page7_ll_toselectlogin, id_loginselect_page7_ll_changeaccount;
	/**
	 * Ordered history of "name&type" entries, with the most recent first (migration inserts at
	 * index 0 and onResume reads index 0 as the last account). The list is rebuilt from
	 * preferences in every onStart, so an instance read before onStart is null.
	 */
	List<String> hisUsernameLists;
	/**
	 * Set form of the history as stored in preferences. Each element is "index#entry" because a
	 * Set carries no order, and the index prefix lets initData rebuild the list order.
	 */
	private Set<String> hisUsernames;
	/**
	 * Built anew each time the page-7 change-account row is tapped.
	 */
	HistoricalUsernameAdapter historicalUsernameListAdapter;
	/**
	 * Inflated once in initView and reused as the content of every popup that initPopupWindow
	 * creates.
	 */
	private View historicalUsernameView;
	/**
	 * Recreated on each change-account tap and anchored under the page-7 account row.
	 */
	PopupWindow hisUsernamePop;
	Dialog hisUsernameDialog;
	private ListView historicalUsernames;
	//数据
	private boolean isFistJump;
	/**
	 * Created in onCreate. Each request method shows it only when it is not already showing, so
	 * back-to-back requests share one visible dialog.
	 */
	ProgressDialog waitDialog;
	/**
	 * Set when the page-4 login button is tapped. The register, code-reacquire and page-6 login
	 * requests all reuse it, so those pages depend on page 4 having been submitted first.
	 */
	String phoneNum;//手机号

	public void showPop(final View parent, final View view, int px, int py) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugLog.logInfo("生命周期", "onCreate");
		// The platform requires requestWindowFeature to be called before setContentView, so this
		// line must stay above the layout call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touching outside the dialog-sized window does not finish the activity, so the user
		// leaves only through a button, Back, or a completed login.
		setFinishOnTouchOutside(false);
		// Layout and view ids are looked up by resource name in the package of SdkInit's activity
		// rather than through a generated R class. A renamed resource therefore fails only at
		// runtime.
		setContentView(SharedPrefsHelper.getResourceId("hand_activity_login_select", "layout",
				SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));

		Display display = getWindowManager().getDefaultDisplay();

		WindowManager.LayoutParams lp = getWindow().getAttributes();

		//当前屏幕的宽高
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;
		DebugLog.logInfo("屏幕尺寸", "onCreate: " + height + "--" + width);
		// Sizes the window as a fraction of the screen. Branches are checked from the largest
		// thresholds down and the first one where both height and width qualify wins. For example,
		// 1440 high by 2560 wide takes this branch and gets 792 by 1408 pixels. A screen 1080 high
		// by 1700 wide fails the 1920 and 1770 width tests and lands in the 1670 branch at 0.6 by
		// 0.55. Anything below 160 by 140 falls to the final else branch.
		if (height >= 1440 && width >= 2400) {
			DebugLog.logInfo(TAG, "onCreate: " + height + "--" + width);
			lp.height = (int) (height * 0.55);
			lp.width = (int) (width * 0.55);
		} else if (height >= 1080 && width >= 1920) {

			DebugLog.logInfo(TAG, "onCreate: " + height + "--" + width);
			lp.height = (int) (height * 0.6);
			lp.width = (int) (width * 0.55);
		} else if (height >= 1080 && width >= 1770) {

			lp.height = (int) (height * 0.62);
			lp.width = (int) (width * 0.55);
		} else if (height >= 1080 && width >= 1670) {

			Log.i(TAG, "onCreate: ================");
			lp.height = (int) (height * 0.6);
			lp.width = (int) (width * 0.55);
		} else if (height >= 1080 && width >= 1600) {
			lp.height = (int) (height * 0.6);
			lp.width = (int) (width * 0.55);
		} else if (height >= 720 && width >= 1200) {

			DebugLog.logInfo(TAG, "onCreate: " + height + "--" + width);
			lp.height = (int) (height * 0.62);
			lp.width = (int) (width * 0.6);
		} else if (height >= 720 && width >= 1100) {

			lp.height = (int) (height * 0.5);
			lp.width = (int) (width * 0.6);
		} else if (height >= 720 && width >= 1000) {
			lp.height = (int) (height * 0.54);
			lp.width = (int) (width * 0.6);
		} else if (height >= 700 && width >= 900) {

			DebugLog.logInfo(TAG, "onCreate: " + height + "--" + width);
			lp.height = (int) (height * 0.58);
			lp.width = (int) (width * 0.6);
		} else if (height >= 500 && width >= 900) {
			lp.height = (int) (height * 0.55);
			lp.width = (int) (width * 0.5);
		} else if (height >= 470 && width >= 790) {

			lp.height = (int) (height * 0.7);
			lp.width = (int) (width * 0.6);
		} else if (height >= 160 && width >= 140) {

			DebugLog.logInfo(TAG, "onCreate: " + height + "--" + width);
			lp.height = (int) (height * 0.7);
			lp.width = (int) (width * 0.7);
		} else {
			DebugLog.logInfo(TAG, "onCreate: " + height + "--" + width);
			lp.height = (int) (height * 0.62);
			lp.width = (int) (width * 0.6);
		}

		lp.alpha = 1.0f; // 设置本身透明度
		lp.dimAmount = 0.0f; // 设置阴影透明度  0- 1.0  越大越是阴影
		// The size, alpha and dim values take effect only when written back with setAttributes.
		// Changing lp alone does nothing.
		getWindow().setAttributes(lp);
		getWindow().setGravity(Gravity.CENTER);

		waitDialog = new ProgressDialog(this, 0, false, 0);
		// Arms the one-time "show last account" behaviour. onResume checks this flag, shows page 7
		// once and then clears it.
		SharedPrefsHelper.setShowLastAccount(SdkInit.getSdkInitActivtiy(), true);
		// initView finds views and wires listeners only. The history list it depends on is loaded
		// later, in onStart through initData, before onResume reads it.
		initView();//初始化

	}

	@Override
	protected void onDestroy() {

		// Cancelling both timers keeps CountDownTimer callbacks from firing into this finished
		// activity after it is destroyed.
		super.onDestroy();
		DebugLog.logInfo("生命周期", "onDestroy");
		if (phoneRegisterTimeCount != null) {
			phoneRegisterTimeCount.cancel();
		}
		if (phoneLoginTimeCount != null) {
			phoneLoginTimeCount.cancel();
		}
		// Every destroy path resets the home-finish preference to 0, even after onStop has written
		// 1.
		SharedPrefsHelper.setHomeFinish(this, 0);
	}

	@Override
	protected void onStart() {
		super.onStart();
		DebugLog.logInfo("生命周期", "onStart");

		// Runs on every start, including a return from HelpActivity, so the history list is
		// rebuilt from preferences each time and not kept in memory.
		initData();
		// When the stored login-page-active flag is false, BlankActivity is launched on top of
		// this activity.
		if (!SharedPrefsHelper.isLoginPageActive(this)) {
			startActivity(new Intent(LoginSelectActivity.this, BlankActivity.class));
		}

	}

	/**
	 * 当前程序是否在前台
	 */
	public boolean isAppOnForeground() {

		// Reports whether a running process named after the SDK activity's package has
		// IMPORTANCE_FOREGROUND. It returns false when the system gives back no process list or
		// when no process matches.
		ActivityManager activityManager = (ActivityManager) SdkInit.getSdkInitActivtiy().getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = SdkInit.getSdkInitActivtiy().getApplicationContext().getPackageName();

		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null)
			return false;

		for (final ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName) && appProcess.importance
					== ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}

		return false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		DebugLog.logInfo("生命周期", "onStop");
		// A normal stop clears the login-page-active flag. After Back, isHomeFinish is false and
		// the flag is left as it was.
		if (isHomeFinish) {
			SharedPrefsHelper.setLoginPageActive(this, false);
		}

		// The set is cleared and refilled from the list so the stored set mirrors the current list
		// order exactly.
		hisUsernames.clear();
		// 最多保留10个历史账号
		if (hisUsernameLists.size() > 10) {
			// Removes entries from the end, the oldest first, until ten remain, and deletes the
			// preference stored under each removed entry's key. For example, with 12 entries it
			// removes index 11 and then index 10.
			while (1 <= (hisUsernameLists.size() - 10)) {
				SharedPrefsHelper.removePref(this, hisUsernameLists.get((hisUsernameLists.size() - 1)));
				hisUsernameLists.remove((hisUsernameLists.size() - 1));
			}
		}

		for (int i = 0; i < hisUsernameLists.size(); i++) {
			// Prefixes each entry with its position, for example "0#player01&3". initData uses
			// this prefix to restore the order.
			hisUsernames.add(i + "#" + hisUsernameLists.get(i));
			DebugLog.logInfo(TAG, i + "#" + hisUsernameLists.get(i));
		}
		SharedPrefsHelper.setHisUsernameSet(this, hisUsernames);
		// Writes 1 after an ordinary stop and 0 after Back. The else branch also resets
		// isHomeFinish for the next stop.
		if (isHomeFinish) {
			SharedPrefsHelper.setHomeFinish(this, 1);
		} else {
			SharedPrefsHelper.setHomeFinish(this, 0);
			isHomeFinish = true;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The tracking agent is paused here and resumed in onResume so that its session follows
		// this activity's visibility.
		DCTrackingAgent.pause(this);
		DebugLog.logInfo("生命周期", "onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		DCTrackingAgent.resume(this);
		DebugLog.logInfo("生命周期", "onResume");
		// Page 7 appears only when three things hold: the one-time flag set in onCreate is on, no
		// token is stored, and at least one past account exists. All other pages are hidden so
		// that page 7 is the only one visible.
		if (SharedPrefsHelper.isShowLastAccount(this)) {
			if (TextUtils.isEmpty(SharedPrefsHelper.getToken(this)) && !hisUsernameLists.isEmpty()) {
				id_loginselect_login_page_7.setVisibility(View.VISIBLE);
				id_loginselect_login_page_1.setVisibility(View.INVISIBLE);
				id_loginselect_login_page_2.setVisibility(View.INVISIBLE);
				id_loginselect_login_page_3.setVisibility(View.INVISIBLE);
				id_loginselect_login_page_4.setVisibility(View.INVISIBLE);
				id_loginselect_login_page_5.setVisibility(View.INVISIBLE);
				id_loginselect_login_page_6.setVisibility(View.INVISIBLE);

				if (hisUsernameLists != null && hisUsernameLists.size() > 0) {
					String tempUsername = hisUsernameLists.get(0);
					DebugLog.logInfo(TAG, tempUsername);
					// Strips the type suffix after the last '&', so "player01&3" is displayed as
					// "player01". The suffix then selects the icon: 0 phone, 1 tourist, 2 WeChat,
					// 3 account.
					tempUsername = tempUsername.substring(0, tempUsername.lastIndexOf("&"));
					id_loginselect_page7_tv_changeaccount_text.setText(tempUsername);

					if (hisUsernameLists.get(0).endsWith("&0")) {
						id_loginselect_page7_iv_changeaccount_icon.setImageResource(
								SharedPrefsHelper.getResourceId("hand_login_account_icon_phone", "mipmap",
										SdkInit.getSdkInitActivtiy().getPackageName(),
										SdkInit.getSdkInitActivtiy()));
					} else if (hisUsernameLists.get(0).endsWith("&1")) {
						id_loginselect_page7_iv_changeaccount_icon.setImageResource(
								SharedPrefsHelper.getResourceId("hand_login_account_icon_tourist", "mipmap",
										SdkInit.getSdkInitActivtiy().getPackageName(),
										SdkInit.getSdkInitActivtiy()));
					} else if (hisUsernameLists.get(0).endsWith("&2")) {
						id_loginselect_page7_iv_changeaccount_icon.setImageResource(
								SharedPrefsHelper.getResourceId("hand_login_account_icon_wx", "mipmap",
										SdkInit.getSdkInitActivtiy().getPackageName(),
										SdkInit.getSdkInitActivtiy()));
					} else if (hisUsernameLists.get(0).endsWith("&3")) {
						id_loginselect_page7_iv_changeaccount_icon.setImageResource(
								SharedPrefsHelper.getResourceId("hand_login_account_icon_account", "mipmap",
										SdkInit.getSdkInitActivtiy().getPackageName(),
										SdkInit.getSdkInitActivtiy()));
					}
				}
				// Clearing the flag means later resumes, for example after returning from
				// HelpActivity, leave whatever page is current.
				SharedPrefsHelper.setShowLastAccount(this, false);
			}
		}
	}

	public static void setSdkResultCallBack(SdkResultCallBack sdkResultCallBack) {
		// The same callback is forwarded to RegisterActivity, so both activities report to one
		// listener.
		LoginSelectActivity.sdkResultCallBack = sdkResultCallBack;
		RegisterActivity.setSdkResultCallBack(sdkResultCallBack);
	}

	/**
	 * Page-3 login from the typed fields. An empty name or password is reported through the
	 * callback with code 0 and sends no request.
	 */
	public void doLoginByInputAccount() {
		String userName = id_loginselect_page3_et_username.getText().toString();
		String passWord = id_loginselect_page3_et_psw.getText().toString();
		if (TextUtils.isEmpty(userName)) {
			sdkResultCallBack.onFailture(0, "用户名不能为空");
		} else if (TextUtils.isEmpty(passWord)) {
			sdkResultCallBack.onFailture(0, "密码不能为空");
		} else {
			//请稍后
			if (waitDialog != null && !waitDialog.isShowing()) {
				waitDialog.show();
			}
			RequestParams mParams = new RequestParams();
			// This endpoint takes the lowercase key "appid", while the v1 endpoints take "appId".
			// Keys are sent exactly as written.
			mParams.put("appid", SharedPrefsHelper.getAppId(this) + "");
			mParams.put("channelId", SharedPrefsHelper.getAdKey(this));
			mParams.put("deviceId", SharedPrefsHelper.getDeviceId(this));
			mParams.put("sversion", DeviceInfo.getSdkVersion() + "");
			mParams.put("username", userName);
			mParams.put("password", passWord);
			mParams.put("integrateWx", SharedPrefsHelper.getUseWxSdk(this));
			Log.i(TAG, "onClick: " + SharedPrefsHelper.getAdKey(this));
			// A LoginWaitTimeoutThread is started next to every request in this class, each built
			// with this activity.
			new LoginWaitTimeoutThread(this).start();
			// AccountLoginHandler receives the typed name and password, so the response handling
			// has the credentials that were sent.
			RequestSender.sendRequest("https://api.gameservice.example/api/login", mParams,
					new AccountLoginHandler(this, userName, passWord));
		}
	}

	/**
	 * Sends the same tourist-login parameters as doTouristLogin but routes the response to
	 * QuickLoginHandler rather than LoginResultHandler.
	 */
	final void doTouristLoginIsShowAlert() {
		//请稍后
		if (waitDialog != null && !waitDialog.isShowing()) {
			waitDialog.show();
		}
		RequestParams mParams = new RequestParams();
		mParams.put("appId", SharedPrefsHelper.getAppId(this) + "");
		mParams.put("channelId", SharedPrefsHelper.getAdKey(this));
		mParams.put("deviceId", SharedPrefsHelper.getDeviceId(this));
		mParams.put("sversion", DeviceInfo.getSdkVersion() + "");
		mParams.put("integrateWx", SharedPrefsHelper.getUseWxSdk(this));
		new LoginWaitTimeoutThread(this).start();
		RequestSender.sendRequest("https://api.gameservice.example/api/v1/touristLogin", mParams,
				new QuickLoginHandler(this));
	}

	/**
	 * Requests a verification code for the given number. The type is "0" from the page-5 register
	 * reacquire link and "1" from the page-6 login reacquire link. Unlike the login calls, it
	 * sends neither deviceId nor sversion.
	 */
	public void doAcquirePhoneCode(String phoneNum, String type) {
		//请稍后
		if (waitDialog != null && !waitDialog.isShowing()) {
			waitDialog.show();
		}
		RequestParams mParams = new RequestParams();
		mParams.put("appId", SharedPrefsHelper.getAppId(this) + "");
		mParams.put("channelId", SharedPrefsHelper.getAdKey(this));
		mParams.put("mobile", phoneNum);
		mParams.put("code", type);
		new LoginWaitTimeoutThread(this).start();
		RequestSender.sendRequest("https://api.gameservice.example/api/v1/mobileLogin/getCode", mParams,
				new AcquirePhoneCodeCallback(this));
	}

	/**
	 * Called from the page-4 login button with the number just typed. PhoneIsExistsHandler
	 * receives that number, and its result decides the next page.
	 */
	public void doPhoneIsExists(String mPhoneNum) {
		//请稍后
		if (waitDialog != null && !waitDialog.isShowing()) {
			waitDialog.show();
		}
		RequestParams mParams = new RequestParams();
		mParams.put("appId", SharedPrefsHelper.getAppId(this) + "");
		mParams.put("channelId", SharedPrefsHelper.getAdKey(this));
		mParams.put("deviceId", SharedPrefsHelper.getDeviceId(this));
		mParams.put("mobile", mPhoneNum);
		new LoginWaitTimeoutThread(this).start();
		RequestSender.sendRequest("https://api.gameservice.example/api/v1/mobileLogin/isExists", mParams,
				new PhoneIsExistsHandler(this,
						mPhoneNum));
	}

	/**
	 * Registers the number in phoneNum with the page-5 code and new password. The checks run in
	 * order. An empty code fails first, then an empty password, then a password shorter than 6
	 * characters: "abc12" is rejected, "abc123" is sent.
	 */
	public void doPhoneRegisterAndLogin() {

		String phoneCode = id_loginselect_page5_et_phonemsg.getText().toString();
		String phonePsw = id_loginselect_page5_et_setpsw.getText().toString();
		if (TextUtils.isEmpty(phoneCode)) {
			sdkResultCallBack.onFailture(0, "验证码不能为空");
		} else if (TextUtils.isEmpty(phonePsw)) {
			sdkResultCallBack.onFailture(0, "密码不能为空");
		} else if (phonePsw.length() < 6) {
			sdkResultCallBack.onFailture(0, "密码不能少于6位");
		} else {
			//请稍后
			if (waitDialog != null && !waitDialog.isShowing()) {
				waitDialog.show();
			}
			RequestParams mParams = new RequestParams();
			mParams.put("appId", SharedPrefsHelper.getAppId(this) + "");
			mParams.put("channelId", SharedPrefsHelper.getAdKey(this));
			mParams.put("deviceId", SharedPrefsHelper.getDeviceId(this));
			mParams.put("sversion", DeviceInfo.getSdkVersion() + "");
			mParams.put("mobile", phoneNum);
			mParams.put("code", phoneCode);
			mParams.put("passWord", phonePsw);
			mParams.put("integrateWx", SharedPrefsHelper.getUseWxSdk(this));
			new LoginWaitTimeoutThread(this).start();
			RequestSender.sendRequest("https://api.gameservice.example/api/v1/mobileLogin/mobileReg", mParams,
					new PhoneRegisterHandler(this,
							phonePsw));
		}
	}

	/**
	 * Logs a phone number in. loginType "0" sends a verification code and "1" sends a password,
	 * and both go under the "code" key. Any other loginType sends neither "code" nor "loginType".
	 * loginType must not be null because equals is called on it.
	 */
	public void doPhoneLoginByPsw(String mPhoneNum, String loginPhoneCode, String loginType) {
		//请稍后
		if (waitDialog != null && !waitDialog.isShowing()) {
			waitDialog.show();
		}
		RequestParams mParams = new RequestParams();
		mParams.put("appId", SharedPrefsHelper.getAppId(this) + "");
		mParams.put("channelId", SharedPrefsHelper.getAdKey(this));
		mParams.put("deviceId", SharedPrefsHelper.getDeviceId(this));
		mParams.put("sversion", DeviceInfo.getSdkVersion() + "");
		mParams.put("integrateWx", SharedPrefsHelper.getUseWxSdk(this));
		mParams.put("mobile", mPhoneNum);
		if (loginType.equals("0")) {
			mParams.put("code", loginPhoneCode);
			mParams.put("loginType", loginType);
		} else if (loginType.equals("1")) {
			mParams.put("code", loginPhoneCode);
			mParams.put("loginType", loginType);
		}
		new LoginWaitTimeoutThread(this).start();
		RequestSender.sendRequest("https://api.gameservice.example/api/v1/mobileLogin/login", mParams,
				new PhoneLoginHandler(this, loginType,
						mPhoneNum, loginPhoneCode));
	}

	/**
	 * Opens HelpActivity with the "serviceItem" extra, from the page-5 agreement link.
	 */
	public void doAgreeServiceItem() {
		Intent intent = new Intent(LoginSelectActivity.this, HelpActivity.class);
		intent.putExtra("intent", "serviceItem");
		startActivity(intent);
	}

	/**
	 * Re-login for a stored WeChat account. "code" is sent empty and the stored refresh token is
	 * sent in its place. The app secret is taken from preferences through ZipCodec.decode before
	 * sending.
	 */
	private void doWxLogin() {
		//请稍后
		if (waitDialog != null && !waitDialog.isShowing()) {
			waitDialog.show();
		}
		RequestParams mParams = new RequestParams();
		mParams.put("appid", SharedPrefsHelper.getAppId(this) + "");
		mParams.put("wxAppId", SharedPrefsHelper.getWxId(this));
		mParams.put("wxAppSecret", ZipCodec.decode(SharedPrefsHelper.getWxKey(this)));
		mParams.put("channelId", SharedPrefsHelper.getAdKey(this));
		mParams.put("deviceId", SharedPrefsHelper.getDeviceId(this));
		mParams.put("sversion", DeviceInfo.getSdkVersion() + "");
		mParams.put("code", "");
		mParams.put("refToken", SharedPrefsHelper.getWxRefreshToken(this));
		new LoginWaitTimeoutThread(this).start();
		// WeChatLoginHandler is given the main looper.
		RequestSender.sendRequest("https://api.gameservice.example/api/wxlogin", mParams, new WeChatLoginHandler(this,
				getMainLooper()));
	}

	/**
	 * Tourist login used by page 7 for a saved tourist account and by page 1 when no alert is
	 * configured. It sends only device and app identifiers and no stored credential.
	 */
	private void doTouristLogin() {
		//请稍后
		if (waitDialog != null && !waitDialog.isShowing()) {
			waitDialog.show();
		}
		RequestParams mParams = new RequestParams();
		mParams.put("appId", SharedPrefsHelper.getAppId(this) + "");
		mParams.put("channelId", SharedPrefsHelper.getAdKey(this));
		mParams.put("deviceId", SharedPrefsHelper.getDeviceId(this));
		mParams.put("sversion", DeviceInfo.getSdkVersion() + "");
		mParams.put("integrateWx", SharedPrefsHelper.getUseWxSdk(this));
		new LoginWaitTimeoutThread(this).start();
		RequestSender.sendRequest("https://api.gameservice.example/api/v1/touristLogin", mParams,
				new LoginResultHandler(this));
	}

	/**
	 * Logs in with a saved account from page 7. There is no emptiness check here, because the
	 * page-7 caller sends only when the decoded password is not empty.
	 */
	private void doAccountLogin(String username, String passWord) {
		//请稍后
		if (waitDialog != null && !waitDialog.isShowing()) {
			waitDialog.show();
		}
		RequestParams mParams = new RequestParams();
		mParams.put("appid", SharedPrefsHelper.getAppId(this) + "");
		mParams.put("username", username);
		mParams.put("password", passWord);
		mParams.put("channelId", SharedPrefsHelper.getAdKey(this));
		mParams.put("deviceId", SharedPrefsHelper.getDeviceId(this));
		mParams.put("sversion", DeviceInfo.getSdkVersion() + "");
		mParams.put("integrateWx", SharedPrefsHelper.getUseWxSdk(this));
		new LoginWaitTimeoutThread(this).start();
		RequestSender.sendRequest("https://api.gameservice.example/api/login", mParams,
				new SavedAccountLoginHandler(this, username,
						passWord));

	}

	// 初始化控件
	@SuppressWarnings("deprecation")
	public void initView() {
		// Resolves every view by resource name, then starts with page 1 visible and pages 2 to 7
		// invisible. onResume may swap to page 7 afterwards. All findViewById calls must finish
		// before initEvent registers listeners on these fields.
		id_loginselect_login_page_1 = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_login_page_1", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_login_page_2 = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_login_page_2", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_login_page_3 = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_login_page_3", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_login_page_4 = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_login_page_4", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_login_page_5 = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_login_page_5", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_login_page_6 = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_login_page_6", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_login_page_7 = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_login_page_7", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));

		id_loginselect_login_page_1.setVisibility(View.VISIBLE);
		id_loginselect_login_page_2.setVisibility(View.INVISIBLE);
		id_loginselect_login_page_3.setVisibility(View.INVISIBLE);
		id_loginselect_login_page_4.setVisibility(View.INVISIBLE);
		id_loginselect_login_page_5.setVisibility(View.INVISIBLE);
		id_loginselect_login_page_6.setVisibility(View.INVISIBLE);
		id_loginselect_login_page_7.setVisibility(View.INVISIBLE);

		//第1页
		id_loginselect_page1_iv_back = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page1_iv_back", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		// Hidden because page 1 is the first page. The page-7 "other login" link makes it visible.
		id_loginselect_page1_iv_back.setVisibility(View.INVISIBLE);

		id_loginSelect_page1_quick = findViewById(
				SharedPrefsHelper.getResourceId("id_loginSelect_page1_quick", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginSelect_page1_phone = findViewById(
				SharedPrefsHelper.getResourceId("id_loginSelect_page1_phone", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginSelect_page1_wx = findViewById(
				SharedPrefsHelper.getResourceId("id_loginSelect_page1_wx", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginSelect_page1_more = findViewById(
				SharedPrefsHelper.getResourceId("id_loginSelect_page1_more", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));

		//第2页
		id_loginselect_page2_ll_loginbyaccount = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page2_ll_loginbyaccount", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page2_iv_back = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page2_iv_back", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		//第3页
		id_loginselect_page3_iv_back = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page3_iv_back", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page3_et_username = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page3_et_username", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page3_et_psw = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page3_et_psw", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page3_tv_findpsw = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page3_tv_findpsw", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		// Adds the underline flag on top of the existing paint flags so that the other flags are
		// kept.
		id_loginselect_page3_tv_findpsw.setPaintFlags(id_loginselect_page3_tv_findpsw.getPaintFlags() |
				Paint.UNDERLINE_TEXT_FLAG);
		id_loginselect_page3_btn_login = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page3_btn_login", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page3_iv_eye_close = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page3_iv_eye_close", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page3_iv_eye_open = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page3_iv_eye_open", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		//第4页
		id_loginselect_page4_iv_back = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page4_iv_back", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));

		id_loginselect_page4_et_phonenum = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page4_et_phonenum", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));

		id_loginselect_page4_iv_reset = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page4_iv_reset", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		// Hidden at start. Only the reset click handler uses this view in this class.
		id_loginselect_page4_iv_reset.setVisibility(View.INVISIBLE);
		id_loginselect_page4_btn_login = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page4_btn_login", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page4_ll_toselectlogin = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page4_ll_toselectlogin", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));

		//第5页
		id_loginselect_page5_iv_back = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page5_iv_back", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page5_tv_phonenum = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page5_tv_phonenum", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page5_et_phonemsg = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page5_et_phonemsg", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page5_tv_reacquire = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page5_tv_reacquire", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));

		id_loginselect_page5_et_setpsw = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page5_et_setpsw", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page5_btn_registerandlogin = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page5_btn_registerandlogin", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page5_tv_agree = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page5_tv_agree", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page5_iv_reset = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page5_iv_reset", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page5_iv_reset.setVisibility(View.INVISIBLE);
		//第6页
		id_loginselect_page6_iv_back = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page6_iv_back", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page6_ll_phonecodelogin_part = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page6_ll_phonecodelogin_part", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page6_ll_phonecodelogin_part_change = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page6_ll_phonecodelogin_part_change", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page6_ll_phonecodelogin_part_phonenumshow = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page6_ll_phonecodelogin_part_phonenumshow",
						"id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page6_ll_phonecodelogin_part_input = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page6_ll_phonecodelogin_part_input", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page6_ll_phonecodelogin_part_reacquire = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page6_ll_phonecodelogin_part_reacquire", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page6_ll_pswlogin_part = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page6_ll_pswlogin_part", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page6_ll_pswlogin_part_change = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page6_ll_pswlogin_part_change", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page6_ll_pswlogin_part_phonenumshow = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page6_ll_pswlogin_part_phonenumshow", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page6_ll_pswlogin_part_input = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page6_ll_pswlogin_part_input", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page6_ll_pswlogin_part_findpsw = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page6_ll_pswlogin_part_findpsw", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page6_ll_pswlogin_part_findpsw.setPaintFlags(
				id_loginselect_page6_ll_pswlogin_part_findpsw.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		id_loginselect_page6_ll_pswlogin_part_login = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page6_ll_pswlogin_part_login", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));

		//第7页
		id_loginselect_page7_iv_changeaccount_icon = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page7_iv_changeaccount_icon", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page7_tv_changeaccount_text = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page7_tv_changeaccount_text", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page7_ll_changeaccount = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page7_ll_changeaccount", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page7_iv_changeaccount_indicator = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page7_iv_changeaccount_indicator",
						"id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page7_btn_login = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page7_btn_login", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page7_ll_toselectlogin = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page7_ll_toselectlogin", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));
		id_loginselect_page7_lv_changeaccount_hisusernameshow = findViewById(
				SharedPrefsHelper.getResourceId("id_loginselect_page7_lv_changeaccount_hisusernameshow",
						"id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy()));

		// Two configuration strings decide the page-1 entries. When both are empty, all four rows
		// show. When the first kind is set, it is a comma list where "1" is quick, "2" is phone
		// and "3" is WeChat, and any other token is ignored. The "more" row shows only when the
		// second kind is also set. When only the second kind is set, neither branch runs and the
		// rows keep their layout visibility.
		String firstSdk = SharedPrefsHelper.getSelectLoginFirstKind(this);
		String secondSdk = SharedPrefsHelper.getSelectLoginSecondKind(this);

		if (TextUtils.isEmpty(firstSdk) && TextUtils.isEmpty(secondSdk)) {
			id_loginSelect_page1_more.setVisibility(View.VISIBLE);
			id_loginSelect_page1_quick.setVisibility(View.VISIBLE);
			id_loginSelect_page1_phone.setVisibility(View.VISIBLE);
			id_loginSelect_page1_wx.setVisibility(View.VISIBLE);
		} else {
			if (TextUtils.isEmpty(secondSdk) && !TextUtils.isEmpty(firstSdk)) {
				id_loginSelect_page1_more.setVisibility(View.GONE);
				String[] showNum;
				// For example, "1,3" hides all three rows first and then shows quick and WeChat. A
				// token with spaces, such as " 3", matches nothing.
				showNum = firstSdk.split(",");
				id_loginSelect_page1_quick.setVisibility(View.GONE);
				id_loginSelect_page1_phone.setVisibility(View.GONE);
				id_loginSelect_page1_wx.setVisibility(View.GONE);

				if (showNum.length > 0) {
					for (int i = 0; i < showNum.length; i++) {
						if (showNum[i].equals("1")) {
							id_loginSelect_page1_quick.setVisibility(View.VISIBLE);
						} else if (showNum[i].equals("2")) {
							id_loginSelect_page1_phone.setVisibility(View.VISIBLE);
						} else if (showNum[i].equals("3")) {
							id_loginSelect_page1_wx.setVisibility(View.VISIBLE);
						}
					}
				}
			} else if (!TextUtils.isEmpty(secondSdk) && !TextUtils.isEmpty(firstSdk)) {
				id_loginSelect_page1_more.setVisibility(View.VISIBLE);
				String[] showNum;
				showNum = firstSdk.split(",");
				id_loginSelect_page1_quick.setVisibility(View.GONE);
				id_loginSelect_page1_phone.setVisibility(View.GONE);
				id_loginSelect_page1_wx.setVisibility(View.GONE);

				if (showNum.length > 0) {
					for (int i = 0; i < showNum.length; i++) {
						if (showNum[i].equals("1")) {
							id_loginSelect_page1_quick.setVisibility(View.VISIBLE);
						} else if (showNum[i].equals("2")) {
							id_loginSelect_page1_phone.setVisibility(View.VISIBLE);
						} else if (showNum[i].equals("3")) {
							id_loginSelect_page1_wx.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		}
		DebugLog.logInfo("test2", firstSdk + "=========" + secondSdk);
		// The popup content is inflated once with SdkInit's activity as context and is never
		// attached to a parent here. Each popup built by initPopupWindow reuses this same view.
		historicalUsernameView = LayoutInflater.from(SdkInit.getSdkInitActivtiy())
				.inflate(SharedPrefsHelper.getResourceId("hand_layout_listview_pop", "layout",SdkInit
						.getSdkInitActivtiy().getPackageName(),SdkInit.getSdkInitActivtiy()), null);
		historicalUsernames = historicalUsernameView.findViewById(
				SharedPrefsHelper.getResourceId("id_layoutlistviewpop_lv", "id",SdkInit
						.getSdkInitActivtiy().getPackageName(),SdkInit.getSdkInitActivtiy()));
		initEvent();
	}

	public void initEvent() {

		//第1页
		id_loginselect_page1_iv_back.setOnClickListener(this);
		id_loginSelect_page1_quick.setOnClickListener(this);
		id_loginSelect_page1_phone.setOnClickListener(this);
		id_loginSelect_page1_wx.setOnClickListener(this);
		id_loginSelect_page1_more.setOnClickListener(this);

		//第2页
		id_loginselect_page2_iv_back.setOnClickListener(this);
		id_loginselect_page2_ll_loginbyaccount.setOnClickListener(this);

		//第3页
		id_loginselect_page3_iv_back.setOnClickListener(this);
		id_loginselect_page3_et_username.setOnClickListener(this);
		id_loginselect_page3_et_psw.setOnClickListener(this);
		id_loginselect_page3_tv_findpsw.setOnClickListener(this);
		id_loginselect_page3_btn_login.setOnClickListener(this);
		id_loginselect_page3_iv_eye_close.setOnClickListener(this);
		id_loginselect_page3_iv_eye_open.setOnClickListener(this);

		//第4页
		id_loginselect_page4_iv_back.setOnClickListener(this);
		// The page-4 number field has a text watcher rather than a click action.
		// PhoneNumTextWatcher is given the field it watches.
		id_loginselect_page4_et_phonenum.addTextChangedListener(
				new PhoneNumTextWatcher(this,id_loginselect_page4_et_phonenum));
		id_loginselect_page4_iv_reset.setOnClickListener(this);
		id_loginselect_page4_btn_login.setOnClickListener(this);
		id_loginselect_page4_ll_toselectlogin.setOnClickListener(this);

		//第5页
		id_loginselect_page5_iv_back.setOnClickListener(this);
		id_loginselect_page5_et_phonemsg.setOnClickListener(this);
		id_loginselect_page5_tv_reacquire.setOnClickListener(this);
		// The page-5 password field is observed through PasswordTextWatcher, constructed with this
		// activity and the field.
		id_loginselect_page5_et_setpsw.addTextChangedListener(
				new PasswordTextWatcher(this,id_loginselect_page5_et_setpsw));
		id_loginselect_page5_btn_registerandlogin.setOnClickListener(this);
		id_loginselect_page5_tv_agree.setOnClickListener(this);
		id_loginselect_page5_iv_reset.setOnClickListener(this);

		//第6页
		id_loginselect_page6_iv_back.setOnClickListener(this);
		id_loginselect_page6_ll_phonecodelogin_part_change.setOnClickListener(this);
		id_loginselect_page6_ll_phonecodelogin_part_input.setOnClickListener(this);
		id_loginselect_page6_ll_phonecodelogin_part_reacquire.setOnClickListener(this);
		id_loginselect_page6_ll_pswlogin_part_change.setOnClickListener(this);
		id_loginselect_page6_ll_pswlogin_part_input.setOnClickListener(this);
		id_loginselect_page6_ll_pswlogin_part_findpsw.setOnClickListener(this);
		id_loginselect_page6_ll_pswlogin_part_login.setOnClickListener(this);
		// Page 6 opens in verification-code mode. The two change links swap between this part and
		// the password part.
		id_loginselect_page6_ll_phonecodelogin_part.setVisibility(View.VISIBLE);
		id_loginselect_page6_ll_pswlogin_part.setVisibility(View.INVISIBLE);
		//第7页
		id_loginselect_page7_ll_changeaccount.setOnClickListener(this);
		id_loginselect_page7_btn_login.setOnClickListener(this);
		id_loginselect_page7_ll_toselectlogin.setOnClickListener(this);
	}

	/**
	 * Rebuilds hisUsernameLists in two stages: a one-time migration from older storage, then the
	 * ordered restore of the "index#entry" set. Migrated entries come first and restored entries
	 * are appended after them.
	 */
	public void initData() {

		//读配置里选中的历史登录号
		hisUsernameLists = new ArrayList<String>();//list集合存手机、临时、微信、渠道登录过的账号
		hisUsernames = SharedPrefsHelper.getHisUsernameSet(this);//set集合存手机、临时、微信、渠道登录过的账号
		// Migration runs while the first-launch flag is set. Each old history name becomes an
		// account entry with "&3" appended.
		if (SharedPrefsHelper.isFirstLaunchNewVer(this)) {
			Set<String> accountNames = SharedPrefsHelper.getHistoryUsernames(this);
			//存储账号

			if (accountNames != null && !accountNames.isEmpty()) {
				Iterator<String> iterator = accountNames.iterator();
				while (iterator.hasNext()) {
					String username = iterator.next();
					hisUsernameLists.add(username + "&3");
				}
			}
			// A legacy saved username and password are re-stored under the key "name&3" and moved
			// to the front of the list, so the last-used account stays first. A duplicate already
			// present is removed before the front insert.
			String spUsername = SharedPrefsHelper.getUsername(this);
			String sppassword = SharedPrefsHelper.getPassword(this);
			if (!TextUtils.isEmpty(spUsername) && !TextUtils.isEmpty(sppassword)) {
				SharedPrefsHelper.saveEncryptedValue(this, spUsername + "&3", sppassword);
				if (hisUsernameLists.isEmpty()) {
					hisUsernameLists.add(spUsername + "&3");
				} else {
					if (hisUsernameLists.contains(spUsername + "&3")) {
						hisUsernameLists.remove(spUsername + "&3");
					}
					hisUsernameLists.add(0, spUsername + "&3");
				}
			}
			// Clearing the flag and blanking the legacy username and password means this block
			// runs at most once per install.
			SharedPrefsHelper.setFirstLaunchNewVer(this, false);
			SharedPrefsHelper.setUsername(this, "");
			SharedPrefsHelper.setPassword(this, "");

		}
		if (hisUsernames != null && !hisUsernames.isEmpty()) {
			// 每项格式为 "序号#账号"
			String[] ordered = new String[10];
			// Each element is "index#entry", for example "1#player02&0". split gives the index and
			// substring(2) skips one digit and '#'. This relies on indices being a single digit,
			// which holds because onStop caps the list at ten entries (0 to 9).
			for (String s : hisUsernames) {
				String[] split = s.split("#");
				String entry = s.substring(2, s.length());
				ordered[Integer.parseInt(split[0])] = entry;
			}

			// Copies the slots in index order and stops at the first empty slot. With slots 0 and
			// 1 filled and slot 2 empty, only two entries are added.
			for (int i = 0; i < ordered.length; i++) {
				if (!TextUtils.isEmpty(ordered[i])) {
					hisUsernameLists.add(ordered[i]);
				} else {
					break;
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the window but marks it as not a home finish, so onStop writes 0, keeps the
		// login-page-active flag and then resets isHomeFinish.
		SharedPrefsHelper.setHomeFinish(this, 0);
		isHomeFinish = false;
		finish();
	}

	@Override
	public void onClick(View v) {
		// Each block below is an independent if, not else-if, and looks the id up by name again.
		// Every test runs on every click, and the blocks whose id matches the view run their
		// actions.
		if (v.getId() == SharedPrefsHelper.getResourceId("id_loginSelect_page1_quick", "id",
				SdkInit.getSdkInitActivtiy().getPackageName(),
				SdkInit.getSdkInitActivtiy())) {//快速游戏

			// Without the alert setting, the tourist request goes out at once. Otherwise a
			// confirmation dialog is built, and its two buttons get listeners that hold this
			// activity and the dialog.
			if (!SharedPrefsHelper.isDoShowAlert(this)) {
				doTouristLogin();
			} else {
				final Dialog dialog = new Dialog(LoginSelectActivity.this,
						SharedPrefsHelper.getResourceId("hand_WaitProgressDialog", "style",
								SdkInit.getSdkInitActivtiy().getPackageName(),
								SdkInit.getSdkInitActivtiy()));
				//加载布局
				View view = LayoutInflater.from(SdkInit.getSdkInitActivtiy())
						.inflate(SharedPrefsHelper.getResourceId("hand_layout_touristalert", "layout",
								SdkInit.getSdkInitActivtiy().getPackageName(),
								SdkInit.getSdkInitActivtiy()), null);

				Button id_layout_touristalert_quick_false = view.findViewById(
						SharedPrefsHelper.getResourceId("id_layout_touristalert_quick_false", "id",
								SdkInit.getSdkInitActivtiy().getPackageName(),
								SdkInit.getSdkInitActivtiy()));
				id_layout_touristalert_quick_false
						.setOnClickListener(new TouristAlertCancelListener(this, dialog));

				Button id_layout_touristalert_quick_true = view.findViewById(
						SharedPrefsHelper.getResourceId("id_layout_touristalert_quick_true", "id",
								SdkInit.getSdkInitActivtiy().getPackageName(),
								SdkInit.getSdkInitActivtiy()));
				id_layout_touristalert_quick_true
						.setOnClickListener(new TouristAlertConfirmListener(this, dialog));

				//设置布局view，设置触摸不会取消对话框
				dialog.setCanceledOnTouchOutside(false);
				dialog.setContentView(view);
				dialog.show();

			}
		}
		if (v.getId() == SharedPrefsHelper.getResourceId("id_loginSelect_page1_phone", "id",
				SdkInit.getSdkInitActivtiy().getPackageName(),
				SdkInit.getSdkInitActivtiy())) {//手机号登录
			id_loginselect_login_page_1.setVisibility(View.INVISIBLE);
			id_loginselect_login_page_4.setVisibility(View.VISIBLE);
		}
		if (v.getId() == SharedPrefsHelper.getResourceId("id_loginSelect_page1_wx", "id",
				SdkInit.getSdkInitActivtiy().getPackageName(),
				SdkInit.getSdkInitActivtiy())) {//微信登录
			// WXEntryActivity is handed the callback, the history list and this activity through
			// static setters. The list is passed as a reference, so it keeps this instance's
			// entries.
			if (sdkResultCallBack != null) {
				WXEntryActivity.setSdkResultCallBack(sdkResultCallBack);
			}

			//保存账号信息到微信
			WXEntryActivity.setHisUsernameLists(hisUsernameLists);

			WXEntryActivity.setLoginSelectActivity(this);

			SharedPrefsHelper.setWeixinPauseShowView(SdkInit.getSdkInitActivtiy(), 1);

			// Builds the WeChat API with the stored app id and sends a SendAuth request with scope
			// "snsapi_userinfo". The reply arrives later in WXEntryActivity, not here.
			IWXAPI wxapi = WXAPIFactory.createWXAPI(SdkInit.getSdkInitActivtiy(),
					SharedPrefsHelper.getWxId(SdkInit.getSdkInitActivtiy()),
					false);

			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_demo_test";
			wxapi.sendReq(req);
			Toast.makeText(this, "微信正在登录中...", Toast.LENGTH_LONG).show();
			// The window closes right after the request goes out. isHomeFinish is set to true so
			// onStop treats this as a normal stop and saves the history.
			isHomeFinish = true;
			finish();
		}
		if (v.getId() == SharedPrefsHelper.getResourceId("id_loginSelect_page1_more", "id",
				SdkInit.getSdkInitActivtiy().getPackageName(),
				SdkInit.getSdkInitActivtiy())) {//更多方式
			id_loginselect_login_page_1.setVisibility(View.INVISIBLE);
			id_loginselect_login_page_2.setVisibility(View.VISIBLE);
		}
		if (v.getId() == SharedPrefsHelper.getResourceId("id_loginselect_page1_iv_back", "id",
				SdkInit.getSdkInitActivtiy().getPackageName(),
				SdkInit.getSdkInitActivtiy())) {//返回键
			id_loginselect_login_page_1.setVisibility(View.INVISIBLE);
			id_loginselect_login_page_7.setVisibility(View.VISIBLE);
		}
		if (v.getId() == SharedPrefsHelper.getResourceId("id_loginselect_page2_iv_back", "id",
				SdkInit.getSdkInitActivtiy().getPackageName(),
				SdkInit.getSdkInitActivtiy())) {//返回键
			id_loginselect_login_page_1.setVisibility(View.VISIBLE);
			id_loginselect_login_page_2.setVisibility(View.INVISIBLE);
		}
		// Prefills page 3. The legacy stored username and password are used when both are set.
		// Otherwise the most recent history entry fills the fields only if it ends in "&3", with
		// the password decoded from the preference keyed by the full entry. A most-recent entry of
		// another type leaves whatever the legacy lookups returned.
		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page2_ll_loginbyaccount", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//账号登录
			id_loginselect_login_page_3.setVisibility(View.VISIBLE);
			id_loginselect_login_page_2.setVisibility(View.INVISIBLE);
			String userName = SharedPrefsHelper.getUsername(LoginSelectActivity.this);
			String passWord = SharedPrefsHelper.getPassword(LoginSelectActivity.this);
			if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(passWord)) {
				if (hisUsernameLists != null && !hisUsernameLists.isEmpty()) {
					String tempUsername = hisUsernameLists.get(0);
					tempUsername = tempUsername.substring(0, tempUsername.lastIndexOf("&"));
					if (hisUsernameLists.get(0).endsWith("&3")) {
						passWord = SharedPrefsHelper.getDecodedPref(LoginSelectActivity.this,
								hisUsernameLists.get(0));
						userName = tempUsername;
					}
				}
			}

			id_loginselect_page3_et_username.setText(userName);
			id_loginselect_page3_et_psw.setText(passWord);
		}

		if (v.getId() == SharedPrefsHelper.getResourceId("id_loginselect_page3_iv_back", "id",
				SdkInit.getSdkInitActivtiy().getPackageName(),
				SdkInit.getSdkInitActivtiy())) {//返回键
			id_loginselect_login_page_3.setVisibility(View.INVISIBLE);
			id_loginselect_login_page_2.setVisibility(View.VISIBLE);
		}

		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page3_et_username", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//用户名输入框

		}
		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page3_et_psw", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//密码输入框

		}
		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page3_tv_findpsw", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//忘记密码
			Intent intent = new Intent(LoginSelectActivity.this, HelpActivity.class);
			intent.putExtra("intent", "forgetpassword");
			startActivity(intent);
		}

		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page3_btn_login", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//登录
			doLoginByInputAccount();
		}

		// Tapping the closed-eye icon masks the password and shows the open-eye icon. The open-eye
		// block below does the reverse with a visible-password input type.
		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page3_iv_eye_close", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//小眼睛关

			id_loginselect_page3_iv_eye_open.setVisibility(View.VISIBLE);
			id_loginselect_page3_iv_eye_close.setVisibility(View.GONE);
			id_loginselect_page3_et_psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType
					.TYPE_TEXT_VARIATION_PASSWORD);
			// Changing the input type moves the cursor, so it is put back at the end of the text.
			// An EditText's text is Editable, which is Spannable, so the cast holds.
			CharSequence text = id_loginselect_page3_et_psw.getText();
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}

		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page3_iv_eye_open", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//小眼睛开

			id_loginselect_page3_iv_eye_close.setVisibility(View.VISIBLE);
			id_loginselect_page3_iv_eye_open.setVisibility(View.GONE);
			id_loginselect_page3_et_psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType
					.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			CharSequence text = id_loginselect_page3_et_psw.getText();
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}

		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page4_iv_back", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//返回键
			id_loginselect_login_page_4.setVisibility(View.INVISIBLE);
			id_loginselect_login_page_1.setVisibility(View.VISIBLE);
		}
		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page4_et_phonenum", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//手机号输入框

		}
		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page4_iv_reset", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//重输
			id_loginselect_page4_et_phonenum.setText("");
		}
		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page4_btn_login", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//登录
			// The number is stored in phoneNum before the existence check so that pages 5 and 6
			// can use it. An empty number only shows a toast.
			phoneNum =
					id_loginselect_page4_et_phonenum.getText().toString();
			if (TextUtils.isEmpty(phoneNum)) {
				Toast.makeText(LoginSelectActivity.this, "手机号码不能为空哦", Toast.LENGTH_SHORT).show();
			} else {
				doPhoneIsExists(phoneNum);
			}
		}
		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page4_ll_toselectlogin", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//其他登录方式
			id_loginselect_login_page_4.setVisibility(View.INVISIBLE);
			id_loginselect_login_page_1.setVisibility(View.VISIBLE);
		}
		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page5_iv_back", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//返回键
			id_loginselect_login_page_5.setVisibility(View.INVISIBLE);
			id_loginselect_login_page_4.setVisibility(View.VISIBLE);
		}
		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page5_et_phonemsg", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//手机验证码

		}
		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page5_tv_reacquire", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {
			DebugLog.logInfo(TAG, "重新请求注册验证码");
			// The countdown is 60000 ms with a 1000 ms tick and is created only on the first tap.
			// Later taps reuse the running timer, while each tap still sends a new code request of
			// type "0".
			if (phoneRegisterTimeCount == null) {
				phoneRegisterTimeCount = new PhoneRegisterCountDownTimer(this, 60000, 1000);
				phoneRegisterTimeCount.start();
			}
			doAcquirePhoneCode(phoneNum, "0");
		}

		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page5_et_setpsw", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//设置密码

		}
		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page5_iv_reset", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//重输设置
			id_loginselect_page5_et_setpsw.setText("");
		}
		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page5_btn_registerandlogin", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//注册并登录
			doPhoneRegisterAndLogin();
		}
		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page5_tv_agree", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//同意服务条款
			doAgreeServiceItem();
		}
		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page6_iv_back", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//返回键
			id_loginselect_login_page_6.setVisibility(View.INVISIBLE);
			id_loginselect_login_page_4.setVisibility(View.VISIBLE);
		}
		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page6_ll_phonecodelogin_part_change",
						"id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//手机登录页面 切换密码登录页面
			id_loginselect_page6_ll_phonecodelogin_part.setVisibility(View.INVISIBLE);
			id_loginselect_page6_ll_pswlogin_part.setVisibility(View.VISIBLE);
		}
		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page6_ll_phonecodelogin_part_input",
						"id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//手机登录页面 验证码输入

		}
		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page6_ll_phonecodelogin_part_reacquire",
						"id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//手机登录页面 重新获取验证码
			// Same as the page-5 reacquire, but with code type "1" and the login timer. Here the
			// request goes out before the timer is started.
			doAcquirePhoneCode(phoneNum, "1");
			if (phoneLoginTimeCount == null) {
				phoneLoginTimeCount = new PhoneLoginCountDownTimer(this, 60000, 1000);
				phoneLoginTimeCount.start();
			}
		}

		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page6_ll_pswlogin_part_change",
						"id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//密码登录页面切 手机登录页面
			id_loginselect_page6_ll_phonecodelogin_part.setVisibility(View.VISIBLE);
			id_loginselect_page6_ll_pswlogin_part.setVisibility(View.INVISIBLE);
		}
		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page6_ll_pswlogin_part_input",
						"id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//密码登录页面输入密码
		}
		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page6_ll_pswlogin_part_findpsw", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//密码登录页面找回密码
			Intent intent = new Intent(LoginSelectActivity.this, HelpActivity.class);
			intent.putExtra("intent", "forgetpassword");
			startActivity(intent);
		}
		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page6_ll_pswlogin_part_login", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//密码登录页面登录
			// isShown is true only when the view and all its ancestors are visible, so the part
			// currently displayed decides between password login ("1") and code login ("0"). An
			// empty input reports through the callback and returns before any request.
			if (id_loginselect_page6_ll_pswlogin_part.isShown()) {
				String loginPassword =
						id_loginselect_page6_ll_pswlogin_part_input.getText().toString();

				if (TextUtils.isEmpty(loginPassword)) {
					sdkResultCallBack.onFailture(0, "密码不能为空");
					DebugLog.logInfo(TAG, "密码为空");
					return;
				}
				doPhoneLoginByPsw(phoneNum, loginPassword, "1");
			} else if (id_loginselect_page6_ll_phonecodelogin_part.isShown()) {
				String loginPhoneCode =
						id_loginselect_page6_ll_phonecodelogin_part_input.getText().toString();

				if (TextUtils.isEmpty(loginPhoneCode)) {
					sdkResultCallBack.onFailture(0, "验证码不能为空");
					DebugLog.logInfo(TAG, "验证码为空");
					return;
				}

				doPhoneLoginByPsw(phoneNum, loginPhoneCode, "0");
				// The code field is cleared right after sending, so a retry needs the code typed
				// again.
				id_loginselect_page6_ll_phonecodelogin_part_input.setText("");
			}
		}

		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page7_ll_changeaccount", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//切换账号

			// An empty history shows a toast and stops there. Otherwise a fresh adapter and item
			// listener are attached to the shared popup list before the popup is shown.
			if (hisUsernameLists != null && hisUsernameLists.isEmpty()) {
				Toast.makeText(LoginSelectActivity.this, "没有更多登录过的账号哦", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			hisUsernameDialog = new Dialog(LoginSelectActivity.this,
					SharedPrefsHelper.getResourceId("hand_WaitProgressDialog", "style",
							SdkInit.getSdkInitActivtiy().getPackageName(),
							SdkInit.getSdkInitActivtiy()));
			historicalUsernameListAdapter = new HistoricalUsernameAdapter(this);
			historicalUsernames.setAdapter(historicalUsernameListAdapter);
			historicalUsernames.setOnItemClickListener(new LoginSelectItemClickListener(this));
			initPopupWindow();
		}
		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page7_btn_login", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//登录
			// Logs in as the account shown on page 7. The displayed name has no type suffix, so
			// each suffix is tried in the order &1, &0, &2, &3. These checks are not exclusive:
			// each suffix present in the list with a non-empty stored value sends its own request.
			// A present suffix with an empty stored value shows a toast and returns, skipping the
			// suffixes after it.
			if (id_loginselect_page7_tv_changeaccount_text == null) {
				return;
			}
			String mUsername = id_loginselect_page7_tv_changeaccount_text.getText().toString();
			if (TextUtils.isEmpty(mUsername)) {
				sdkResultCallBack.onFailture(0, "登录账号不能为空");
				return;
			} else {
				if (hisUsernameLists.contains(mUsername + "&1")) {//游客
					// For a tourist entry, the stored value is only checked for being non-empty.
					// doTouristLogin does not send it.
					String thisPassword = SharedPrefsHelper.getDecodedPref(this, mUsername + "&1");
					if (!TextUtils.isEmpty(thisPassword)) {
						doTouristLogin();
					} else {
						Toast.makeText(LoginSelectActivity.this,
								mUsername + ":登录信息失效，请重新登录",
								Toast.LENGTH_SHORT).show();
						return;
					}
				}

				if (hisUsernameLists.contains(mUsername + "&0")) {//手机
					String thisPassword = SharedPrefsHelper.getDecodedPref(this, mUsername + "&0");
					if (!TextUtils.isEmpty(thisPassword)) {
						// A saved phone account logs in with its stored password, as loginType
						// "1".
						doPhoneLoginByPsw(mUsername, thisPassword, "1");
					} else {
						Toast.makeText(LoginSelectActivity.this,
								mUsername + ":登录信息失效，请重新登录",
								Toast.LENGTH_SHORT).show();
						return;
					}
				}
				if (hisUsernameLists.contains(mUsername + "&2")) {//微信
					// For WeChat, the stored value only gates the request. doWxLogin uses the
					// stored refresh token instead.
					String thisPassword = SharedPrefsHelper.getDecodedPref(this, mUsername + "&2");
					if (TextUtils.isEmpty(thisPassword)) {
						Toast.makeText(LoginSelectActivity.this,
								mUsername + ":登录信息失效，请重新登录",
								Toast.LENGTH_SHORT).show();
						return;
					}
					doWxLogin();
				}
				if (hisUsernameLists.contains(mUsername + "&3")) {//账号
					String thisPassword = SharedPrefsHelper.getDecodedPref(this, mUsername + "&3");
					if (!TextUtils.isEmpty(thisPassword)) {
						doAccountLogin(mUsername, thisPassword);
					} else {
						Toast.makeText(LoginSelectActivity.this,
								mUsername + ":登录信息失效，请重新登录",
								Toast.LENGTH_SHORT).show();
						return;
					}
				}

			}
		}
		if (v.getId() ==
				SharedPrefsHelper.getResourceId("id_loginselect_page7_ll_toselectlogin", "id",
						SdkInit.getSdkInitActivtiy().getPackageName(),
						SdkInit.getSdkInitActivtiy())) {//其他登录方式
			// Going from page 7 to page 1 also shows page 1's back button, which leads back to
			// page 7.
			id_loginselect_login_page_7.setVisibility(View.INVISIBLE);
			id_loginselect_login_page_1.setVisibility(View.VISIBLE);
			id_loginselect_page1_iv_back.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The popup is as wide as the change-account row and twice its height minus 40 pixels. A 600
	 * by 120 row gives a 600 by 200 popup. The row has been laid out when this runs from a click,
	 * so getWidth and getHeight are not zero.
	 */
	private void initPopupWindow() {
		// 设置布局文件
		hisUsernamePop = new PopupWindow(historicalUsernameView,
				id_loginselect_page7_ll_changeaccount.getWidth(),
				(id_loginselect_page7_ll_changeaccount.getHeight() * 2) - 40
		);
		// 设置pop获取焦点，如果为false点击返回按钮会退出当前Activity，如果pop中有Editor的话，focusable必须要为true
		hisUsernamePop.setFocusable(true);
		// 设置点击pop外侧消失，默认为false；在focusable为true时点击外侧始终消失
		hisUsernamePop.setOutsideTouchable(true);
		// A non-null background drawable lets the PopupWindow react to outside touches and Back on
		// older platform versions, so it can be dismissed.
		hisUsernamePop.setBackgroundDrawable(new BitmapDrawable());
		// Shown under the account row and shifted up 13 pixels.
		hisUsernamePop.showAsDropDown(id_loginselect_page7_ll_changeaccount, 0, -13);
	}

}
