/*
 * Delivers each debounced click on its bound view to Register2VerifyMobileActivity.onNextBtnClick.
 * Repeat clicks filtered by the ButterKnife base class never reach the activity.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Register2NextClickListener extends DebouncingOnClickListener {
  final Register2VerifyMobileActivity$$ViewInjector injector;
  final Register2VerifyMobileActivity target;

  Register2NextClickListener(final Register2VerifyMobileActivity$$ViewInjector injector, final Register2VerifyMobileActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onNextBtnClick();
  }
}
