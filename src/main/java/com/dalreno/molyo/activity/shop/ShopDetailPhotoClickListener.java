/*
 * Click handler that opens the full image viewer for one shop's images, starting at the banner
 * page shown at the moment of the click.
 */
package com.dalreno.molyo.activity.shop;

import android.view.View;

import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.util.AppHelper;

class ShopDetailPhotoClickListener implements View.OnClickListener {

    final ShopDetailActivity activity;

    final Shop shop;

    ShopDetailPhotoClickListener(final ShopDetailActivity activity, final Shop shop) {
        this.activity = activity;
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        AppHelper.startShopImageDetail(activity.getContext(), shop.imgs, activity.imagesPager.getCurrentItem());
    }
}
