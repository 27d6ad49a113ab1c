package com.meltavio.sdk.library.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the floating icon with the finger. On release it settles at the nearer side and slides
 * three quarters out of sight there (what 0 right, what 1 left). A release where it was pressed is
 * a tap and clicks the icon at once, also on the tap that gives it focus.
 */
class MoveTouchListener implements View.OnTouchListener
{
	final MoveView moveView;

	MoveTouchListener(MoveView view)
	{
		moveView = view;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			// Cancel a slide-out still pending from an earlier release, so the icon stays put
			// while it is held.
			moveView.handler.removeMessages(0);
			moveView.handler.removeMessages(1);
			moveView.move.clearAnimation();
			moveView.xInView = event.getX();
			moveView.yInView = event.getY();
			moveView.xDownInScreen = event.getRawX();
			moveView.yDownInScreen = event.getRawY();
			moveView.xInScreen = event.getRawX();
			moveView.yInScreen = event.getRawY();
			// Returning false here lets the view handle the press itself. MOVE and UP return true,
			// so the tap is clicked below by hand.
			return false;
		case MotionEvent.ACTION_MOVE:
			moveView.xInScreen = event.getRawX();
			moveView.yInScreen = event.getRawY();
			moveView.updateViewPosition(false);
			return true;
		case MotionEvent.ACTION_UP:
			moveView.xInScreen = event.getRawX();
			moveView.yInScreen = event.getRawY();
			// This is exact equality, so a shift of even one pixel counts as a drag and not a tap.
			if (moveView.xInScreen == moveView.xDownInScreen && moveView.yInScreen == moveView.yDownInScreen)
			{
				view.performClick();
				return true;
			}
			moveView.updateViewPosition(true);
			// Right of the midpoint gives 0, otherwise 1. With a width of 1080, a release at x 600
			// gives 0.
			int side = moveView.xInScreen > FloatWindowManager.screenWidth / 2 ? 0 : 1;
			// Slides out 2 s after release. A press within that time cancels it in ACTION_DOWN.
			moveView.handler.sendEmptyMessageDelayed(side, 2000);
			return true;
		default:
			return false;
		}
	}
}
