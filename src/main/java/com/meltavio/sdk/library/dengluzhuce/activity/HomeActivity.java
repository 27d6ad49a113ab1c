/*
 * Test screen that runs SDK init when it is created. Its public methods take a View so they can
 * serve as layout click handlers, and they start init again, auto login, login, the login-select
 * screen, the exit dialog or a payment. Each call uses its own callback bound to this activity.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltavio.sdk.library.app.SdkHandler;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;

public class HomeActivity extends Activity{
	private static final String TAG = "HomeActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(SharedPrefsHelper.getResourceId("hand_activity_home", "layout", getPackageName(), this));
		SdkHandler.getInstance().gameInit(this,SharedPrefsHelper.getAppId(this),SharedPrefsHelper.getAk(this), new HomeInitCallback(this));
	}
	
	public void gameInit(View view){
		SdkHandler.getInstance().gameInit(this,SharedPrefsHelper.getAppId(this),SharedPrefsHelper.getAk(this), new HomeInitCallback(this));
	}
	public void autoLogin(View view){
		SdkHandler.getInstance().gameLogin(this,new AutoLoginCallback(this));
	}
	public void login(View view){
		SdkHandler.getInstance().gameLogin(this,new LoginCallback(this));
	}
	public void loginSelect(View view){
		// The callback is set statically on LoginSelectActivity before that activity starts, since
		// the Intent carries no callback.
		LoginSelectActivity.setSdkResultCallBack(new LoginCallback(this));
		startActivity(new Intent(this,LoginSelectActivity.class));
	}
	public void gameExit(View view){
		SdkHandler.getInstance().showExitDialog(this, new HomeExitCallback(this));
	}
	public void pay(View view){
		
		// These are fixed test arguments, including an amount of 0.01.
		SdkHandler.getInstance().gamePay(this, "goodName", 0.01, "test", "sid", "sname", 1, new PayCallback(this));
	}

}
