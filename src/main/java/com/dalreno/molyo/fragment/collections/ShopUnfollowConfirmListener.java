/*
 * Confirm handler for the collection long-press dialog. It closes the dialog, then asks the shop
 * collection fragment, reached through the long-click listener that built it, to unfollow the shop
 * in the captured row holder.
 */
package com.dalreno.molyo.fragment.collections;

import android.app.Dialog;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.view.adapter.FollowedShopListAdapter;

class ShopUnfollowConfirmListener implements AppHelper.DialogViewListener {

    ShopItemLongClickListener outer;
    FollowedShopListAdapter.FollowedShopViewHolder tag;

    ShopUnfollowConfirmListener(ShopItemLongClickListener outer, FollowedShopListAdapter.FollowedShopViewHolder tag) {
        this.outer = outer;
        this.tag = tag;
    }

    @Override
    public void onClick(Dialog dialog, View confirmView) {
        dialog.dismiss();
        outer.fragment.unfollowShop(tag.item);
    }
}
