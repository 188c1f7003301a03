/*
 * Calls Register1Activity.togglePwdVisibility on click. ButterKnife's DebouncingOnClickListener
 * drops clicks that arrive in quick succession, so one tap toggles once.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Register1PasswordToggleClickListener extends DebouncingOnClickListener {
	final Register1Activity$$ViewInjector injector;
	final Register1Activity activity;
	Register1PasswordToggleClickListener(
			Register1Activity$$ViewInjector injector,
			Register1Activity activity) {
		this.injector = injector;
		this.activity = activity;
	}
	@Override
	public void doClick(View v) {
		activity.togglePwdVisibility();
	}
}
