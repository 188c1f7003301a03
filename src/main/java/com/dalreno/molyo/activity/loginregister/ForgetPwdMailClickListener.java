/*
 * Forwards each click on its bound view to onNextClick of the first mail-account step, after the
 * ButterKnife debouncing base class has dropped rapid repeat clicks.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgetPwdMailClickListener extends DebouncingOnClickListener {
  final ForgetPwdOfMailAccountActivity1$$ViewInjector injector;
  final ForgetPwdOfMailAccountActivity1 target;

  ForgetPwdMailClickListener(final ForgetPwdOfMailAccountActivity1$$ViewInjector injector, final ForgetPwdOfMailAccountActivity1 target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onNextClick();
  }
}
