package com.meltavio.sdk.library.dengluzhuce.activity;

import android.os.Bundle;

import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.utils.ToastUtil;

/**
 * Pay result from the home screen's pay button: toasts the outcome.
 */
class PayCallback implements SdkResultCallBack { // 支付回调
	final HomeActivity homeActivity;

	PayCallback(HomeActivity activity) {
		homeActivity = activity;
	}

	@Override
	public void onSuccess(Bundle b) {
		// Only a toast. The Bundle is not read, so no order detail is checked here.
		ToastUtil.showToast(homeActivity, "支付成功");
	}

	@Override
	public void onFailture(int status, String msg) {
		// status is ignored. A null msg shows as "null".
		ToastUtil.showToast(homeActivity, "支付失败：" + msg);
	}
}
