/*
 * FillCallback for DisplayUtils.fillPairs. Each row it is given is checked against the pair at the
 * same index in params.
 */
package com.dalreno.molyo.fragment.product;

import android.util.Pair;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.DisplayUtils;

import java.util.List;

/**
 * The coupon discount row of the order's fields is shown in orange, as coupons are elsewhere.
 */
class PackageInfoCallback implements DisplayUtils.FillCallback {
    final ProductOrderDetailFragment fragment;
    /**
     * Must be the same list that was passed to fillPairs, because rows are matched to pairs by
     * index.
     */
    final List<Pair<String, String>> params;

    PackageInfoCallback(ProductOrderDetailFragment fragment, List<Pair<String, String>> params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void onItemView(int index, TextView itemView) {
        // A value that starts with a minus sign, such as "-5.00", is treated as the discount row.
        if (params.get(index).second.startsWith("-")) {
            itemView.setTextColor(fragment.getResources().getColor(R.color.content_orange));
        }
    }
}
