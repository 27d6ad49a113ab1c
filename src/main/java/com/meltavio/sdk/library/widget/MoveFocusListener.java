/*
 * Re-applies the tucked pose instantly whenever the icon's focus changes, using the side
 * MoveAnimationHandler stored. It runs the same three-quarter-width shift and half fade as that
 * handler, but with no duration.
 */
package com.meltavio.sdk.library.widget;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.meltavio.sdk.library.utils.SharedPrefsHelper;

class MoveFocusListener
implements android.view.View.OnFocusChangeListener
{
	final MoveView moveView;
	MoveFocusListener(MoveView view)
	{
		moveView = view;
	}

	@Override
	public void onFocusChange(View view, boolean b)
	{
		// The focus flag b is not read, so gaining and losing focus act alike. Stored 0, which
		// means no side is recorded yet, shares the left branch with 2, so an icon that has never
		// been moved is tucked left.
		if ((SharedPrefsHelper.getLeft(moveView.context) == 0)
				|| (SharedPrefsHelper.getLeft(moveView.context) == 2))
		{
			// 图片向左移动四分之三个身位
			moveView.move.clearAnimation();
			AnimationSet animationSet = new AnimationSet(true);
			animationSet.setFillAfter(true);
			// Duration 0 with fill-after applies the end offset and alpha at once instead of
			// animating.
			animationSet.setDuration(0);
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
		}

		// Stored 1 means the last slide went right, so the icon is shifted right by the same three
		// quarters of its width.
		if (SharedPrefsHelper.getLeft(moveView.context) == 1)
		{
			// 图片向右移动四分之三个身位
			moveView.move.clearAnimation();
			AnimationSet animationSet = new AnimationSet(true);
			animationSet.setFillAfter(true);
			animationSet.setDuration(0);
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
		}

	};
};
