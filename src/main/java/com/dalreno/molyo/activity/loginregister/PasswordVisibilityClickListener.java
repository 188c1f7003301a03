/*
 * Toggles whether the login password is shown as plain text. The activity's loggingIn flag holds
 * the on/off state, and the on and off icons are swapped to match.
 */
package com.dalreno.molyo.activity.loginregister;

import android.text.InputType;
import android.view.View;

class PasswordVisibilityClickListener implements View.OnClickListener {
	final LoginActivity activity;

	PasswordVisibilityClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loggingIn = !activity.loggingIn;
		
		// Changing the input type can move the cursor, so its position is saved here and restored
		// at the end; a cursor at 5 in an 8-character password stays at 5.
		int selection = activity.pwdEdit.getSelectionStart();

		if (activity.loggingIn) {
			activity.showPwdViewOn.setVisibility(View.VISIBLE);
			activity.showPwdViewOff.setVisibility(View.INVISIBLE);
			
			// VISIBLE_PASSWORD shows the characters as typed; the PASSWORD variation below masks
			// them again.
			activity.pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			activity.showPwdViewOn.setVisibility(View.INVISIBLE);
			activity.showPwdViewOff.setVisibility(View.VISIBLE);
			
			activity.pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		activity.pwdEdit.setSelection(selection);
	}
}
