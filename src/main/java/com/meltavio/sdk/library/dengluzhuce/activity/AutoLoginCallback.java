/*
 * Toasts the auto-login outcome on the home screen and adds the server's message to a failure. The
 * status code is ignored.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.os.Bundle;

import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.utils.ToastUtil;

/**
 * Auto-login result from the home screen's autoLogin button: toasts the outcome.
 */
class AutoLoginCallback implements SdkResultCallBack { // 自动登录回调
	final HomeActivity homeActivity;

	AutoLoginCallback(HomeActivity activity) {
		homeActivity = activity;
	}

	@Override
	public void onSuccess(Bundle b) {
		// ToastUtil posts to the main looper, so this callback may be called from any thread.
		ToastUtil.showToast(homeActivity, "自动登录成功");
	}

	@Override
	public void onFailture(int status, String msg) {
		ToastUtil.showToast(homeActivity, "自动登录失败：" + msg);
	}
}
