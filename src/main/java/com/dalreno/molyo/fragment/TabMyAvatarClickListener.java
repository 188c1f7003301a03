/*
 * Starts the profile editor from the fragment's app context on every tap, with no login check
 * here.
 */
package com.dalreno.molyo.fragment;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

/**
 * Opens the profile editor.
 */
class TabMyAvatarClickListener implements View.OnClickListener {
  final TabMyFragment fragment;

  TabMyAvatarClickListener(TabMyFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    AppHelper.startEditProfile(fragment.getAppContext());
  }
}
