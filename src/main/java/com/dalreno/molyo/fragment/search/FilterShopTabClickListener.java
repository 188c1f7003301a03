/*
 * Click listener whose action depends on the fragment's search type. channel_and_category toggles
 * the category filter and scene toggles the scene filter; any other type, including
 * businessdistrict, does nothing.
 */
package com.dalreno.molyo.fragment.search;

import android.view.View;

/**
 * 根据搜索类型切换分类或场景筛选
 *
 */
class FilterShopTabClickListener implements View.OnClickListener {

  final SearchShopListByFilterFragment fragment;

  FilterShopTabClickListener(SearchShopListByFilterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (fragment.searchType.equals("channel_and_category")) {
      fragment.toggleCategoryFilter();
    }
    else if (fragment.searchType.equals("scene")) {
      fragment.toggleSceneFilter();
    }// if
  }
}
