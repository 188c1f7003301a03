/*
 * Runnable that reloads the nearby shop list without requesting the user's location again.
 */
package com.dalreno.molyo.fragment.search;

/**
 * 加载商铺列表
 * 
 */
class NearbyShopReloadRunnable implements Runnable {

  final SearchNearbyShopListFragment fragment;

  NearbyShopReloadRunnable(SearchNearbyShopListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.loadShopList();
  }// run()
}
