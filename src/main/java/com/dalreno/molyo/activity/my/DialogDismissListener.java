/*
 * Click listener whose whole effect is closing the dialog it was built with.
 */
package com.dalreno.molyo.activity.my;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

	final MyEditProfileActivity activity;
	final Dialog dialog;

	DialogDismissListener(MyEditProfileActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
