/*
 * Pull-to-refresh on the order list calls reloadOrders; OrderPageLoader.stopLoading clears the
 * spinner afterwards.
 */
package com.dalreno.molyo.fragment.product;

import android.support.v4.widget.SwipeRefreshLayout;

class OrderRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ProductOrderListFragment fragment;

    OrderRefreshListener(ProductOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reloadOrders();
    }
}
