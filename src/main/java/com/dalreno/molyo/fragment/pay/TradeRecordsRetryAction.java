/*
 * Runnable for the error view's retry; it runs the same checkNetworkAndLoad path as
 * pull-to-refresh.
 */
package com.dalreno.molyo.fragment.pay;

/**
 * Retry of the network error view: loads the records again.
 */
class TradeRecordsRetryAction implements Runnable {
    final TradeRecordsFragment fragment;

    TradeRecordsRetryAction(TradeRecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.checkNetworkAndLoad();
    }
}
