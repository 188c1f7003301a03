/*
 * Sends each click on its bound view that survives ButterKnife's debounce to onResendBtnClick of
 * the mobile verify activity. Rapid repeat taps are dropped before reaching it.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Register2ResendClickListener extends DebouncingOnClickListener {
  final Register2VerifyMobileActivity$$ViewInjector injector;
  final Register2VerifyMobileActivity target;

  Register2ResendClickListener(final Register2VerifyMobileActivity$$ViewInjector injector, final Register2VerifyMobileActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onResendBtnClick();
  }
}
