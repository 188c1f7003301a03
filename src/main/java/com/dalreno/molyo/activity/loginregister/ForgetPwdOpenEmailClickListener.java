/*
 * Each click on its bound view that passes the ButterKnife debounce calls gotoOpenEmail on
 * ForgetPwdOfMailAccountActivity2. The listener holds no state beyond the injector and target it
 * was built with.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgetPwdOpenEmailClickListener extends DebouncingOnClickListener {
  final ForgetPwdOfMailAccountActivity2$$ViewInjector injector;
  final ForgetPwdOfMailAccountActivity2 target;

  ForgetPwdOpenEmailClickListener(final ForgetPwdOfMailAccountActivity2$$ViewInjector injector, final ForgetPwdOfMailAccountActivity2 target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.gotoOpenEmail();
  }
}
