/*
 * Runnable that asks the owning filter search fragment to load its shop list, without requesting
 * the user's location first.
 */
package com.dalreno.molyo.fragment.search;

/**
 * 加载商铺列表
 */
class FilterShopAppendRunnable implements Runnable {

  final SearchShopListByFilterFragment fragment;

  FilterShopAppendRunnable(SearchShopListByFilterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.loadShopList();
  }
}
