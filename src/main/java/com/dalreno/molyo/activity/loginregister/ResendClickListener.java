/*
 * Sends debounced clicks on the resend control of ForgetPwdOfMobileAccountActivity2 to
 * onResendBtnClick; the debouncing base class drops rapid repeats, and the injector reference is
 * only stored.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResendClickListener extends DebouncingOnClickListener {
	final ForgetPwdOfMobileAccountActivity2$$ViewInjector injector;
	final ForgetPwdOfMobileAccountActivity2 activity;

	ResendClickListener(ForgetPwdOfMobileAccountActivity2$$ViewInjector injector, ForgetPwdOfMobileAccountActivity2 activity) {
		this.injector = injector;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onResendBtnClick();
	}
}
