/*
 * Dialog action that dismisses the dialog, creates a fresh picture file and starts a camera
 * capture from the fragment that writes into that file.
 */
package com.dalreno.molyo.fragment;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;

import java.io.File;

class DiscoverFriendTrendsCameraDialogListener implements AppHelper.DialogViewListener {
    final DiscoverFriendTrendsFragment fragment;

    DiscoverFriendTrendsCameraDialogListener(DiscoverFriendTrendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
        // The file is kept on the fragment before the capture starts, so the fragment holds the
        // path the camera writes to; 100 is passed along with the Uri.
        fragment.tempImageFile = new File(AppHelper.createPictureFilePathAlt());
        AppHelper.startCameraCaptureFromFragment(fragment, Uri.fromFile(fragment.tempImageFile), 100);
    }
}
