/*
 * List click handler that takes the followed-shop view holder from the clicked row's tag and opens
 * that shop's detail screen by its shopId.
 */
package com.dalreno.molyo.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.view.adapter.FollowedShopListAdapter;

class OtherUserShopItemClickListener implements AdapterView.OnItemClickListener {
  final OtherUserShopListFragment fragment;

  OtherUserShopItemClickListener(OtherUserShopListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    FollowedShopListAdapter.FollowedShopViewHolder tag = (FollowedShopListAdapter
        .FollowedShopViewHolder) view.getTag();
    // A row without a tag is skipped, so the click is ignored.
    if (tag != null) {
      Shop.FollowedShop myCollection = tag.item;

      AppHelper.startShopDetailById(fragment.getAppContext(), myCollection.shopId);

    }
  }
}
