/*
 * Tells Register1Activity, through onPasswordEditTextChanged, after every change to the watched
 * field's text. No text or positions are passed, so the activity reads the field itself. The
 * before and during callbacks are empty.
 */
package com.dalreno.molyo.activity.loginregister;

import android.text.Editable;
import android.text.TextWatcher;

class Register1PasswordTextWatcher implements TextWatcher {
	final Register1Activity$$ViewInjector injector;
	final Register1Activity activity;
	Register1PasswordTextWatcher(
			Register1Activity$$ViewInjector injector,
			Register1Activity activity) {
		this.injector = injector;
		this.activity = activity;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	@Override
	public void afterTextChanged(Editable s) {
		activity.onPasswordEditTextChanged();
	}
}
