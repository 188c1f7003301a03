/*
 * Forwards a tapped row in the category list to the owning activity's onCategoryClicked, taking
 * the category from the row view's tag rather than looking it up in the adapter by position.
 */
package com.dalreno.molyo.activity.search;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final AllCategoryListActivity.ChannelAdapter categoryPicker;

    CategoryItemClickListener(AllCategoryListActivity.ChannelAdapter categoryPicker) {
        this.categoryPicker = categoryPicker;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes each row view carries a CategoryPair tag; a tag of any other type
        // throws ClassCastException here.
        AllCategoryListActivity.CategoryPair item = (AllCategoryListActivity.CategoryPair) view.getTag();
        categoryPicker.activity.onCategoryClicked(item);
    }
}
