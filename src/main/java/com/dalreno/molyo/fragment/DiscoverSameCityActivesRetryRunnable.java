/*
 * Runnable that calls the same-city actives fragment's loadData again, so a retry can be posted as
 * a task.
 */
package com.dalreno.molyo.fragment;

class DiscoverSameCityActivesRetryRunnable implements Runnable {
	final DiscoverSameCityActivesFragment fragment;

	DiscoverSameCityActivesRetryRunnable(DiscoverSameCityActivesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadData();
	}
}
