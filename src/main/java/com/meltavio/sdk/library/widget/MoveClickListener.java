package com.meltavio.sdk.library.widget;

import android.view.View;

/**
 * Forwards a tap on the whole floating view to the icon's own click listener, and makes the icon
 * visible first. Requires lady to be non-null.
 */
class MoveClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        FloatWindowManager.lady.move.setVisibility(View.VISIBLE);
        FloatWindowManager.lady.move.performClick();
    }
}
