/*
 * Click handler that calls the fragment's canGoBack() when the user is logged in, and opens the
 * login screen otherwise.
 */
package com.dalreno.molyo.fragment;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class TabDiscoverClickListener implements View.OnClickListener {

  final TabDiscoverFragment fragment;

  TabDiscoverClickListener(TabDiscoverFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (AppHelper.isLoggedIn(fragment.getAppContext())) {
      fragment.canGoBack();
    } else {
      AppHelper.startLoginActivity(fragment.getAppContext());
    }
  }
}
