/*
 * Serves the camera option of a photo dialog: it dismisses the dialog, creates a new picture file,
 * and starts camera capture that writes to that file's URI.
 */
package com.dalreno.molyo.activity.common;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;

import java.io.File;

//-------------------------------------------
// 回调事件处理 - pick photo dialog
//-------------------------------------------
class PhotoCaptureListener implements AppHelper.DialogViewListener {

    final ExperiencesListActivity activity;

    PhotoCaptureListener(ExperiencesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        dialog.dismiss();

        // 调用相机拍照
        activity.photoFile = new File(AppHelper.createPictureFilePathAlt());
        // photoFile is stored on the activity before capture starts, so the activity keeps the
        // target path after the camera returns.
        Uri uriForFile = Uri.fromFile(activity.photoFile);
        AppHelper.startCameraCapture(activity.getActivity(), uriForFile, 100);
    }
}
