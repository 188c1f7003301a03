/*
 * Option handler for the image-source dialog: it closes the dialog, then starts a camera capture
 * whose output goes to the activity's temporary capture file.
 */
package com.dalreno.molyo.activity.my;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class PickFromGalleryListener implements AppHelper.DialogViewListener {

	final MyEditProfileActivity activity;

	PickFromGalleryListener(MyEditProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(Dialog dialog, View view) {
		dialog.dismiss();
		// request code 100: result of the capture into the temp file
		AppHelper.startCameraCapture(activity.getActivity(), Uri.fromFile(activity.tempCaptureFile), 100);
	}
}
