/*
 * Dialog callback that closes the dialog, creates a new picture file on the fragment, and starts
 * camera capture into it with request code 100.
 */
package com.dalreno.molyo.fragment;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;

import java.io.File;

class TabDiscoverPhotoDialogListener implements AppHelper.DialogViewListener {
  final TabDiscoverFragment fragment;

  TabDiscoverPhotoDialogListener(TabDiscoverFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(Dialog dialog, View v) {
    dialog.dismiss();

    // 准备存储图片的File对象
    fragment.tempResultImageFile = new File(AppHelper.createPictureFilePathAlt());
    // The file is kept in fragment.tempResultImageFile, so it stays reachable after this listener
    // returns.
    AppHelper.startCameraCaptureFromFragment(fragment, Uri.fromFile
        (fragment.tempResultImageFile), 100);
  }
}
