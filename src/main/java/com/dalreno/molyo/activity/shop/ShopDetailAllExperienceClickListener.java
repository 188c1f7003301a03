/*
 * Click handler that opens the experiences list for the activity's current shop with a fixed title
 * string, reading the shop id when the click happens.
 */
package com.dalreno.molyo.activity.shop;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class ShopDetailAllExperienceClickListener implements View.OnClickListener {

    final ShopDetailActivity activity;

    ShopDetailAllExperienceClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppHelper.startShopExperiencesList(activity.getContext(), activity.shop.id, "全部体验");
    }

}
