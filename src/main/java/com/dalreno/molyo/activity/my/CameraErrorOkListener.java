/*
 * Handles OK on the camera error dialog by ignoring the dialog and button index and calling the
 * scanner's closeActivity.
 */
package com.dalreno.molyo.activity.my;

import android.content.DialogInterface;

/**
 * The camera could not be opened: OK closes the scanner.
 */
class CameraErrorOkListener implements DialogInterface.OnClickListener {
    final ZxingCaptureActivity activity;

    CameraErrorOkListener(ZxingCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.closeActivity();
    }
}
