/*
 * Paged loader for the filter search list. It builds each page's request URL from the fragment's
 * search type and selected filter ids, parses the JSON reply with Gson, and adds the shops to the
 * fragment's adapter. Its overrides also switch the fragment between its loading and success
 * states and end the pull-to-refresh. They attach the empty view only after the first request has
 * ended.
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
 * 按筛选条件分页加载商铺
 */
class FilterShopPagedLoader extends PagedListLoader<PagedResult<Shop.FilterSearchShop>> {

  /**
   * The loader reads the filter ids from this fragment and updates its adapter and list view
   * directly.
   */
  final SearchShopListByFilterFragment fragment;
  /**
   * The list uses this view only after the first request has ended; see onFirstRequestEnd.
   */
  final View emptyView;

  FilterShopPagedLoader(SearchShopListByFilterFragment fragment, Context ctx, ListView listView,
      View footerView, View emptyView) {
    super(ctx, listView, footerView);

    this.fragment = fragment;
    this.emptyView = emptyView;
  }

  @Override
  public String getUrl(int pageIndex2) {
    // The city id scopes the shop list to the current city, while the coordinates come from a
    // separate located-city record.
    CityList.City city = AppHelper.getCurrentCity(getContext());
    CityList.LocationCity location = AppHelper.getLocatedCity(getContext());
    String url = null;
    Logger.log("location=" + location);
    // When no located city is stored, the coordinates stay at 0.0, 0.0 and are still sent.
    double longitude = 0.0;
    double latitude = 0.0;
    if (location != null) {
      longitude = location.longitude;
      latitude = location.latitude;
    }
    // searchType picks the getShopList overload. channel_and_category sends the channel, category,
    // area and life circle ids; scene sends the scene, area and life circle ids; businessdistrict
    // sends only the district id. Any other value leaves url null.
    if (fragment.searchType.equals("channel_and_category")) {
      url = ApiUrls.ShopUrls.getShopList(city.id, longitude, latitude, getPageSize(), pageIndex2,
          fragment.channelId, fragment.categoryId, fragment.areaId, fragment.lifeCircleId);
    }
    else if (fragment.searchType.equals("scene")) {
      url = ApiUrls.ShopUrls.getShopList(city.id, longitude, latitude, getPageSize(), pageIndex2,
          fragment.sceneId, fragment.areaId, fragment.lifeCircleId);
    }// if 商圈
    else if (fragment.searchType.equals("businessdistrict")) {
      url = ApiUrls.ShopUrls.getShopList(city.id, longitude, latitude, getPageSize(), pageIndex2,
          fragment.businessDistrict.id);
    }// if
    Logger.log("url=" + url);
    return url;
  }

  @Override
  public void onFirstLoad() {
    super.onFirstLoad();
    fragment.showLoading();
  }// onFirstLoad()

  @Override
  public void stopLoading() {
    super.stopLoading();
    fragment.showSuccess();
  }// stopLoading()

  @Override
  public void onFirstRequestEnd() {
    // Attaching the empty view here, not in the constructor, keeps it hidden while the first page
    // is loading; an empty adapter would otherwise show it at once.
    fragment.listView.getRefreshableView().setEmptyView(emptyView);
  }

  @Override
  public void onFirstResultInvalid() {
    // 覆盖默认行为, 不做任何处理
  }

  @Override
  public void onParsed() {
    super.onParsed();
    fragment.listView.onRefreshComplete();
  }

  @Override
  public MolyoResult<PagedResult<Shop.FilterSearchShop>> parseResponse(String response) {
    // A TypeToken subclass carries the full generic type, which a plain class literal cannot, so
    // the nested list is parsed into Shop.FilterSearchShop objects.
    return ApiClient.gson.fromJson(response, new FilterShopResultType(this).getType());
  }

  @Override
  public boolean isEmptyResult(MolyoResult<PagedResult<Shop.FilterSearchShop>> result) {
    // A null result, a missing body, a non-success flag, a null list or zero items all count as
    // empty.
    return result == null || result.body == null || !result.isSuccess()
        || result.body.list == null || result.body.list.size() == 0;
  }

  @Override
  public void onDataLoaded(MolyoResult<PagedResult<Shop.FilterSearchShop>> result) {
    // The paging state comes from the server's currentPage, totalPages and totalRecords.
    setPageInfo(result.body.currentPage, result.body.totalPages, result.body.totalRecords);
    // The first page clears the old rows, so a reload replaces the list instead of appending to
    // it; later pages are appended.
    if (isFirstPage()) {
      fragment.shopAdapter.clearItems();
    }// if
    fragment.shopAdapter.addItems(result.body.list);
  }
}
