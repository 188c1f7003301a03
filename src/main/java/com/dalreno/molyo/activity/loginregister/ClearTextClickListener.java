/*
 * Empties the login screen's username field whenever the view it is attached to is clicked, by
 * writing an empty string into it.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
	final LoginActivity activity;

	ClearTextClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.usernameEdit.setText("");
	}
}
