/*
 * Runnable that reloads the friend trends fragment by calling its loadContent() each time it runs.
 */
package com.dalreno.molyo.fragment;

class FriendTrendsRefreshRunnable implements Runnable {
  final DiscoverFriendTrendsFragment fragment;

  FriendTrendsRefreshRunnable(DiscoverFriendTrendsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.loadContent();
  }
}
