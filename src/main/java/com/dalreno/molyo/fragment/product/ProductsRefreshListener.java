/*
 * Pull-to-refresh on a shop's products calls loadData; the spinner is cleared in
 * ProductsPageLoader.stopLoading.
 */
package com.dalreno.molyo.fragment.product;

import android.support.v4.widget.SwipeRefreshLayout;

class ProductsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ProductsListFragment fragment;

    ProductsRefreshListener(ProductsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData();
    }
}
