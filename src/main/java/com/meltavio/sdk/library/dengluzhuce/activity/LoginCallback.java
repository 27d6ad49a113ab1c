package com.meltavio.sdk.library.dengluzhuce.activity;

import android.os.Bundle;

import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.utils.ToastUtil;

/**
 * Login result from the home screen's login button: toasts the outcome.
 */
class LoginCallback implements SdkResultCallBack { // 登录回调
	final HomeActivity homeActivity;

	LoginCallback(HomeActivity activity) {
		homeActivity = activity;
	}

	@Override
	public void onSuccess(Bundle b) {
		// Only a toast. Nothing in the Bundle is read or kept.
		ToastUtil.showToast(homeActivity, "登录成功");
	}

	@Override
	public void onFailture(int status, String msg) {
		// status is ignored, so only msg reaches the user.
		ToastUtil.showToast(homeActivity, "登录失败：" + msg);
	}
}
