/*
 * Fills ProductOrderDetailActivity with a loaded product order, or shows the server's error
 * message when loading fails.
 */
package com.dalreno.molyo.activity.product;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.fragment.product.ProductOrderDetailFragment;
import com.dalreno.molyo.util.DisplayUtils;

/**
 * Puts the loaded order into the screen's detail fragment and its refund entry.
 */
class FragmentCallback implements DisplayUtils.ResultCallback<Other.ProductOrderDetail> {
    final ProductOrderDetailActivity activity;

    FragmentCallback(ProductOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Other.ProductOrderDetail order) {
        // A finishing activity is skipped, so no fragment transaction runs on a closing screen.
        if (activity.isFinishing()) return;
        activity.showSuccess();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ProductOrderDetailFragment.newInstance(order)).commitAllowingStateLoss();
        // The fragment replace is committed before the refund entry is set up from the same order.
        activity.showOrderDetail(order);
    }

    @Override
    public void onFailure(String message) {
        activity.showServerError(message);
    }
}
