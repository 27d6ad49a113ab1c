package com.meltavio.sdk.library.widget;

import android.content.Intent;
import android.view.View;

import com.meltavio.sdk.library.dengluzhuce.activity.SettingActivity;

/**
 * A tap on the floating icon opens the user centre. The view's context is the service, so the
 * activity gets a task of its own.
 */
class MoveIconClickListener implements View.OnClickListener
{
	final MoveView moveView;

	MoveIconClickListener(MoveView view)
	{
		moveView = view;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(moveView.context, SettingActivity.class);
		// The context is a service, not an activity, and the platform refuses an activity start
		// from it without this flag.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		moveView.context.startActivity(intent);
	}
}
