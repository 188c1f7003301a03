/*
 * Error-view retry for the order list; it reruns the fragment's loadData.
 */
package com.dalreno.molyo.fragment.product;

class OrderRetryListener implements Runnable {
    final ProductOrderListFragment fragment;

    OrderRetryListener(ProductOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadData();
    }
}
