/*
 * Shows the activity's showPwdView while the password field holds any text and hides it once the
 * field is empty, checked after every edit. The other two TextWatcher callbacks do nothing.
 */
package com.dalreno.molyo.activity.loginregister;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class LoginPasswordClearWatcher implements TextWatcher {
	final LoginActivity activity;

	LoginPasswordClearWatcher(LoginActivity activity) {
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
			activity.showPwdView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the view's layout space, so neighbouring views do not shift as text
			// comes and goes.
			activity.showPwdView.setVisibility(View.INVISIBLE);
		}
	}
}
