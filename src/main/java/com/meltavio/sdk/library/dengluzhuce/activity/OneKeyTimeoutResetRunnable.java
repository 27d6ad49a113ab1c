/*
 * UI-thread step for a one-key timeout: it reports a system-busy failure through the static
 * callback and re-enables only the register button, the same control OneKeyRegisterResultHandler
 * re-enables.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

class OneKeyTimeoutResetRunnable implements Runnable {
	OneKeyTimeoutResetRunnable(OneKeyTimeoutThread thread) {
		this.thread = thread;
	}

	final OneKeyTimeoutThread thread;

	@Override
	public void run() {
		if (RegisterActivity.sdkResultCallBack != null) {					
			RegisterActivity.sdkResultCallBack.onFailture(0,"系统繁忙，请稍后再试");
		}
		thread.activity.mBtnRegister.setEnabled(true);
	}
}
