/*
 * Removes one saved login entry when its row's delete button is tapped, and keeps four things in
 * step: the stored preference, the activity's history list, the list view and the account-switch
 * header. HistoricalUsernameAdapter.getView creates one listener per row with that row's position,
 * and onClick reaches the activity's shared fields through the adapter. While other entries
 * remain, it updates the header only if the header shows the removed name. Removing the last entry
 * also closes the history dialog and popup and switches the screen from page 7 back to page 1.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.text.TextUtils;
import android.view.View;

import com.meltavio.sdk.library.app.SdkInit;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;

class DeleteUsernameClickListener implements View.OnClickListener {
    final HistoricalUsernameAdapter adapter;
    /**
     * Index into hisUsernameLists at the time the row was bound; it is only valid until the list
     * changes, which is why getView binds a fresh listener on every call.
     */
    private int position;

    public DeleteUsernameClickListener(HistoricalUsernameAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        // The delete button's id is resolved by name at runtime; a click from any other view does
        // nothing.
        if (v.getId() == SharedPrefsHelper.getResourceId("id_layoutnamelist_delete", "id", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy())) {
            // With more than one entry, at least one remains after the removal, so get(0) below
            // always finds an element.
            if (this.adapter.activity.hisUsernameLists.size() > 1) {
                // The preference key is the whole "name&type" entry, the same string the login
                // handlers pass to saveEncryptedValue.
                SharedPrefsHelper.removePref(this.adapter.activity, this.adapter.activity.hisUsernameLists.get(this.position));
                // Read before remove() shifts the list; lastIndexOf keeps every "&" but the last,
                // so "a&b&0" gives "a&b".
                String kString = this.adapter.activity.hisUsernameLists.get(this.position);
                String hisUsername = kString.substring(0, kString.lastIndexOf("&"));
                this.adapter.activity.hisUsernameLists.remove(this.position);
                this.adapter.activity.historicalUsernameListAdapter.notifyDataSetChanged();
                String changeaccountText = this.adapter.activity.id_loginselect_page7_tv_changeaccount_text.getText().toString();
                // For example, with the header showing "alice", deleting "alice&3" from
                // ["alice&3","bob&0"] sets the header to "bob" with the phone icon.
                if (!TextUtils.isEmpty(changeaccountText) && changeaccountText.equals(hisUsername)) {
                    String firstEntry = this.adapter.activity.hisUsernameLists.get(0);
                    String firstUsername = firstEntry.substring(0, firstEntry.lastIndexOf("&"));
                    this.adapter.activity.id_loginselect_page7_tv_changeaccount_text.setText(firstUsername);
                    // Same suffix-to-icon mapping as the adapter (0 phone, 1 tourist, 2 wx, 3
                    // account); any other suffix leaves the previous icon in place.
                    if (firstEntry.endsWith("&0")) {
                        this.adapter.activity.id_loginselect_page7_iv_changeaccount_icon.setImageResource(SharedPrefsHelper.getResourceId("hand_login_account_icon_phone", "mipmap", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
                    } else if (firstEntry.endsWith("&1")) {
                        this.adapter.activity.id_loginselect_page7_iv_changeaccount_icon.setImageResource(SharedPrefsHelper.getResourceId("hand_login_account_icon_tourist", "mipmap", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
                    } else if (firstEntry.endsWith("&2")) {
                        this.adapter.activity.id_loginselect_page7_iv_changeaccount_icon.setImageResource(SharedPrefsHelper.getResourceId("hand_login_account_icon_wx", "mipmap", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
                    } else if (firstEntry.endsWith("&3")) {
                        this.adapter.activity.id_loginselect_page7_iv_changeaccount_icon.setImageResource(SharedPrefsHelper.getResourceId("hand_login_account_icon_account", "mipmap", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
                    }
                }
            } else if (this.adapter.activity.hisUsernameLists.size() == 1) {
                SharedPrefsHelper.removePref(this.adapter.activity, this.adapter.activity.hisUsernameLists.get(this.position));
                this.adapter.activity.hisUsernameLists.remove(this.position);
                this.adapter.activity.historicalUsernameListAdapter.notifyDataSetChanged();
                // Null checks because the dialog and popup may never have been created.
                if (this.adapter.activity.hisUsernameDialog != null && this.adapter.activity.hisUsernameDialog.isShowing()) {
                    this.adapter.activity.hisUsernameDialog.dismiss();
                }
                this.adapter.activity.id_loginselect_page7_tv_changeaccount_text.setText("");
                if (this.adapter.activity.hisUsernamePop != null && this.adapter.activity.hisUsernamePop.isShowing()) {
                    this.adapter.activity.hisUsernamePop.dismiss();
                }
                // Shows page 1, hides page 7 and hides page 1's back button.
                this.adapter.activity.id_loginselect_login_page_1.setVisibility(View.VISIBLE);
                this.adapter.activity.id_loginselect_login_page_7.setVisibility(View.INVISIBLE);
                this.adapter.activity.id_loginselect_page1_iv_back.setVisibility(View.INVISIBLE);
            }
        }
    }
}
