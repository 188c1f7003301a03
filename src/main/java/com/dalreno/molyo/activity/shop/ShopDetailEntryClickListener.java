/*
 * Click handler that opens the promotions list for the activity's current shop, reading the shop
 * id when the click happens.
 */
package com.dalreno.molyo.activity.shop;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class ShopDetailEntryClickListener implements View.OnClickListener {

    final ShopDetailActivity activity;

    ShopDetailEntryClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppHelper.startShopActives(activity.getContext(), activity.shop.id);
    }
}
