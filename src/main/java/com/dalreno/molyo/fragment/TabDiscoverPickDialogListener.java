/*
 * Dialog callback that closes the dialog and opens a multi-image chooser from the fragment,
 * passing 6 and 102 as they are.
 */
package com.dalreno.molyo.fragment;

import android.app.Dialog;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class TabDiscoverPickDialogListener implements AppHelper.DialogViewListener {
  final TabDiscoverFragment fragment;

  TabDiscoverPickDialogListener(TabDiscoverFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(Dialog dialog, View v) {
    dialog.dismiss();
    AppHelper.startMultiImageChooserFromFragment(fragment.getAppContext(), fragment,
        6, 102);
  }

}
