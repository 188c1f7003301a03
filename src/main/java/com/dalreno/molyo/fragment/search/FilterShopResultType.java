/*
 * Gson type token for a MolyoResult that wraps a paged list of Shop.FilterSearchShop. Subclassing
 * TypeToken with the concrete type lets getType() return the full generic type.
 */
package com.dalreno.molyo.fragment.search;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.bean.Shop;

/**
 * 使用TypeToken, 供Gson解析泛型类型
 * 
 */
class FilterShopResultType extends
    TypeToken<MolyoResult<PagedResult<Shop.FilterSearchShop>>> {

  final FilterShopPagedLoader loader;

  FilterShopResultType(FilterShopPagedLoader loader) {
    this.loader = loader;
  }
}
