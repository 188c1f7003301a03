/*
 * Runnable that calls the same-city actives fragment's loadData, so a refresh can be posted or
 * delayed as a task.
 */
package com.dalreno.molyo.fragment;

class DiscoverSameCityActivesRefreshRunnable implements Runnable {
	final DiscoverSameCityActivesFragment fragment;

	DiscoverSameCityActivesRefreshRunnable(DiscoverSameCityActivesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadData();
	}
}
