/*
 * Pull-to-refresh handler that hides the spinner right away and reloads through the fragment's
 * checkNetworkAndLoad.
 */
package com.dalreno.molyo.fragment.pay;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull to refresh: loads the records from the first page again.
 */
class TradeRecordsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TradeRecordsFragment fragment;

    TradeRecordsRefreshListener(TradeRecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is cleared before the reload starts, not when the load ends.
        fragment.swip_refresh_view.setRefreshing(false);
        fragment.checkNetworkAndLoad();
    }
}
