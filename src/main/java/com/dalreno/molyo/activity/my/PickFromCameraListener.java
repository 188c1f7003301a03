/*
 * Option handler for the image-source dialog: it closes the dialog, then launches the gallery
 * image picker so the result returns to the edit-profile screen.
 */
package com.dalreno.molyo.activity.my;

import android.app.Dialog;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class PickFromCameraListener implements AppHelper.DialogViewListener {

	final MyEditProfileActivity activity;

	PickFromCameraListener(MyEditProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(Dialog dialog, View view) {
		dialog.dismiss();
		// request code 101: result of the gallery pick
		AppHelper.pickImageFromGallery(activity.getActivity(), 101);
	}
}
