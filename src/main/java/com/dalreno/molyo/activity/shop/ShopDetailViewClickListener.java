/*
 * Click handler fixed to one shop that asks the activity to open that shop's details through
 * openShopDetails.
 */
package com.dalreno.molyo.activity.shop;

import android.view.View;

import com.dalreno.molyo.bean.Shop;

class ShopDetailViewClickListener implements View.OnClickListener {

    final ShopDetailActivity activity;

    final Shop shop;

    ShopDetailViewClickListener(ShopDetailActivity activity, Shop shop) {
        this.activity = activity;
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        activity.openShopDetails(shop);
    }

}
