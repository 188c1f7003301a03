package com.dalreno.molyo.fragment;

/**
 * Runnable that wraps the hot-experience fragment's loadData, doing the same work as the refresh
 * runnable.
 */
class DiscoverHotExperienceReloadRunnable implements Runnable {
	final DiscoverHotExperienceFragment fragment;

	DiscoverHotExperienceReloadRunnable(DiscoverHotExperienceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadData();
	}
}
