package com.meltavio.sdk.library.utils;

import android.app.Dialog;
import android.view.View;

/**
 * "Not now" on the optional update dialog: only closes it.
 */
class OptionalUpdateCancelListener implements View.OnClickListener {

	final UpdateManager updateManager;
	private final Dialog dialog;

	OptionalUpdateCancelListener(UpdateManager updateManager, Dialog dialog) {
		this.updateManager = updateManager;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Only closes the dialog. No download starts and the choice is not stored.
		dialog.dismiss();
	}
}
