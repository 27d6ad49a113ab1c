/*
 * Countdown for resending the phone login code on page 6. Each tick disables the reacquire label
 * and shows the whole seconds left; onFinish restores its text, makes it clickable again and
 * clears the activity's phoneLoginTimeCount reference.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.os.CountDownTimer;

class PhoneLoginCountDownTimer extends CountDownTimer {
	public PhoneLoginCountDownTimer(LoginSelectActivity activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}
	
	final LoginSelectActivity activity;

	@Override
	public void onTick(long millisUntilFinished) {
		activity.id_loginselect_page6_ll_phonecodelogin_part_reacquire.setClickable(false);
		// Integer division truncates, so 59,800 ms left shows as 59s.
		activity.id_loginselect_page6_ll_phonecodelogin_part_reacquire.setText(millisUntilFinished / 1000 + "s");
	}

	@Override
	public void onFinish() {
		activity.id_loginselect_page6_ll_phonecodelogin_part_reacquire.setText("重新验证");
		activity.id_loginselect_page6_ll_phonecodelogin_part_reacquire.setClickable(true);
		activity.phoneLoginTimeCount = null;
	}

}
