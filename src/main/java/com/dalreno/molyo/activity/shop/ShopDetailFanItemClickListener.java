/*
 * Item click handler for the shop's fan strip. Position 5, the sixth cell, opens the full fans
 * list with a fixed title, and every other position opens the profile of the fan stored as that
 * item view's tag.
 */
package com.dalreno.molyo.activity.shop;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.util.AppHelper;

class ShopDetailFanItemClickListener implements AdapterView.OnItemClickListener {

    final ShopDetailActivity activity;

    ShopDetailFanItemClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 5) {
            AppHelper.startShopJoinersList(activity.getContext(), activity.shop.id, "店铺粉丝");
        } else {
            // Requires a Shop.ShopFan tag on the item view; any other tag type throws
            // ClassCastException at this cast.
            Shop.ShopFan fan = (Shop.ShopFan) view.getTag();
            AppHelper.startOtherUserActivity(activity.getContext(), fan.userId);
        }
    }

}
