/*
 * Backs the history-account list by reading activity.hisUsernameLists directly instead of keeping
 * a copy, so any code that changes that list must call notifyDataSetChanged. Each row is inflated
 * from a layout looked up by name. Its three views are cached in a UsernameItemHolder stored as
 * the row's tag. The row shows the name part of its "name&type" entry with an icon chosen by the
 * type suffix, and its delete button is wired to a DeleteUsernameClickListener for that position.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavio.sdk.library.app.SdkInit;
import com.meltavio.sdk.library.utils.DebugLog;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;

class HistoricalUsernameAdapter extends BaseAdapter {
    final LoginSelectActivity activity;

    HistoricalUsernameAdapter(LoginSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero rows, so getView is never asked for a position in it.
        if (this.activity.hisUsernameLists == null || this.activity.hisUsernameLists.isEmpty()) {
            return 0;
        }
        return this.activity.hisUsernameLists.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the entry string.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UsernameItemHolder holder;
        // With no recycled row, inflate one and look up its three child views once; the tag lets
        // later reuses skip findViewById.
        if (convertView == null) {
            holder = new UsernameItemHolder(this);
            convertView = View.inflate(SdkInit.getSdkInitActivtiy(), SharedPrefsHelper.getResourceId("hand_layout_changeaccount_name_list", "layout", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()), null);
            holder.icon = convertView.findViewById(SharedPrefsHelper.getResourceId("id_layoutnamelist_icon", "id", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
            holder.title = convertView.findViewById(SharedPrefsHelper.getResourceId("id_layoutnamelist_text", "id", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
            holder.deleteButton = convertView.findViewById(SharedPrefsHelper.getResourceId("id_layoutnamelist_delete", "id", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
            convertView.setTag(holder);
        } else {
            holder = (UsernameItemHolder) convertView.getTag();
        }
        // Bind on every call so a recycled row deletes its current entry
        holder.deleteButton.setOnClickListener(new DeleteUsernameClickListener(this, position));
        // Entries are "name&type"; the suffix selects the account icon
        String kString = this.activity.hisUsernameLists.get(position);
        // Every entry must contain "&": with none, lastIndexOf returns -1 and substring throws.
        // Example: "guest01&1" gives "guest01".
        String hisUsername = kString.substring(0, kString.lastIndexOf("&"));
        DebugLog.logInfo(this.activity.TAG, position + "--" + hisUsername);
        // An entry with an empty name, such as "&1", skips both setText and setImageResource.
        if (!TextUtils.isEmpty(hisUsername)) {
            holder.title.setText(hisUsername);
            // Suffix "&0" through "&3" picks the phone, tourist, wx or account mipmap; other
            // suffixes set no icon.
            if (kString.endsWith("&0")) {
                holder.icon.setImageResource(SharedPrefsHelper.getResourceId("hand_login_account_icon_phone", "mipmap", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
            } else if (kString.endsWith("&1")) {
                holder.icon.setImageResource(SharedPrefsHelper.getResourceId("hand_login_account_icon_tourist", "mipmap", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
            } else if (kString.endsWith("&2")) {
                holder.icon.setImageResource(SharedPrefsHelper.getResourceId("hand_login_account_icon_wx", "mipmap", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
            } else if (kString.endsWith("&3")) {
                holder.icon.setImageResource(SharedPrefsHelper.getResourceId("hand_login_account_icon_account", "mipmap", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
            }
        }
        return convertView;
    }
}
