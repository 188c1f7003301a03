package com.dalreno.molyo.fragment;

/**
 * Runnable that calls the hot-experience fragment's loadData, so a load can be posted or delayed
 * as a task.
 */
class DiscoverHotExperienceRefreshRunnable implements Runnable {
	final DiscoverHotExperienceFragment fragment;

	DiscoverHotExperienceRefreshRunnable(DiscoverHotExperienceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadData();
	}
}
