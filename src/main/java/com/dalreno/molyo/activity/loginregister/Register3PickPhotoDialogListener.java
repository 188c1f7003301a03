/*
 * Dialog option handler for picking an image from the gallery. It dismisses the dialog first, then
 * starts the pick. The result returns to the activity tagged with request code 101.
 */
package com.dalreno.molyo.activity.loginregister;

import android.app.Dialog;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class Register3PickPhotoDialogListener implements AppHelper.DialogViewListener {
    final Register3ProfileActivity activity;

    Register3PickPhotoDialogListener(Register3ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        dialog.dismiss();
        AppHelper.pickImageFromGallery(activity.getActivity(),
                101);

    }

}
