/*
 * Routes clicks from its bound view in the mobile-account step to that activity's onNextClick. The
 * ButterKnife DebouncingOnClickListener base suppresses rapid repeat clicks before doClick runs.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgetPwdMobileNextClickListener extends DebouncingOnClickListener {
  final ForgetPwdOfMobileAccountActivity1$$ViewInjector injector;
  final ForgetPwdOfMobileAccountActivity1 target;

  ForgetPwdMobileNextClickListener(final ForgetPwdOfMobileAccountActivity1$$ViewInjector injector, final ForgetPwdOfMobileAccountActivity1 target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onNextClick();
  }
}
