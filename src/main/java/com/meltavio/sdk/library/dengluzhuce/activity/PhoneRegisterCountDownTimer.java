/*
 * Countdown for resending the registration code on page 5. Ticks disable the reacquire label and
 * show the seconds left, so 30,400 ms shows 30s. onFinish restores the label's text, re-enables
 * clicks and nulls the activity's phoneRegisterTimeCount.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.os.CountDownTimer;

class PhoneRegisterCountDownTimer extends CountDownTimer {
	public PhoneRegisterCountDownTimer(LoginSelectActivity activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}
	
	final LoginSelectActivity activity;
	
	@Override
	public void onTick(long millisUntilFinished) {
		activity.id_loginselect_page5_tv_reacquire.setClickable(false);
		activity.id_loginselect_page5_tv_reacquire.setText(millisUntilFinished / 1000 + "s");
	}

	@Override
	public void onFinish() {
		activity.id_loginselect_page5_tv_reacquire.setText("重新获取");
		activity.id_loginselect_page5_tv_reacquire.setClickable(true);
		activity.phoneRegisterTimeCount = null;
	}

}
