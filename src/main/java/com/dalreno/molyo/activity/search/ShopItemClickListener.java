/*
 * Opens the shop detail screen for a tapped search result, using the shop held in the row's
 * ViewHolder tag.
 */
package com.dalreno.molyo.activity.search;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.util.AppHelper;

class ShopItemClickListener implements AdapterView.OnItemClickListener {

    final SearchByKeywordActivity activity;

    ShopItemClickListener(SearchByKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FilterSearchShopAdapter.ViewHolder holder = (FilterSearchShopAdapter.ViewHolder) view.getTag();
        // A row without a ViewHolder tag opens nothing.
        if (holder != null) {
            AppHelper.startShopDetailById(activity.getContext(), holder.shop.id);
        }
    }
}
