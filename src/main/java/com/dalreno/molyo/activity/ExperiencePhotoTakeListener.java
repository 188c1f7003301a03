/*
 * Dismisses the picture-source dialog and starts a camera capture into a newly named picture file.
 */
package com.dalreno.molyo.activity;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;

import java.io.File;

class ExperiencePhotoTakeListener implements AppHelper.DialogViewListener {
    final NewExperienceActivity activity;

    ExperiencePhotoTakeListener(NewExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
        // The file is stored on the activity before the camera starts, so the capture result,
        // returned with request code 100, can be read from it later.
        activity.cameraFile = new File(AppHelper.createPictureFilePathAlt());
        AppHelper.startCameraCapture(activity, Uri.fromFile(activity.cameraFile), 100);
    }
}
