/*
 * Runnable that requests the user's location again for the nearby list, rather than only reloading
 * the shops.
 */
package com.dalreno.molyo.fragment.search;

/**
 * 重新获取位置
 * 
 */
class NearbyShopRefreshRunnable implements Runnable {

  final SearchNearbyShopListFragment fragment;

  NearbyShopRefreshRunnable(SearchNearbyShopListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.requestUserLocation();
  }
}
