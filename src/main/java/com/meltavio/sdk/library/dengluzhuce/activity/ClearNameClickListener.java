/*
 * Click listener that empties the register screen's username field by setting its text to an empty
 * string.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.view.View;

class ClearNameClickListener implements View.OnClickListener {
	ClearNameClickListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	final RegisterActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.mEdtName.setText("");
	}
}
