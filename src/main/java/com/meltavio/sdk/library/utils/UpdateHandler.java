/*
 * Handler bound to the looper of the thread that built its UpdateManager: message 1 copies the
 * manager's progress into its bar, 2 runs installApk, and other codes are ignored.
 */
package com.meltavio.sdk.library.utils;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
	/**
	 * 更新进度条
	 */
	private static final int DOWN_UPDATE = 1;
	/**
	 * 下载完成
	 */
	private static final int DOWN_OVER = 2;
	
	final UpdateManager updateManager;

	UpdateHandler(UpdateManager updateManager) {
		this.updateManager = updateManager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case DOWN_UPDATE:
			updateManager.progressBar.setProgress(updateManager.progress);
			break;
		case DOWN_OVER:
			updateManager.installApk();
			break;
		default:
			break;
		}
	}
}
