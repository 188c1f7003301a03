/*
 * Forwards editor actions from the password field of ForgetPwdOfMobileAccountActivity3 to that
 * activity's onPasswordEditEditorAction and returns its boolean, so the activity alone decides
 * whether the action counts as handled; the injector reference is stored but not read here.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.KeyEvent;
import android.widget.TextView;

class Activity3PasswordEditActionListener implements TextView.OnEditorActionListener {
	final ForgetPwdOfMobileAccountActivity3$$ViewInjector injector;
	final ForgetPwdOfMobileAccountActivity3 activity;

	Activity3PasswordEditActionListener(ForgetPwdOfMobileAccountActivity3$$ViewInjector injector, ForgetPwdOfMobileAccountActivity3 activity) {
		this.injector = injector;
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView textView,int actionId,KeyEvent keyEvent) {
		return activity.onPasswordEditEditorAction(textView,actionId,keyEvent);
	}
}
