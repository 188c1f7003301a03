/*
 * Re-runs AllTradeRecordActivity.loadRecords directly each time run is called, with no network
 * check first.
 */
package com.dalreno.molyo.activity.my.wallet;

/**
 * Retry of the network error view: loads the records again.
 */
class RecordsLoadListener implements Runnable {
    final AllTradeRecordActivity activity;

    RecordsLoadListener(AllTradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadRecords();
    }
}
