/*
 * Closes the tourist alert and does nothing more, so the tourist login does not start. Only the
 * confirm listener goes on with it.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.app.Dialog;
import android.view.View;

/**
 * "Cancel" on the tourist alert: only closes the dialog.
 */
class TouristAlertCancelListener implements View.OnClickListener {
    final LoginSelectActivity activity;
    private final Dialog dialog;

    TouristAlertCancelListener(LoginSelectActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
