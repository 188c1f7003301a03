/*
 * Runnable whose first run requests the user's location and whose later runs only reload the shop
 * list.
 */
package com.dalreno.molyo.fragment.search;

/**
 * 首次运行时重新获取位置, 之后只加载列表
 */
class FilterShopFirstLoadRunnable implements Runnable {

  final SearchShopListByFilterFragment fragment;

  FilterShopFirstLoadRunnable(SearchShopListByFilterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    // 如果已初始化，则只加载列表, 否则重新获取位置
    if (fragment.initialized) {
      fragment.loadShopList();
    }
    else {
      fragment.requestUserLocation();
    }
    // This is set after either branch, so the second and later runs take the loadShopList path.
    fragment.initialized = true;
  }
}
