/*
 * Checks the registration name and password fields as the user types. Each watcher is bound to one
 * field. When that field's text is over 20 characters, or fails the letters-and-digits check, the
 * watcher cuts the character just entered. It then shows or hides the field's clear icon and runs
 * the activity's availability check for that field. It reads and writes RegisterActivity's
 * mEdtName, mEdtPass and clear icons directly, so the activity must have found those views before
 * any text changes.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.meltavio.sdk.library.app.SdkInit;
import com.meltavio.sdk.library.utils.RegexUtil;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;
import com.meltavio.sdk.library.utils.ToastUtil;

public class MyRegisterTextWatch implements TextWatcher{

    final RegisterActivity activity;
    /**
     * The field this watcher is attached to; its id decides which branch of afterTextChanged runs.
     */
    private View view;
    private int editStart,editEnd;                        // 光标开始位置，结束位置
    private CharSequence beforeText;
    private CharSequence currentText;



    public MyRegisterTextWatch(RegisterActivity activity,View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // The text passed to these callbacks is the live Editable, not a snapshot. By
        // afterTextChanged, beforeText and currentText both hold the current text.
        beforeText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // View ids are looked up by name through SharedPrefsHelper in the package of SdkInit's
        // activity on every change, not compared with compile-time constants.
        if (view.getId() == SharedPrefsHelper.getResourceId("id_register_userName", "id",
                SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy())) {
            editStart = activity.mEdtName.getSelectionStart();
            editEnd = activity.mEdtName.getSelectionEnd();

            // Because beforeText is the live text, this tests the length after the edit. Typing a
            // 21st character gives 21 > 20, and deleting from editStart - 1 to the cursor removes
            // the character just typed.
            if (beforeText.length() > 20) {
                Toast.makeText(activity, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
                // Editing s here fires this watcher again, so the nested call runs the checks
                // again on the shortened text.
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                activity.mEdtName.setSelection(tempSelection);
            }

            // The clear icon is shown first and is hidden below only when the text has become
            // empty.
            activity.id_register_deleteName.setVisibility(View.VISIBLE);


            if (!TextUtils.isEmpty(currentText)) {
                // Checked only on non-empty text; a rejected character is cut the same way as an
                // over-long one.
                Boolean isEnglish = RegexUtil.matches(currentText.toString(), "^[A-Za-z0-9]+");
                if (!isEnglish) {
                    ToastUtil.showToast(activity, "只能包含字母或数字");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    activity.mEdtName.setSelection(tempSelection);
                }
            } else {
                activity.id_register_deleteName.setVisibility(View.GONE);
            }
            // Only the call's side effect matters here: it moves focus to the name field when the
            // trimmed name is empty.
            activity.isNameAviable();
        }
        if (view.getId() == SharedPrefsHelper.getResourceId("id_register_password", "id",
                SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy())){
            editStart = activity.mEdtPass.getSelectionStart();
            editEnd = activity.mEdtPass.getSelectionEnd();

            if (beforeText.length() > 20) {
                Toast.makeText(activity, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                activity.mEdtPass.setSelection(tempSelection);
            }

            activity.id_register_deletePassword.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(currentText)) {
                Boolean isEnglish = RegexUtil.matches(currentText.toString(), "^[A-Za-z0-9]+");
                if (!isEnglish) {
                    ToastUtil.showToast(activity, "只能包含字母或数字");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    activity.mEdtPass.setSelection(tempSelection);
                }
            }else {
                activity.id_register_deletePassword.setVisibility(View.GONE);
            }
            // Moves focus to the password field when its trimmed text is under six characters.
            activity.isPassAviable();
        }
        if (view.getId() == SharedPrefsHelper.getResourceId("id_register_iv_help", "id",
                SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy())){
            //帮助界面
            Intent intent = new Intent(activity,HelpActivity.class);
            intent.putExtra("intent", "help");
            activity.startActivity(intent);
        }


    }

}
