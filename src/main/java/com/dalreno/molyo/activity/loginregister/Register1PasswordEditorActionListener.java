/*
 * Relays each editor action from a field to Register1Activity.onPasswordEditEditorAction and
 * returns that method's result, so the activity decides whether the action is consumed.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.KeyEvent;
import android.widget.TextView;

class Register1PasswordEditorActionListener implements TextView.OnEditorActionListener {
	final Register1Activity$$ViewInjector injector;
	final Register1Activity activity;
	Register1PasswordEditorActionListener(
			Register1Activity$$ViewInjector injector,
			Register1Activity activity) {
		this.injector = injector;
		this.activity = activity;
	}
	@Override
	public boolean onEditorAction(TextView v, int id, KeyEvent keyEvent) {
		return activity.onPasswordEditEditorAction(v,id,keyEvent);
	}
}
