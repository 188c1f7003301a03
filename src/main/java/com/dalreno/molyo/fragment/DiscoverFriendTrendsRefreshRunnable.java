/*
 * Runnable that calls the friend-trends fragment's loadContent when run, so that load can be
 * posted or scheduled as a task.
 */
package com.dalreno.molyo.fragment;

class DiscoverFriendTrendsRefreshRunnable implements Runnable {
    final DiscoverFriendTrendsFragment fragment;

    DiscoverFriendTrendsRefreshRunnable(DiscoverFriendTrendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadContent();
    }
}
