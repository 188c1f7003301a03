/*
 * Click handler that opens the detail screen for the promotion attached to the activity's shop,
 * reading that shop when the click happens.
 */
package com.dalreno.molyo.activity.shop;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class ShopDetailActiveClickListener implements View.OnClickListener {

    final ShopDetailActivity activity;

    ShopDetailActiveClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppHelper.startActiveDetail(activity.getContext(), activity.shop.active.id);
    }

}
