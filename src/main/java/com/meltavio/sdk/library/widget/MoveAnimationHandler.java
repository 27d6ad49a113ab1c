/*
 * Main-thread handler that slides the floating icon three quarters of its width to one side while
 * fading it to half opacity over two seconds. what 0 goes right and stores 1 through setLeft, and
 * what 1 goes left and stores 2. MoveFocusListener reads that stored side to restore the pose.
 */
package com.meltavio.sdk.library.widget;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Message;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.meltavio.sdk.library.utils.DebugLog;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;

import java.util.Timer;

class MoveAnimationHandler
extends Handler
{
	final MoveView moveView;
	Timer timer = new Timer();
	MoveAnimationHandler(MoveView view)
	{
		super();
		moveView = view;
	}

	@Override
	public void handleMessage(Message msg)
	{
		DebugLog.logInfo(ContentValues.TAG, "handleMessage: =====" + msg);
		// Any running animation is cleared first, for every message code, so a new slide starts
		// from the icon's laid-out position.
		moveView.move.clearAnimation();

		if ((moveView.move != null) && (msg.what == 0))
		{
			// 图片向右移动四分之三个身位
			AnimationSet animationSet = new AnimationSet(true);
			// Fill-after keeps the icon at the end offset and alpha once the animation stops.
			animationSet.setFillAfter(true);
			animationSet.setDuration(2000);
			// The from and to deltas differ by width/2 + width/4 with integer division; a width of
			// 80 gives 40 + 20 = 60 px, and a width of 81 gives the same 60.
			TranslateAnimation translateAnimation = new TranslateAnimation(
					moveView.move.getLeft(),
					moveView.move.getLeft() + moveView.move.getWidth() / 2 + moveView.move.getWidth() / 4,
					0.0F, 0.0F);
			AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F,
															   0.5F);

			animationSet.addAnimation(translateAnimation);
			animationSet.addAnimation(alphaAnimation);
			// 让动画生效
			moveView.move.startAnimation(animationSet);

			// 1 records that the icon is tucked to the right.
			SharedPrefsHelper.setLeft(moveView.context, 1);

		}
		else if ((moveView.move != null) && (msg.what == 1))
		{
			// 图片向左移动四分之三个身位
			AnimationSet animationSet = new AnimationSet(true);
			animationSet.setFillAfter(true);
			animationSet.setDuration(2000);
			TranslateAnimation translateAnimation = new TranslateAnimation(
					moveView.move.getLeft(),
					moveView.move.getLeft() - moveView.move.getWidth() / 2 - moveView.move.getWidth() / 4,
					0.0F, 0.0F);
			AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F,
															   0.5F);
			animationSet.addAnimation(translateAnimation);
			animationSet.addAnimation(alphaAnimation);
			// 让动画生效
			moveView.move.startAnimation(animationSet);
			// 2 records that the icon is tucked to the left.
			SharedPrefsHelper.setLeft(moveView.context, 2);
		}

		super.handleMessage(msg);
	};
};
