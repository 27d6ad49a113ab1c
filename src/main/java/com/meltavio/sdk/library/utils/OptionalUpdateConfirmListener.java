package com.meltavio.sdk.library.utils;

import android.app.Dialog;
import android.view.View;

/**
 * "Update" on the optional update dialog: closes it and starts the download, as the forced one does.
 */
class OptionalUpdateConfirmListener implements View.OnClickListener {
	
	final UpdateManager updateManager;
	private final Dialog dialog;

	OptionalUpdateConfirmListener(UpdateManager updateManager, Dialog dialog) {
		this.updateManager = updateManager;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		updateManager.showDownloadProgress();
	}
}
