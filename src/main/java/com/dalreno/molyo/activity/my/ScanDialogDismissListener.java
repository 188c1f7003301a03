/*
 * Ignores the dialog argument and calls restartPreview on the activity it was built with. An
 * AlertDialog button click also dismisses the dialog, so this runs after button actions too.
 */
package com.dalreno.molyo.activity.my;

import android.content.DialogInterface;

/**
 * A scan result dialog closed any way (also by Back) goes on scanning.
 */
class ScanDialogDismissListener implements DialogInterface.OnDismissListener {
    final ZxingCaptureActivity activity;

    ScanDialogDismissListener(ZxingCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.restartPreview();
    }
}
