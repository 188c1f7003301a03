/*
 * Success listener for an uncollect request, created with the adapter position of the pressed row;
 * on success it removes that row and shows a toast.
 */
package com.dalreno.molyo.fragment.product;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.ToastUtils;

/**
 * The uncollect request went through: the row goes.
 */
class CollectProductCallback extends ApiClient.SimpleJsonResponseListener<Object> {
    final CollectionProductsFragment fragment;
    final int position;

    CollectProductCallback(CollectionProductsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(Object data) {
        // The list may have shrunk or the adapter may have been cleared since the request started,
        // so an out-of-range position is skipped; the toast still shows.
        if (fragment.adapter != null && position < fragment.adapter.getCount()) {
            fragment.adapter.removeItem(position);
        }
        ToastUtils.show(fragment.getActivity(), R.string.toast_uncollected);
    }
}
