/*
 * Runnable that calls the home fragment's canGoBack() each time it runs.
 */
package com.dalreno.molyo.fragment;

class TabHomeRefreshRunnable implements Runnable {
  final TabHomeFragment fragment;

  TabHomeRefreshRunnable(TabHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.canGoBack();
  }
}
