/*
 * Presents the registration dialog. onCreate sizes a centered, undimmed window from the screen
 * size, and initView binds the views by resource name and attaches a MyRegisterTextWatch to the
 * name and password fields. Clicks are routed by view id to four actions: going to login
 * selection, registering (or logging in when the typed pair equals the auto credentials), one-tap
 * quick registration, and opening help. Each request starts a timeout thread and passes the reply
 * to a result handler. Backing out reports failure through the static sdkResultCallBack. The
 * activity finishes itself on every pause and saves the history user names loaded in onResume;
 * isNotSetHomeFinish keeps moves to other SDK screens from being recorded through setHomeFinish.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.meltavio.sdk.library.utils.ToastUtil;
import com.meltavio.sdk.library.widget.ProgressDialog;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends Activity implements View.OnClickListener {

	private static final String TAG = "RegisterActivity";
	TextView id_register_quickReg,id_register_toLgin,id_register_tiaokuan;
	ImageView id_register_deleteName,id_register_deletePassword,register_iv_help;
	public EditText mEdtName, mEdtPass;
	public Button mBtnRegister;
	ProgressDialog waitDialog;
	private PowerManager powerManager;
	/**
	 * Set just before starting another SDK screen so the next onUserLeaveHint skips recording
	 * homeFinish; onUserLeaveHint clears it again.
	 */
	private boolean isNotSetHomeFinish;
	/**
	 * Compared with the typed credentials to choose a login request instead of a registration.
	 */
	String autoUserName,autoPassWord;
	/**
	 * Loaded in onResume and written back in onPause.
	 */
	Set<String> historyUserName;


    //结果回调
    static SdkResultCallBack sdkResultCallBack;

    /**
     * A single callback shared by all instances. onBackPressed calls it directly, so it must be
     * set before the user can back out of this screen.
     */
    public static void setSdkResultCallBack(SdkResultCallBack callBack) {
        sdkResultCallBack = callBack;
    }



	/**
	 * 是否可以注册
	 * 
	 * @return true 可以注册 false 不可以注册
	 */
	public boolean canRegister() {
		// The name is checked before the password, so only the first rule that fails is shown in a
		// toast.
		if (!isNameAviable()) {
			ToastUtil.showToast(RegisterActivity.this, "请重新检查用户名格式");
			return false;
		}
		if (!isPassAviable()) {
			ToastUtil.showToast(RegisterActivity.this, "请重新检查密码格式");
			return false;
		}
		return true;
	}

	public boolean getIsAllDigit(String str) {// true为纯数字
		// Matches the whole string against digits only: "123456" returns true with a toast, and
		// "abc123" returns false. The empty string also matches, but onClick calls this only after
		// canRegister has required six characters.
		Pattern compile = Pattern.compile("[0-9]*");
		Matcher isNum = compile.matcher(str);
		if (isNum.matches()) {
			Toast.makeText(this, "用户名要包含字母和数字", Toast.LENGTH_SHORT).show();
			return true;
		}
		return false;
	}
	public boolean getIsAllLetter(String str) {// true为纯字母
		// The same whole-string test for letters only: "abcdef" returns true with a toast, and
		// "abc123" returns false.
		Pattern compile = Pattern.compile("[a-zA-Z]*");
		Matcher isLetter = compile.matcher(str);
		if (isLetter.matches()) {
			Toast.makeText(this, "用户名要包含字母和数字", Toast.LENGTH_SHORT).show();
			return true;
		}
		return false;
	}
	public void initView(){
		// Must run after setContentView, since every view is looked up in the inflated layout by
		// an id resolved by name through SharedPrefsHelper.
		id_register_tiaokuan = findViewById(SharedPrefsHelper.getResourceId("id_register_tiaokuan", "id", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_register_tiaokuan.setOnClickListener(new HelpClickListener(this));
		mEdtPass = findViewById(SharedPrefsHelper.getResourceId("id_register_password", "id", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		// Each watcher receives this activity so it can reach the fields and clear icons, all of
		// which are found before onCreate returns and typing can begin.
		mEdtPass.addTextChangedListener(new MyRegisterTextWatch(this,mEdtPass));
		mEdtName = findViewById(SharedPrefsHelper.getResourceId("id_register_userName", "id", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		mEdtName.addTextChangedListener(new MyRegisterTextWatch(this,mEdtName));
		mBtnRegister = findViewById(SharedPrefsHelper.getResourceId("btn_register", "id", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		mBtnRegister.setOnClickListener(this);
		id_register_quickReg = findViewById(SharedPrefsHelper.getResourceId("id_register_quickReg", "id", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_register_quickReg.setOnClickListener(this);
		register_iv_help = findViewById(SharedPrefsHelper.getResourceId("id_register_iv_help", "id", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		register_iv_help.setOnClickListener(this);
		id_register_toLgin = findViewById(SharedPrefsHelper.getResourceId("id_register_toLgin", "id", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_register_toLgin.setOnClickListener(this);

		id_register_deleteName = findViewById(SharedPrefsHelper.getResourceId("id_register_deleteName", "id", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		// The clear icons start hidden; MyRegisterTextWatch shows them once their field has text.
		id_register_deleteName.setVisibility(View.GONE);
		id_register_deleteName.setOnClickListener(new ClearNameClickListener(this));
		id_register_deletePassword = findViewById(SharedPrefsHelper.getResourceId("id_register_deletePassword", "id", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		id_register_deletePassword.setVisibility(View.GONE);
		id_register_deletePassword.setOnClickListener(new ClearPassClickListener(this));
	}

	public boolean isNameAviable() {
		// A blank or whitespace-only name fails and takes focus.
		if (mEdtName.getText().toString().trim().equals("") || mEdtName.getText().toString().trim().isEmpty()) {
			mEdtName.requestFocus();
			return false;
		}
		// The six-character minimum counts the untrimmed text, so leading or trailing spaces count
		// toward it.
		if (mEdtName.getText().toString().length() < 6) {

			return false;
		}
		return true;
	}


	public boolean isPassAviable() {
		// A trimmed length under six fails, which also covers an empty password, and focus moves
		// to the field.
		if (mEdtPass.getText().toString().trim().length() < 6) {
			mEdtPass.requestFocus();
			return false;
		}
		if (mEdtPass.getText().toString().trim().equals("") || mEdtPass.getText().toString().trim().isEmpty()) {
			mEdtPass.requestFocus();
			return false;
		}
		return true;
	}


    @Override
    public void onBackPressed() {
        // Reports status 0 to the caller before the default back handling closes the screen.
        sdkResultCallBack.onFailture(0,"退出注册");
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        // The four checks are separate ifs, each comparing against an id resolved at click time; a
        // given view matches only one of them.
        if (v.getId() == SharedPrefsHelper.getResourceId("id_register_toLgin", "id", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy())) {
            // Set before startActivity because launching another activity triggers
            // onUserLeaveHint, which would otherwise record homeFinish 2.
            isNotSetHomeFinish = true;
            Intent intent = new Intent(RegisterActivity.this,LoginSelectActivity.class);
            startActivity(intent);
            finish();
        }

		// 注册
		if (v.getId() == SharedPrefsHelper.getResourceId("btn_register", "id", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy())) {
			// 校验
			if (!canRegister()) {
				return;
			}
			// 校验通过则请求注册
			String accountStr = mEdtName.getText().toString();
			String pwdStr = mEdtPass.getText().toString();
			// Even after the format checks pass, a digits-only name stops here with a toast.
			if (getIsAllDigit(accountStr)){
				return;
			}
			// The controls are disabled before the request so further taps cannot start a second
			// request while the first is pending.
			id_register_tiaokuan.setEnabled(false);
			id_register_quickReg.setEnabled(false);
			id_register_toLgin.setEnabled(false);
			register_iv_help.setEnabled(false);
			mBtnRegister.setEnabled(false);

			waitDialog.show();

			//自动填充的账号直接登录
			if (accountStr.equals(autoUserName) && pwdStr.equals(autoPassWord)){
				RequestParams requestParams = new RequestParams();
				// The app id is joined with an empty string so it is sent as text.
				requestParams.put("appid", SharedPrefsHelper.getAppId(RegisterActivity.this)+"");
				requestParams.put("username", accountStr);
				requestParams.put("password", pwdStr);
				requestParams.put("channelId",  SharedPrefsHelper.getAdKey(RegisterActivity.this));
				requestParams.put("deviceId", SharedPrefsHelper.getDeviceId(RegisterActivity.this));
				requestParams.put("sversion", DeviceInfo.getSdkVersion());
				requestParams.put("integrateWx", SharedPrefsHelper.getUseWxSdk(RegisterActivity.this));
				// The timeout thread is started before the request goes out, so its timer is
				// already running.
				new NetworkTimeoutThread(RegisterActivity.this).start();
				RequestSender.sendRequest("https://sdk.sdkserver.example/api/login", requestParams, new RegisterResultHandler(RegisterActivity.this,accountStr));

			}else{
				// 封装参数对象
				RequestParams requestParams = new RequestParams();
				requestParams.put("appid", SharedPrefsHelper.getAppId(RegisterActivity.this)+"");
				requestParams.put("username", accountStr);
				requestParams.put("password", pwdStr);
				requestParams.put("channelId", SharedPrefsHelper.getAdKey(RegisterActivity.this));
				requestParams.put("deviceId", SharedPrefsHelper.getDeviceId(RegisterActivity.this));
				requestParams.put("sversion", DeviceInfo.getSdkVersion());
				Log.i(TAG, "onClick: "+SharedPrefsHelper.getAppId(RegisterActivity.this)+"-"+accountStr+"-"+SharedPrefsHelper.getAdKey(RegisterActivity.this)+"-"+SharedPrefsHelper.getDeviceId(RegisterActivity.this));
				requestParams.put("integrateWx",	SharedPrefsHelper.getUseWxSdk(RegisterActivity.this));
				//开启超时监听线程
				new ResponseTimeoutThread(this).start();
				RequestSender.sendRequest("https://sdk.sdkserver.example/api/register", requestParams, new AccountRegisterResultHandler(this,accountStr));
			}

		}
		//一键注册
		if (v.getId() == SharedPrefsHelper.getResourceId("id_register_quickReg", "id", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy())) {
			// Quick registration sends only the app, channel and device ids, and unlike the
			// register path it leaves the controls enabled.
			waitDialog.show();
			// 封装参数对象
			RequestParams requestParams = new RequestParams();
			requestParams.put("appid", SharedPrefsHelper.getAppId(RegisterActivity.this)+"");
			requestParams.put("channelId", SharedPrefsHelper.getAdKey(RegisterActivity.this));
			requestParams.put("deviceId",SharedPrefsHelper.getDeviceId(RegisterActivity.this));
			// 开启超时监听线程
			new OneKeyTimeoutThread(this).start();
			RequestSender.sendRequest("https://sdk.sdkserver.example/api/quickreg", requestParams, new OneKeyRegisterResultHandler(this));
		}
		//跳转到帮助界面
		if(v.getId() == SharedPrefsHelper.getResourceId("id_register_iv_help", "id", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy())){
			// Help opens with extras naming the request and this screen as its origin, and this
			// activity then finishes.
			isNotSetHomeFinish = true;
			Intent intent = new Intent(RegisterActivity.this,HelpActivity.class);
			intent.putExtra("intent", "help");
			intent.putExtra("from", "register");
			startActivity(intent);
			finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touches outside the dialog-style window do not close it.
		setFinishOnTouchOutside(false);
		setContentView(SharedPrefsHelper.getResourceId( "hand_activity_register", "layout", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
		WindowManager.LayoutParams params = getWindow().getAttributes();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int phoneWidth = metrics.widthPixels;
		int phoneHeight = metrics.heightPixels;

		params.height = (int) (phoneHeight*0.73);
		params.width = (int) (phoneWidth*0.6);

		// The chain uses the first tier whose height and width minimums both hold. For example,
		// heightPixels 1080 and widthPixels 1920 fail the 1440/2400 tier, match the next one, and
		// give 756 by 1056 pixels after the int casts.
		if (phoneHeight>=1440&&phoneWidth>=2400){
			DebugLog.logInfo(TAG, "onCreate: "+phoneHeight+"--"+phoneWidth );
			params.height = (int) (phoneHeight*0.62);
			params.width = (int) (phoneWidth*0.55);
		}else if (phoneHeight>=1080&&phoneWidth>=1920){
			DebugLog.logInfo(TAG, "onCreate: "+phoneHeight+"--"+phoneWidth );
			params.height = (int) (phoneHeight*0.7);
			params.width = (int) (phoneWidth*0.55);
		}else if(phoneHeight>=1080&&phoneWidth>=1770){
			params.height = (int) (phoneHeight*0.7);
			params.width = (int) (phoneWidth*0.55);

		}else if(phoneHeight>=1080&&phoneWidth>=1690){
			params.height = (int) (phoneHeight*0.61);
			params.width = (int) (phoneWidth*0.55);

		}else if(phoneHeight>=1080&&phoneWidth>=1600){
			params.height = (int) (phoneHeight*0.62);
			params.width = (int) (phoneWidth*0.55);
		}else if (phoneHeight>=720&&phoneWidth>=1200){
			DebugLog.logInfo(TAG, "onCreate: "+phoneHeight+"--"+phoneWidth );
			params.height = (int) (phoneHeight*0.7);
			params.width = (int) (phoneWidth*0.6);
		}else if (phoneHeight>=720&&phoneWidth>=1000){
			params.height = (int) (phoneHeight*0.62);
			params.width = (int) (phoneWidth*0.6);
		}else if (phoneHeight>=700&&phoneWidth>=900){
			DebugLog.logInfo(TAG, "onCreate: "+phoneHeight+"--"+phoneWidth );
			params.height = (int) (phoneHeight*0.66);
			params.width = (int) (phoneWidth*0.62);
		}else if (phoneHeight>=500&&phoneWidth>=900){
			params.height = (int) (phoneHeight*0.64);
			params.width = (int) (phoneWidth*0.5);
		}else if (phoneHeight>=470&&phoneWidth>=790){
			params.height = (int) (phoneHeight*0.79);
			params.width = (int) (phoneWidth*0.6);
		}else if (phoneHeight>=160&&phoneWidth>=140){
			DebugLog.logInfo(TAG, "onCreate: "+phoneHeight+"--"+phoneWidth );
			params.height = (int) (phoneHeight*0.8);
			params.width = (int) (phoneWidth*0.7);
		}else {
			DebugLog.logInfo(TAG, "onCreate: "+phoneHeight+"--"+phoneWidth );
			params.height = (int) (phoneHeight*0.7);
			params.width = (int) (phoneWidth*0.6);
		}
		// A fully opaque window with no dimming behind it.
		params.alpha = 1.0f;
		params.dimAmount = 0.0f;
		getWindow().setAttributes(params);
		getWindow().setGravity(Gravity.CENTER);
		// Created here so the click handlers can show it.
		waitDialog = new ProgressDialog(RegisterActivity.this, 0, false);

		// Kept for the screen-on check in onPause.
		powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		initView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		DCTrackingAgent.pause(this);
		// Saves the history set that was read in onResume.
		SharedPrefsHelper.setHistoryUsernames(this,historyUserName);

		// A pause with the screen off is recorded as homeFinish 2, the same value onUserLeaveHint
		// records.
		if (!powerManager.isScreenOn()) {
			SharedPrefsHelper.setHomeFinish(this,2);
		}
		// Finishing on every pause means this screen never comes back from the background; it has
		// to be opened again.
		finish();
		Log.i(TAG, "onPause: ");
	}

	@Override
	protected void onResume() {
		super.onResume();
		DCTrackingAgent.resume(this);
		// Reloaded on each resume so that onPause writes back the current set.
		historyUserName = SharedPrefsHelper.getHistoryUsernames(this);

		// Resets the help flag to 0 whenever this screen comes to the front.
		SharedPrefsHelper.setHelpActivity(this,0);
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		// Only a leave not caused by the SDK's own navigation is recorded; the flag is then
		// cleared so it exempts just one leave.
		if (!isNotSetHomeFinish){
			SharedPrefsHelper.setHomeFinish(this,2);
			DebugLog.logInfo(TAG, "onUserLeaveHint: ");
		}
		isNotSetHomeFinish = false;
	}

}
