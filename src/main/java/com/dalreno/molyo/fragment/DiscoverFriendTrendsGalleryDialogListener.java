/*
 * Dialog action that dismisses the dialog and opens a multi-image chooser from the fragment,
 * passing 6 and 102 through to the helper.
 */
package com.dalreno.molyo.fragment;

import android.app.Dialog;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class DiscoverFriendTrendsGalleryDialogListener implements AppHelper.DialogViewListener {
    final DiscoverFriendTrendsFragment fragment;

    DiscoverFriendTrendsGalleryDialogListener(DiscoverFriendTrendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        // Dismissing first keeps the dialog from staying on screen behind the chooser.
        dialog.dismiss();
        AppHelper.startMultiImageChooserFromFragment(fragment.getAppContext(), fragment, 6, 102);
    }
}
