/*
 * Shows the activity's editDeleteView while the username field holds text and hides it once the
 * field becomes empty, checked after every edit. The before and during callbacks are empty.
 */
package com.dalreno.molyo.activity.loginregister;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class LoginUsernameClearWatcher implements TextWatcher {
	final LoginActivity activity;

	LoginUsernameClearWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (!TextUtils.isEmpty(s)) {
			activity.editDeleteView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE, so the field's layout does not jump when the last
			// character is removed.
			activity.editDeleteView.setVisibility(View.INVISIBLE);
		}
	}
}
