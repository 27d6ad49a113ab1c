/*
 * Caches one history row's icon, title and delete button so HistoricalUsernameAdapter can reuse
 * them from the row's tag.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.widget.ImageView;
import android.widget.TextView;

class UsernameItemHolder {
    ImageView deleteButton;
    ImageView icon;
    final HistoricalUsernameAdapter adapter;
    TextView title;

    UsernameItemHolder(HistoricalUsernameAdapter adapter) {
        this.adapter = adapter;
    }
}
