package com.meltavio.sdk.library.widget;

import android.view.View;

/**
 * Forwards a tap on the whole floating view to the icon's own click listener, and makes the icon
 * visible first. Requires smallWindow to be non-null.
 */
class MoveClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        FloatWindowManager.smallWindow.move.setVisibility(View.VISIBLE);
        FloatWindowManager.smallWindow.move.performClick();
    }
}
