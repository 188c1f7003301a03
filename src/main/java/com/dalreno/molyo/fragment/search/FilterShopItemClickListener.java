/*
 * Item click listener that opens the detail screen for the shop shown in the clicked row of the
 * filter search list.
 */
package com.dalreno.molyo.fragment.search;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.activity.search.FilterSearchShopAdapter;
import com.dalreno.molyo.util.AppHelper;

/**
 * 按条件搜索商铺:点击
 * 
 */
class FilterShopItemClickListener implements AdapterView.OnItemClickListener {

  final SearchShopListByFilterFragment fragment;

  FilterShopItemClickListener(SearchShopListByFilterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    FilterSearchShopAdapter.ViewHolder holder = (FilterSearchShopAdapter.ViewHolder) view.getTag();
    // The shop id is read from the ViewHolder stored as the row view's tag, not looked up by
    // position; a row with no tag is ignored.
    if (holder != null) {
      AppHelper.startShopDetailById(fragment.getAppContext(), holder.shop.id);
    }// if
  }
}
