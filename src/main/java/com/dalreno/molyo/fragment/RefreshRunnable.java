/*
 * Runnable that calls loadData on the experiences fragment when run, so a load can be handed to
 * anything that takes a Runnable.
 */
package com.dalreno.molyo.fragment;

/*package*/ class RefreshRunnable implements Runnable {
    final DiscoverSameCityExperiencesFragment fragment;

    RefreshRunnable(DiscoverSameCityExperiencesFragment discoverSameCityExperiencesFragment) {
        fragment=discoverSameCityExperiencesFragment;
    }

    @Override
    public void run() {
        fragment.loadData();
    }
}
