/*
 * Pull-to-refresh action for the keyword search; it reads the activity's hasRunOnce flag to choose
 * between locating first and searching directly.
 */
package com.dalreno.molyo.activity.search;

class SearchInitRunnable implements Runnable {

    final SearchByKeywordActivity activity;

    SearchInitRunnable(SearchByKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //首次刷新先定位,之后的刷新直接走搜索流程
        if (activity.hasRunOnce) {
            activity.loadSearchResults();
        } else activity.checkNetworkAndRetry();

        // Set after either branch, so only the first refresh takes the locating path.
        activity.hasRunOnce = true;
    }
}
