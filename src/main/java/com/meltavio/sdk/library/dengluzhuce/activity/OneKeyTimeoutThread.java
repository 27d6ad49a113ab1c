/*
 * Watchdog for a one-key registration: after sleeping 10 seconds it checks the wait dialog. Only
 * if the dialog is still showing does it dismiss it and post OneKeyTimeoutResetRunnable to the UI
 * thread.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

class OneKeyTimeoutThread extends Thread {
	OneKeyTimeoutThread(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	final RegisterActivity activity;

	@Override
	public void run() {
		super.run();
		try {
			// An interrupt only logs and cuts the wait short; the dialog check still runs
			// afterwards.
			Thread.sleep(10000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (activity.waitDialog != null && activity.waitDialog.isShowing()) {
			activity.waitDialog.dismiss();
			
			activity.runOnUiThread(new OneKeyTimeoutResetRunnable(this));
		}
	}
}
