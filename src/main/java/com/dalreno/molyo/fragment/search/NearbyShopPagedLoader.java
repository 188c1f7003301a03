/*
 * Paged loader for the nearby shops list. Each page URL carries only the current city id, the
 * located coordinates and the paging values, with no filters. Each reply is parsed with Gson into
 * shops that are added to the fragment's adapter. The overrides also move the fragment between its
 * loading and success states and end its pull-to-refresh.
 */
package com.dalreno.molyo.fragment.search;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.CityList;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.api.ApiUrls;

/**
 * 搜索附近商铺
 * 
 */
class NearbyShopPagedLoader extends PagedListLoader<PagedResult<Shop.FilterSearchShop>> {

  final SearchNearbyShopListFragment fragment;

  NearbyShopPagedLoader(SearchNearbyShopListFragment fragment, Context ctx, ListView listView,
      View footerView) {
    super(ctx, listView, footerView);
    this.fragment = fragment;
  }

  @Override
  public String getUrl(int pageIndex2) {
    CityList.City city = AppHelper.getCurrentCity(getContext());
    // The coordinates come from the located city and fall back to 0.0, 0.0 when none is stored,
    // while the city id comes from the current city.
    CityList.LocationCity location = AppHelper.getLocatedCity(getContext());
    double longitude = 0.0;
    double latitude = 0.0;
    if (location != null) {
      longitude = location.longitude;
      latitude = location.latitude;
    }
    String url = ApiUrls.ShopUrls.getShopList(city.id, longitude, latitude, getPageSize(), pageIndex2);
    Logger.log("url=" + url);
    return url;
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
  public void onParsed() {
    super.onParsed();
    fragment.listView.onRefreshComplete();
  }

  @Override
  public MolyoResult<PagedResult<Shop.FilterSearchShop>> parseResponse(String response) {
    // Parsing goes through NearbyShopResultType so that Gson keeps the full nested generic type.
    return ApiClient.gson.fromJson(response, new NearbyShopResultType(this).getType());
  }

  @Override
  public boolean isEmptyResult(MolyoResult<PagedResult<Shop.FilterSearchShop>> result) {
    // A null result, a missing body, a non-success flag, a null list or no items all count as
    // empty.
    return result == null || result.body == null || !result.isSuccess()
        || result.body.list == null || result.body.list.size() == 0;
  }

  @Override
  public void onDataLoaded(MolyoResult<PagedResult<Shop.FilterSearchShop>> result) {
    setPageInfo(result.body.currentPage, result.body.totalPages, result.body.totalRecords);
    // The first page clears the adapter so a reload replaces the rows; later pages are appended.
    if (isFirstPage()) {
      fragment.shopAdapter.clearItems();
    }
    fragment.shopAdapter.addItems(result.body.list);
  }
}
