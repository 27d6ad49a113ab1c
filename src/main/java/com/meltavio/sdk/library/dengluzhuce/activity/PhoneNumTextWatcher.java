/*
 * Watches the phone-number field on page 4 of LoginSelectActivity and uses it only to toggle the
 * field's clear icon: visible while the field has text, GONE when it is empty. beforeTextChanged
 * and onTextChanged store the text they receive, and afterTextChanged reads currentText to decide.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.meltavio.sdk.library.app.SdkInit;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;

class PhoneNumTextWatcher implements TextWatcher {
	 private CharSequence beforeText;
	 private int selectionStart;
	 private int selectionEnd;
	 private CharSequence currentText;
	 private View view;
	 
	 public PhoneNumTextWatcher(LoginSelectActivity activity, View v) {
			this.activity = activity;
			this.view = v;
	}


	@Override
	public void afterTextChanged(Editable s) {
		// Does nothing unless the watched view's id equals the one resolved by name from
		// id_loginselect_page4_et_phonenum, looked up through SdkInit's activity package.
		if (view.getId() == SharedPrefsHelper.getResourceId("id_loginselect_page4_et_phonenum",
					"id",SdkInit.getSdkInitActivtiy().getPackageName(),SdkInit.getSdkInitActivtiy())) {
				selectionStart = activity.id_loginselect_page4_et_phonenum.getSelectionStart();
				selectionEnd = activity.id_loginselect_page4_et_phonenum.getSelectionEnd();	
				activity.id_loginselect_page4_iv_reset.setVisibility(View.VISIBLE);
				 if (TextUtils.isEmpty(currentText)) {
					 // GONE removes the icon from layout entirely, unlike the INVISIBLE used by
					 // the password watcher.
					 activity.id_loginselect_page4_iv_reset.setVisibility(View.GONE);
				 }				
		}

		
	}	

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		beforeText = s;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		currentText = s;
	}


	final LoginSelectActivity activity;

}
