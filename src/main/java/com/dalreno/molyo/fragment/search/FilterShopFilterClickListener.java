/*
 * Click listener that sends every click to the fragment's distance filter toggle, whichever view
 * was clicked.
 */
package com.dalreno.molyo.fragment.search;

import android.view.View;

/**
 * 筛选：点击
 */
class FilterShopFilterClickListener implements View.OnClickListener {

  final SearchShopListByFilterFragment fragment;

  FilterShopFilterClickListener(SearchShopListByFilterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.toggleDistanceFilter();
  }
}
