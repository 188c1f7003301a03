/*
 * Opens the shop linked to the tapped experience row, using the item's shopId and sourceType taken
 * from the row's ViewHolder tag.
 */
package com.dalreno.molyo.activity.common;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

//-------------------------------------------
// 按钮事件实现
//-------------------------------------------

class ShopClickListener implements View.OnClickListener {

    final ExperiencesListActivity.ExpeListAdapter adapter;

    ShopClickListener(ExperiencesListActivity.ExpeListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must be the row's ViewHolder, or this cast throws.
        ExperiencesListActivity.ExpeListAdapter.ViewHolder vh =
                (ExperiencesListActivity.ExpeListAdapter.ViewHolder) v.getTag();
        AppHelper.openShopByType(adapter.getContext(), vh.item.shopId, vh.item.sourceType);
    }
}
