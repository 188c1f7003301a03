/*
 * Forwards each editor action from a text field to
 * ForgetPwdOfMailAccountActivity1.onMobileEdittextAction and returns its boolean unchanged, so the
 * activity alone decides whether the action counts as handled.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.KeyEvent;
import android.widget.TextView;

class ForgetPwdEditorActionListener implements TextView.OnEditorActionListener {
	final ForgetPwdOfMailAccountActivity1$$ViewInjector injector;
	final ForgetPwdOfMailAccountActivity1 activity;
	ForgetPwdEditorActionListener(
			ForgetPwdOfMailAccountActivity1$$ViewInjector injector,
			ForgetPwdOfMailAccountActivity1 activity) {
		this.injector = injector;
		this.activity = activity;
	}
	@Override
	public boolean onEditorAction(TextView v, int id, KeyEvent keyEvent) {
		return activity.onMobileEdittextAction(v, id, keyEvent);
	}
}
