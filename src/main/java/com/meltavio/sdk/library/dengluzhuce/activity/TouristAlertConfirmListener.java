package com.meltavio.sdk.library.dengluzhuce.activity;

import android.app.Dialog;
import android.view.View;

/**
 * "Confirm" on the tourist alert: closes the dialog and goes on with the tourist login.
 */
class TouristAlertConfirmListener implements View.OnClickListener {
    final LoginSelectActivity activity;
    private final Dialog dialog;

    TouristAlertConfirmListener(LoginSelectActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The alert is closed before the login goes on, so it is not left over whatever that login
        // shows.
        dialog.dismiss();
        activity.doTouristLoginIsShowAlert();
    }
}
