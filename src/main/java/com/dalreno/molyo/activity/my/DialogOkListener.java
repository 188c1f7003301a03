/*
 * Runs the Runnable given at construction when OK is pressed. The dialog and button index are
 * ignored.
 */
package com.dalreno.molyo.activity.my;

import android.content.DialogInterface;

/**
 * OK button of the scan result dialog: runs the dialog's action.
 */
class DialogOkListener implements DialogInterface.OnClickListener {
    final ZxingCaptureActivity activity;
    final Runnable action;

    DialogOkListener(ZxingCaptureActivity activity, Runnable action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        action.run();
    }
}
