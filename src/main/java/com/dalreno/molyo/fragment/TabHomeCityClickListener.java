/*
 * Click handler that opens the fragment's city picker with the city AppHelper reports as current.
 */
package com.dalreno.molyo.fragment;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class TabHomeCityClickListener implements View.OnClickListener {
  final TabHomeFragment fragment;

  TabHomeCityClickListener(TabHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.showCityPicker(AppHelper.getCurrentCity(fragment.getAppContext()));
  }
}
