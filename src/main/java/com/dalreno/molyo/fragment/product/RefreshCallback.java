/*
 * Pull-to-refresh on the collected products calls reloadAll; ProductPageCallback.stopLoading
 * clears the spinner.
 */
package com.dalreno.molyo.fragment.product;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshCallback implements SwipeRefreshLayout.OnRefreshListener {
    final CollectionProductsFragment fragment;

    RefreshCallback(CollectionProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reloadAll();
    }
}
