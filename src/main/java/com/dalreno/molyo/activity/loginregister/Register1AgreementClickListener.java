/*
 * Ties its bound view in the first registration step to Register1Activity.gotoUserAgreementView.
 * It calls that method once for each click the debouncing base class lets through.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Register1AgreementClickListener extends DebouncingOnClickListener {
  final Register1Activity$$ViewInjector injector;
  final Register1Activity target;

  Register1AgreementClickListener(final Register1Activity$$ViewInjector injector, final Register1Activity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.gotoUserAgreementView();
  }
}
