/*
 * Watches the set-password field on page 5 of LoginSelectActivity. beforeTextChanged and
 * onTextChanged store the text they receive, and afterTextChanged uses those snapshots to do three
 * things: cap the length, toggle the clear icon, and reject characters outside an allowed set by
 * deleting the character just before the cursor.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.meltavio.sdk.library.app.SdkInit;
import com.meltavio.sdk.library.utils.RegexUtil;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;
import com.meltavio.sdk.library.utils.ToastUtil;

class PasswordTextWatcher implements TextWatcher {
	 private CharSequence beforeText;
	 private int selectionEnd;
	 private int selectionStart;
	 private CharSequence currentText;
	 final LoginSelectActivity activity;
	 private View view;
	public PasswordTextWatcher(LoginSelectActivity activity, View v) {
		this.activity = activity;
		this.view = v;
}

	@Override
	public void afterTextChanged(Editable s) {
		// Acts only when the watched view's id equals the id resolved from the name
		// id_loginselect_page5_et_setpsw; that lookup runs on every change.
		if (view.getId() == SharedPrefsHelper.getResourceId("id_loginselect_page5_et_setpsw",
				"id",SdkInit.getSdkInitActivtiy().getPackageName(),SdkInit.getSdkInitActivtiy())) {
				selectionStart = activity.id_loginselect_page5_et_setpsw.getSelectionStart();
				selectionEnd = activity.id_loginselect_page5_et_setpsw.getSelectionEnd();
				// Tests the text seen before the change. Once it is over 16 characters, the
				// character before the cursor is removed: with the cursor at 18, s.delete(17, 18)
				// drops the last typed character.
				if (beforeText.length() > 16) { 
					Toast.makeText(activity, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT)
							.show();
					// Editing s inside afterTextChanged makes the watcher callbacks fire again,
					// nested within this call.
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart;
					activity.id_loginselect_page5_et_setpsw.setSelection(tempSelection);
				}
				// The clear icon is shown by default, then hidden as INVISIBLE, keeping its layout
				// space, when the field is empty.
				activity.id_loginselect_page5_iv_reset.setVisibility(View.VISIBLE);
				if (TextUtils.isEmpty(currentText)) {
					activity.id_loginselect_page5_iv_reset.setVisibility(View.INVISIBLE);
				} else {
					// The whole text must consist of letters, digits and the listed ASCII and
					// full-width punctuation. On a mismatch the character before the cursor is
					// removed, on the assumption it was the one just typed.
					if (!RegexUtil.matches(currentText.toString(), "^[A-Za-z0-9`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“'。，、？]+")) {
						ToastUtil.showToast(activity, "不能包含非法字符");
						s.delete(selectionStart - 1, selectionEnd);
						int tempSelection = selectionStart;
						activity.id_loginselect_page5_et_setpsw.setSelection(tempSelection);
					}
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

}
