/*
 * Retry action for network errors met while locating; running it checks the network again and
 * restarts locating rather than searching directly.
 */
package com.dalreno.molyo.activity.search;

class SearchRetryRunnable implements Runnable {
    final SearchByKeywordActivity activity;

    SearchRetryRunnable(SearchByKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkNetworkAndRetry();
    }
}
