/*
 * Hands each editor action on ForgetPwdOfMobileAccountActivity2's password field to
 * onPasswordEditEditorAction and returns its result, which tells the TextView whether the action
 * was handled; the injector field is only stored.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.KeyEvent;
import android.widget.TextView;

class PasswordEditActionListener implements TextView.OnEditorActionListener {
	final ForgetPwdOfMobileAccountActivity2$$ViewInjector injector;
	final ForgetPwdOfMobileAccountActivity2 activity;

	PasswordEditActionListener(ForgetPwdOfMobileAccountActivity2$$ViewInjector injector, ForgetPwdOfMobileAccountActivity2 activity) {
		this.injector = injector;
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView textView,int actionId,KeyEvent keyEvent) {
		return activity.onPasswordEditEditorAction(textView,actionId,keyEvent);
	}
}
