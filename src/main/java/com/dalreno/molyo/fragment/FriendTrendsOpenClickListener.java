/*
 * Click handler that opens the login screen with the fragment's app context, whichever view was
 * clicked.
 */
package com.dalreno.molyo.fragment;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class FriendTrendsOpenClickListener implements View.OnClickListener {
  final DiscoverFriendTrendsFragment fragment;

  FriendTrendsOpenClickListener(DiscoverFriendTrendsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    AppHelper.startLoginActivity(fragment.getAppContext());
  }
}
