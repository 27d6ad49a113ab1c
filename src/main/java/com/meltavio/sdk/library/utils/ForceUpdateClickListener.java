/*
 * Confirm-button handler shared by both update prompts: it closes the prompt first, then opens the
 * progress dialog, which starts the download.
 */
package com.meltavio.sdk.library.utils;

import android.app.Dialog;
import android.view.View;

class ForceUpdateClickListener implements View.OnClickListener {
	
	final UpdateManager updateManager;
	private final Dialog dialog;

	ForceUpdateClickListener(UpdateManager updateManager, Dialog dialog) {
		this.updateManager = updateManager;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		updateManager.showDownloadProgress();
	}
}
