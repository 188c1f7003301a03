/*
 * Dialog callback that closes the dialog, creates a new picture file on the fragment, and starts
 * camera capture into that file with request code 100.
 */
package com.dalreno.molyo.fragment;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;

import java.io.File;

class DiscoverSameCityPhotoDialogListener implements AppHelper.DialogViewListener {
  final DiscoverSameCityExperiencesFragment fragment;

  DiscoverSameCityPhotoDialogListener(DiscoverSameCityExperiencesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(Dialog dialog, View v) {
    dialog.dismiss();

    // 准备存储图片的File对象
    fragment.tempImageFile = new File(AppHelper.createPictureFilePathAlt());
    // The file is stored in fragment.tempImageFile, so it stays reachable after this listener
    // returns.
    AppHelper.startCameraCaptureFromFragment(fragment, Uri.fromFile(fragment.tempImageFile), 100);
  }
}
