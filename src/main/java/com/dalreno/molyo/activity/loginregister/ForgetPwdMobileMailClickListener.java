/*
 * Switches the forgot-password flow from mobile to mail: each debounced click on its bound view
 * calls gotoFindPwdOfMailAccount on the mobile-account activity. The ButterKnife base class drops
 * rapid repeat clicks.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgetPwdMobileMailClickListener extends DebouncingOnClickListener {
  final ForgetPwdOfMobileAccountActivity1$$ViewInjector injector;
  final ForgetPwdOfMobileAccountActivity1 target;

  ForgetPwdMobileMailClickListener(final ForgetPwdOfMobileAccountActivity1$$ViewInjector injector, final ForgetPwdOfMobileAccountActivity1 target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.gotoFindPwdOfMailAccount();
  }
}
