/*
 * Runnable given to the error view; each run calls the fragment's checkNetworkAndLoad, so a retry
 * repeats the normal load path.
 */
package com.dalreno.molyo.fragment.pay;

/**
 * Retry of the network error view: loads the cards again.
 */
class CardsRetryAction2 implements Runnable {
    final CardsListFragment fragment;

    CardsRetryAction2(CardsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.checkNetworkAndLoad();
    }
}
