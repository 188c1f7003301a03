/*
 * Paged loader for the shops a given user follows, shown in a list. Page URLs come from the
 * fragment's userId, access token, page index and page size, and are logged. Gson parses each
 * reply; a loaded page sets paging info and then appends its shops to the adapter. The loader also
 * drives the fragment's views: the first load shows loading, stopping shows success, and an
 * invalid first result attaches the empty view.
 */
package com.dalreno.molyo.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.api.ApiUrls;

class OtherUserShopLoader extends PagedListLoader<PagedResult<Shop.FollowedShop>> {
  final OtherUserShopListFragment fragment;

  OtherUserShopLoader(OtherUserShopListFragment fragment, Context context, ListView listView,
      View emptyView) {
    super(context, listView, emptyView);
    this.fragment = fragment;
  }

  @Override
  public String getUrl(int pageIndex) {
    // The argument order here is token, pageIndex, pageSize, which differs from the active list
    // URL call.
    String url = ApiUrls.CollectUrls.getShopCollectList(fragment.userId,
        AppHelper.getAccessToken(), pageIndex, getPageSize());
    Logger.log("url=" + url);
    return url;
  }

  @Override
  public MolyoResult<PagedResult<Shop.FollowedShop>> parseResponse(
      String json) {
    TypeToken<MolyoResult<PagedResult<Shop.FollowedShop>>>
        typeToken = new OtherUserShopTypeToken(this);
    MolyoResult<PagedResult<Shop.FollowedShop>> result
        = ApiClient.gson.fromJson(json, typeToken.getType());
    return result;
  }

  @Override
  public boolean isEmptyResult(MolyoResult<PagedResult<Shop.FollowedShop>> data) {
    // A reply whose isSuccess() is false counts as empty, just like a missing or empty list.
    return data == null || !data.isSuccess() || data.body == null || data.body.list == null
        || data.body.list.size() == 0;
  }

  @Override
  public void onDataLoaded(MolyoResult<PagedResult<Shop.FollowedShop>> data) {
    // Paging is updated before the items are added.
    setPageInfo(data.body.currentPage, data.body.totalPages,
        data.body.totalRecords);
    fragment.adapter.addItems(data.body.list);

  }

  @Override
  public void onFirstLoad() {
    super.onFirstLoad();

    fragment.showLoading();
  }

  @Override
  public void stopLoading() {
    super.stopLoading();

    fragment.showSuccess();
  }

  @Override
  public void onFirstResultInvalid() {
    super.onFirstResultInvalid();
    Logger.log("");

    fragment.listView.setEmptyView(fragment.emptyView);
  }

}
