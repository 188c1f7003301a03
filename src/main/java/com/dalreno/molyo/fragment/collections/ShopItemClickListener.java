/*
 * Opens the detail screen of the followed shop whose row was tapped, using the shop collection
 * fragment's context.
 */
package com.dalreno.molyo.fragment.collections;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.view.adapter.FollowedShopListAdapter;

class ShopItemClickListener implements AdapterView.OnItemClickListener {

    CollectionShopsFragment fragment;

    ShopItemClickListener(CollectionShopsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        // The shop id is read from the row view's tag holder rather than from the position, so
        // every row view must carry a FollowedShopViewHolder tag with its item set.
        FollowedShopListAdapter.FollowedShopViewHolder tag = (FollowedShopListAdapter.FollowedShopViewHolder) arg1.getTag();
        AppHelper.startShopDetailById(fragment.getAppContext(), tag.item.shopId);
    }
}
