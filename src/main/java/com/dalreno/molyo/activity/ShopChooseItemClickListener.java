/*
 * Item click handler for the shop choosing list. It reads the row's ShopViewHolder from the tag
 * and hands its shop back through returnSelectedShop, ignoring rows without a tag.
 */
package com.dalreno.molyo.activity;

import android.view.View;
import android.widget.AdapterView;

class ShopChooseItemClickListener implements AdapterView.OnItemClickListener {
    final NewExpeChooseShopActivity activity;
    ShopChooseItemClickListener(NewExpeChooseShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        NewExpeChooseShopActivity.ShopListAdapter.ShopViewHolder holder = (NewExpeChooseShopActivity.ShopListAdapter.ShopViewHolder)v.getTag();
        if (holder != null) {
            this.activity.returnSelectedShop(holder.shop);
        }
    }
}
