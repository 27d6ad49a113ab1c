/*
 * Runs on the UI thread after NetworkTimeoutThread finds the wait dialog still open. It reports a
 * system-busy failure with code 0 through the static callback, then re-enables the register
 * screen's five controls.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

class NetworkTimeoutResetRunnable implements Runnable {
	NetworkTimeoutResetRunnable(NetworkTimeoutThread thread) {
		this.thread = thread;
	}
	
	final NetworkTimeoutThread thread;
	
	@Override
	public void run() {
		if (RegisterActivity.sdkResultCallBack != null) {					
			RegisterActivity.sdkResultCallBack.onFailture(0,"系统繁忙，请稍后再试");
		}
		thread.activity.id_register_tiaokuan.setEnabled(true);
		thread.activity.id_register_quickReg.setEnabled(true);
		thread.activity.id_register_toLgin.setEnabled(true);
		thread.activity.register_iv_help.setEnabled(true);
		thread.activity.mBtnRegister.setEnabled(true);
	}
}
