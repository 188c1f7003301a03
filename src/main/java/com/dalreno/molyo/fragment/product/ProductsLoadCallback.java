/*
 * Runnable that reruns the collected products load through the fragment's loadProducts, for
 * callers that take a Runnable.
 */
package com.dalreno.molyo.fragment.product;

class ProductsLoadCallback implements Runnable {
    final CollectionProductsFragment fragment;

    ProductsLoadCallback(CollectionProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadProducts();
    }
}
