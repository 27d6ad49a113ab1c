/*
 * Handles a tap on one row of the login screen's history-account list. It takes the stored
 * "username&type" entry at the tapped position and writes its username into the activity's
 * change-account text. It sets the matching login-type icon, then dismisses the popup or dialog
 * that holds the list. All the state it reads and changes lives on the LoginSelectActivity given
 * to the constructor.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.meltavio.sdk.library.app.SdkInit;
import com.meltavio.sdk.library.utils.DebugLog;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;

class LoginSelectItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Back-reference to the activity that owns the history list, its popup and dialog, and the
	 * change-account views this listener updates.
	 */
	final LoginSelectActivity activity;
	
	LoginSelectItemClickListener(LoginSelectActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With a null or empty history list the tap does nothing at all, so even an open popup or
		// dialog is left showing.
		if(activity.hisUsernameLists != null && 0 < activity.hisUsernameLists.size()) {
			// 每项形如“用户名&登录方式”
			String name_utype = activity.hisUsernameLists.get(position);
			// The last '&' is the split point, so a username that itself contains '&' survives:
			// "a&b&2" gives username "a&b" and the type-2 icon. An entry with no '&' gives index
			// -1, and substring then throws.
			int index = name_utype.lastIndexOf("&");
			String username = name_utype.substring(0,index);
			
			DebugLog.logInfo(activity.TAG,position + "--" + username);
			if(!TextUtils.isEmpty(username)) {
				// A suffix other than &0 to &3 still sets the name but leaves whatever icon was
				// shown before.
				activity.id_loginselect_page7_tv_changeaccount_text.setText(username);
				// 显示所选账号的用户名和登录方式图标
				if(name_utype.endsWith("&0")) {
					// 手机号码登录
					activity.id_loginselect_page7_iv_changeaccount_icon
					.setImageResource(SharedPrefsHelper.getResourceId(
							"hand_login_account_icon_phone",
							"mipmap", SdkInit
									.getSdkInitActivtiy()
									.getPackageName(), SdkInit
									.getSdkInitActivtiy()));
				} else if(name_utype.endsWith("&1")) {
					// 游客登录
					activity.id_loginselect_page7_iv_changeaccount_icon
					.setImageResource(SharedPrefsHelper.getResourceId(
							"hand_login_account_icon_tourist",
							"mipmap", SdkInit
									.getSdkInitActivtiy()
									.getPackageName(), SdkInit
									.getSdkInitActivtiy()));
				} else if(name_utype.endsWith("&2")) {
					// 微信登录
					activity.id_loginselect_page7_iv_changeaccount_icon
					.setImageResource(SharedPrefsHelper.getResourceId(
							"hand_login_account_icon_wx",
							"mipmap", SdkInit
									.getSdkInitActivtiy()
									.getPackageName(), SdkInit
									.getSdkInitActivtiy()));
				} else if(name_utype.endsWith("&3")) {
					// 账号登录
					activity.id_loginselect_page7_iv_changeaccount_icon
					.setImageResource(SharedPrefsHelper.getResourceId(
							"hand_login_account_icon_account",
							"mipmap", SdkInit
									.getSdkInitActivtiy()
									.getPackageName(), SdkInit
									.getSdkInitActivtiy()));
				}
			}
			// Both containers are checked and closed even when the parsed username was empty.
			if(activity.hisUsernamePop != null && activity.hisUsernamePop.isShowing()) {
				activity.hisUsernamePop.dismiss();
			}
			if(activity.hisUsernameDialog != null && activity.hisUsernameDialog.isShowing()) {
				activity.hisUsernameDialog.dismiss();
			}
		}
	}
}
