/*
 * Sleeps ten seconds, then, if LoginSelectActivity's wait dialog is still showing, dismisses it
 * and posts a SystemBusyNotifier to the UI thread. An interrupt only prints the stack trace and
 * moves the check earlier.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

class WaitDialogTimeoutThread extends Thread {
	final LoginSelectActivity loginActivity;
    WaitDialogTimeoutThread(LoginSelectActivity activity)
    {
        loginActivity = activity;
    }

	@Override
	public void run() {
		super.run();
		try {
			sleep(10000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (loginActivity.waitDialog != null && loginActivity.waitDialog.isShowing()) {
			// 显示正忙提示,取消等待框
			loginActivity.waitDialog.dismiss();
			loginActivity.runOnUiThread(new SystemBusyNotifier(this));
		}
	}

}
