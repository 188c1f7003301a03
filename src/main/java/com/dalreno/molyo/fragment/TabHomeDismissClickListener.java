/*
 * Click handler that closes the fragment's city dialog, whichever view was clicked.
 */
package com.dalreno.molyo.fragment;

import android.view.View;

class TabHomeDismissClickListener implements View.OnClickListener {
  final TabHomeFragment fragment;

  TabHomeDismissClickListener(TabHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.cityDialog.dismiss();
  }
}
