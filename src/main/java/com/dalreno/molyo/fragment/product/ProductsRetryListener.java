/*
 * Error-view retry for the shop product list; it reruns the fragment's loadData, the same call as
 * pull-to-refresh.
 */
package com.dalreno.molyo.fragment.product;

class ProductsRetryListener implements Runnable {
    final ProductsListFragment fragment;

    ProductsRetryListener(ProductsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadData();
    }
}
