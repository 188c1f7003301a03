/*
 * Forwards each debounced click on its bound view to Register3ProfileActivity.onFinishBtnClick.
 * Quick repeated taps are dropped by the base class before reaching it.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Register3FinishClickListener extends DebouncingOnClickListener {
  final Register3ProfileActivity$$ViewInjector injector;
  final Register3ProfileActivity target;

  Register3FinishClickListener(final Register3ProfileActivity$$ViewInjector injector, final Register3ProfileActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onFinishBtnClick();
  }
}
