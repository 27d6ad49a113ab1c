package com.meltavio.sdk.library.dengluzhuce.activity;

import android.os.Bundle;

import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.utils.ToastUtil;

/**
 * Exit dialog result on the home screen: exit (a null Bundle) closes the screen; continue only toasts.
 */
class HomeExitCallback implements SdkResultCallBack { // 退出回调
	final HomeActivity homeActivity;

	HomeExitCallback(HomeActivity activity) {
		homeActivity = activity;
	}

	@Override
	public void onSuccess(Bundle b) {
		ToastUtil.showToast(homeActivity, "退出游戏");
		// Finishing this activity is the whole exit. The Bundle is not read, so a null Bundle does
		// no harm.
		homeActivity.finish();
	}

	@Override
	public void onFailture(int status, String msg) {
		// On continue the screen stays open and only the message is shown.
		ToastUtil.showToast(homeActivity, msg);
	}
}
