/*
 * Installs the nickname-validation click handler on the dialog's positive button once the dialog
 * is shown.
 */
package com.dalreno.molyo.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

class NicknameDialogShowListener implements DialogInterface.OnShowListener {

	final MyEditProfileActivity activity;
	final AlertDialog dialog;
	final EditText nicknameField;

	NicknameDialogShowListener(MyEditProfileActivity activity, AlertDialog dialog, EditText nicknameField) {
		this.activity = activity;
		this.dialog = dialog;
		this.nicknameField = nicknameField;
	}

	@Override
	public void onShow(DialogInterface dialogInterface) {
		// getButton returns the button only after the dialog has been shown. Setting the listener
		// directly replaces AlertDialog's default handler, which would close the dialog, so
		// invalid input leaves it open.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new NicknameSubmitClickListener(this));
	}
}
