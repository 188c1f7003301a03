/*
 * Click handler that closes the city dialog unless the clicked view is the grid or the cancel
 * view.
 */
package com.dalreno.molyo.fragment;

import android.view.View;

import com.dalreno.molyo.R;

class TabHomeOutsideClickListener implements View.OnClickListener {
  final TabHomeFragment fragment;

  TabHomeOutsideClickListener(TabHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() != R.id.gridview && v.getId() != R.id.cancel_view) {
      fragment.cityDialog.dismiss();
    }
  }
}
