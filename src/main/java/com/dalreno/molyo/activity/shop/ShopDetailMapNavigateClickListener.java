/*
 * Click handler fixed to one shop that opens the map screen with that shop's latitude and
 * longitude, the address formatted by getAddress, and its name.
 */
package com.dalreno.molyo.activity.shop;

import android.view.View;

import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.util.AppHelper;

class ShopDetailMapNavigateClickListener implements View.OnClickListener {

    final ShopDetailActivity activity;

    final Shop shop;

    ShopDetailMapNavigateClickListener(final ShopDetailActivity activity, final Shop shop) {
        this.activity = activity;
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        AppHelper.startShopMap(activity.getContext(), shop.latitude, shop.longitude,
                shop.getAddress(), shop.name);
    }

}
