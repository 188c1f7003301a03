/*
 * On a long press of a followed-shop row, shows the collection long-press dialog. If the dialog's
 * confirm action fires, ShopUnfollowConfirmListener unfollows the shop held by that row.
 */
package com.dalreno.molyo.fragment.collections;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.util.DialogHelper;
import com.dalreno.molyo.view.adapter.FollowedShopListAdapter;

class ShopItemLongClickListener implements AdapterView.OnItemLongClickListener {

    CollectionShopsFragment fragment;

    ShopItemLongClickListener(CollectionShopsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long id) {
        // The row's holder is captured now and handed to the confirm listener, which reads its
        // item only after the user confirms.
        FollowedShopListAdapter.FollowedShopViewHolder tag = (FollowedShopListAdapter.FollowedShopViewHolder) arg1.getTag();
        DialogHelper.showCollectionLongPressDialog(fragment.getAppContext(), new ShopUnfollowConfirmListener(this, tag));
        // Returning true consumes the long press, so the ordinary item click does not fire as
        // well.
        return true;
    }
}
