/*
 * Shows a toast on the given HomeActivity saying whether SDK initialization succeeded or failed.
 * The Bundle, status and message passed in are not used.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.os.Bundle;

import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.utils.ToastUtil;

class HomeInitCallback implements SdkResultCallBack { // 初始化回调
																		@Override
																		public void onSuccess(Bundle b) {
																			ToastUtil.showToast(homeActivity, "初始化成功");
																		}

																		/**
																		 * Used only as the context for the toasts.
																		 */
																		final HomeActivity homeActivity;

																	    HomeInitCallback(HomeActivity activity)
																	    {
																	        homeActivity = activity;
																	    }
																		@Override
																		public void onFailture(int status, String msg) {//初始化失败
																			ToastUtil.showToast(homeActivity, "初始化失败");
																		}
																	}
