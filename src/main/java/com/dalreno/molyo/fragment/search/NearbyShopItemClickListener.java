/*
 * Item click listener that opens the shop detail screen for the tapped row in the nearby shops
 * list.
 */
package com.dalreno.molyo.fragment.search;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.activity.search.FilterSearchShopAdapter;
import com.dalreno.molyo.util.AppHelper;

/**
 * 附近商铺点击事件
 * 
 */
class NearbyShopItemClickListener implements AdapterView.OnItemClickListener {

  final SearchNearbyShopListFragment fragment;

  NearbyShopItemClickListener(SearchNearbyShopListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    FilterSearchShopAdapter.ViewHolder holder = (FilterSearchShopAdapter.ViewHolder) view.getTag();
    // The shop comes from the ViewHolder stored as the row's tag, not from position; a row with no
    // tag is ignored.
    if (holder != null) {
      AppHelper.startShopDetailById(fragment.getAppContext(), holder.shop.id);
    }
  }
}
