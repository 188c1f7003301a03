/*
 * Camera option of the photo dialog. It dismisses the dialog, then starts a capture that writes to
 * activity.tempCaptureFile through a file Uri. Request code 100 tags the result, and
 * tempCaptureFile must already be set.
 */
package com.dalreno.molyo.activity.loginregister;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class Register3TakePhotoDialogListener implements AppHelper.DialogViewListener {
    final Register3ProfileActivity activity;

    Register3TakePhotoDialogListener(Register3ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        dialog.dismiss();

        AppHelper.startCameraCapture(activity.getActivity(), Uri
                .fromFile(activity.tempCaptureFile),
                100);

    }

}
