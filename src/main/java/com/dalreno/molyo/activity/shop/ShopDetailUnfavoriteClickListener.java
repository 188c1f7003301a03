/*
 * Click handler for one shop's unfavorite button. It sends a collect request with false for that
 * shop and, unlike the favorite handler, does not check login.
 */
package com.dalreno.molyo.activity.shop;

import android.view.View;

import com.dalreno.molyo.bean.Shop;

class ShopDetailUnfavoriteClickListener implements View.OnClickListener {

    final ShopDetailActivity activity;

    final Shop shop;

    ShopDetailUnfavoriteClickListener(final ShopDetailActivity activity, final Shop shop) {
        this.activity = activity;
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        activity.requestCollect(shop.id, false);
    }
}
