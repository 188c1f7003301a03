/*
 * Calls Register3ProfileActivity.chooseAvatar for each click on its bound view that the
 * ButterKnife debouncing base class lets through. Quick repeat taps are dropped.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Register3AvatarClickListener extends DebouncingOnClickListener {
  final Register3ProfileActivity$$ViewInjector injector;
  final Register3ProfileActivity target;

  Register3AvatarClickListener(final Register3ProfileActivity$$ViewInjector injector, final Register3ProfileActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.chooseAvatar();
  }
}
