/*
 * Retry action passed to showNetworkError when no network was found; running it repeats the full
 * search check through loadSearchResults.
 */
package com.dalreno.molyo.activity.search;

class ResumeSearchRunnable implements Runnable {

    final SearchByKeywordActivity activity;

    ResumeSearchRunnable(SearchByKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadSearchResults();
    }
}
