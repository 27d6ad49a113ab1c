/*
 * Opens HelpActivity with extras asking it to show the service item and marking the register
 * screen as its source. It then finishes the register activity, so going back does not return
 * here.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.content.Intent;
import android.view.View;

class HelpClickListener implements View.OnClickListener {
	HelpClickListener(RegisterActivity activity) {
		this.activity = activity;		
	}

	final RegisterActivity activity;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, HelpActivity.class);
		intent.putExtra("intent", "serviceItem");
		intent.putExtra("from", "register");
		activity.startActivity(intent);
		activity.finish();
	}
}
