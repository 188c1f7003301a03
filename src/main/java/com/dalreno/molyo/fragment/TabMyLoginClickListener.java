/*
 * Click handler that opens the login screen with the fragment's app context.
 */
package com.dalreno.molyo.fragment;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class TabMyLoginClickListener implements View.OnClickListener {
  final TabMyFragment fragment;

  TabMyLoginClickListener(TabMyFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    AppHelper.startLoginActivity(fragment.getAppContext());
  }
}
