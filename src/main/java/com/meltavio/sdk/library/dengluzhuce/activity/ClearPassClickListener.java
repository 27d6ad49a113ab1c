/*
 * Click listener that empties the register screen's password field by setting its text to an empty
 * string.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.view.View;

class ClearPassClickListener implements View.OnClickListener {
	ClearPassClickListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	final RegisterActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.mEdtPass.setText("");
	}
}
