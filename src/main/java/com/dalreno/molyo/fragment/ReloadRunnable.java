/*
 * Runnable that calls loadData on the experiences fragment when run, so a load can be handed to
 * anything that takes a Runnable.
 */
package com.dalreno.molyo.fragment;

/*package*/ class ReloadRunnable implements Runnable {
    final DiscoverSameCityExperiencesFragment fragment;

    ReloadRunnable(DiscoverSameCityExperiencesFragment discoverSameCityExperiencesFragment) {
        fragment=discoverSameCityExperiencesFragment;
    }

    @Override
    public void run() {
        fragment.loadData();
    }
}
