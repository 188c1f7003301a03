/*
 * Forwards debounced clicks on its bound view to Register1Activity.onNextClick. The base class
 * drops repeat clicks that arrive too quickly.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Register1NextClickListener extends DebouncingOnClickListener {
  final Register1Activity$$ViewInjector injector;
  final Register1Activity target;

  Register1NextClickListener(final Register1Activity$$ViewInjector injector, final Register1Activity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onNextClick();
  }
}
