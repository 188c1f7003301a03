/*
 * Click handler for one shop's favorite button. A logged-in user sends a collect request for that
 * shop; otherwise the login screen opens instead.
 */
package com.dalreno.molyo.activity.shop;

import android.view.View;

import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.util.AppHelper;

class ShopDetailFavoriteClickListener implements View.OnClickListener {

    final ShopDetailActivity activity;

    final Shop shop;

    ShopDetailFavoriteClickListener(final ShopDetailActivity activity, final Shop shop) {
        this.activity = activity;
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        if (AppHelper.isLoggedIn(activity.getContext())) {
            // Passing true asks to collect, while the unfavorite listener sends false through the
            // same call.
            activity.requestCollect(shop.id, true);
        } else {
            //not login
            AppHelper.startLoginActivity(activity.getContext());
        }
    }
}
