/*
 * Click handler that shares the activity's current shop. It uses the shop name as the title, the
 * address and introduction on two lines as the description, and a shop link built by
 * AppHelper.buildShareUrl.
 */
package com.dalreno.molyo.activity.shop;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class ShopDetailShareClickListener implements View.OnClickListener {

    final ShopDetailActivity activity;

    ShopDetailShareClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String title = activity.shop.name;
        // With Java string concatenation, a null address or introduction appears in the
        // description as the text null.
        String desc = activity.shop.address + "\n" + activity.shop.introduce;
        // Uses the first image when there is one.
        String imageUrl = activity.shop.imgs.length > 0 ? activity.shop.imgs[0].bImg : null;
        String url = AppHelper.buildShareUrl(AppHelper.LinkType.shop, activity.shop.id);

        AppHelper.shareContent(activity.getContext(), title, desc, imageUrl, url);
    }

}
