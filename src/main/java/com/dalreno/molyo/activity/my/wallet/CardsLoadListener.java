/*
 * Re-runs AddCommonCardsAcivity.loadCards directly each time run is called, with no network check
 * first.
 */
package com.dalreno.molyo.activity.my.wallet;

/**
 * Retry of the network error view: loads the cards again.
 */
class CardsLoadListener implements Runnable {
    final AddCommonCardsAcivity activity;

    CardsLoadListener(AddCommonCardsAcivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadCards();
    }
}
