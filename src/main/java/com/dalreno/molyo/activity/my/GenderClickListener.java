/*
 * Maps a click on one of three gender buttons to a profile update that carries that gender's code,
 * together with the dialog.
 */
package com.dalreno.molyo.activity.my;

import android.app.Dialog;
import android.view.View;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.AppHelper;

class GenderClickListener implements View.OnClickListener {

	final MyEditProfileActivity activity;
	final Dialog dialog;

	GenderClickListener(MyEditProfileActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// A click from a view with any other id falls through the switch and does nothing.
		switch (v.getId()) {
			case R.id.male_btn: {
				// Only the third argument is set; the second and fourth are passed as null.
				activity.updateUserInfo(dialog, null, AppHelper.Gender.Male.code, null);
				break;
			}
			case R.id.female_btn: {
				activity.updateUserInfo(dialog, null, AppHelper.Gender.Female.code, null);
				break;
			}
			case R.id.secret_btn: {
				activity.updateUserInfo(dialog, null, AppHelper.Gender.Secret.code, null);
				break;
			}
		}
	}
}
