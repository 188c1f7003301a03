/*
 * Routes clicks on the finish button of ForgetPwdOfMobileAccountActivity3 to onFinishBtnClick; the
 * DebouncingOnClickListener base drops rapid repeat clicks before doClick runs, and the injector
 * field is only held.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FinishClickListener extends DebouncingOnClickListener {
	final ForgetPwdOfMobileAccountActivity3$$ViewInjector injector;
	final ForgetPwdOfMobileAccountActivity3 activity;

	FinishClickListener(ForgetPwdOfMobileAccountActivity3$$ViewInjector injector, ForgetPwdOfMobileAccountActivity3 activity) {
		this.injector = injector;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onFinishBtnClick();
	}
}
