/*
 * Gson type token that captures MolyoResult<PagedResult<Shop.FollowedShop>> by subclassing, so the
 * shop loader parses with the full generic type.
 */
package com.dalreno.molyo.fragment;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.bean.Shop;

class OtherUserShopTypeToken
    extends TypeToken<MolyoResult<PagedResult<Shop.FollowedShop>>> {
  final OtherUserShopLoader loader;

  OtherUserShopTypeToken(OtherUserShopLoader loader) {
    this.loader = loader;
  }
}
