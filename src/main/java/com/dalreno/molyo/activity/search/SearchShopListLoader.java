/*
 * Paged loader behind the keyword search list: PagedListLoader calls getUrl for each page,
 * parseResponse on the reply, and the hooks here to drive the activity. Requests combine the
 * current city, the trimmed keyword from the search box and the stored location. Loaded pages go
 * into the activity's resultAdapter, replacing its rows on page one and appending afterwards.
 * Loading state, refresh completion and the empty view are passed back to SearchByKeywordActivity.
 */
package com.dalreno.molyo.activity.search;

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

class SearchShopListLoader extends PagedListLoader<PagedResult<Shop.FilterSearchShop>> {

    final SearchByKeywordActivity activity;
    final View emptyView;

    SearchShopListLoader(SearchByKeywordActivity activity, Context context, ListView listView, View header, View empty) {
        super(context, listView, header);
        this.activity = activity;
        emptyView = empty;
    }

    @Override
    public String getUrl(int pageNo) {
        // The current city must be non-null, since its id is dereferenced below.
        CityList.City city = AppHelper.getCurrentCity(getContext());
        CityList.LocationCity locatedCity = AppHelper.getLocatedCity(getContext());
        String keyword = activity.searchEdit.getText().toString().trim();
        // Without a located city, 0 is sent for both longitude and latitude.
        String url = ApiUrls.ShopUrls.searchShops(city.id, keyword, locatedCity == null ? 0 : locatedCity.longitude
                , locatedCity == null ? 0 : locatedCity.latitude, getPageSize(), pageNo);
        Logger.log("url=" + url);
        return url;
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // The first load also shows the activity-wide loading state, which stopLoading clears
        // through showSuccess.
        activity.showLoading();
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        activity.showSuccess();
    }

    @Override
    public void onParsed() {
        super.onParsed();
        // Ends the pull-to-refresh animation once a reply has been parsed.
        activity.resultListView.onRefreshComplete();
    }

    @Override
    public void onFirstRequestEnd() {
        // The empty view is attached only after the first request ends, so it does not appear
        // before any result has come back.
        activity.resultListView.getRefreshableView().setEmptyView(emptyView);
    }

    @Override
    public void onFirstResultInvalid() {
        // No match for this keyword: the previous keyword's rows go, so the empty view shows.
        activity.resultAdapter.clearItems();
    }

    @Override
    public MolyoResult<PagedResult<Shop.FilterSearchShop>> parseResponse(String json) {
        return ApiClient.gson.fromJson(json, new FilterSearchShopResultType(this).getType());
    }

    @Override
    public boolean isEmptyResult(MolyoResult<PagedResult<Shop.FilterSearchShop>> result) {
        // A null result, body or list, or a list of size zero, all count as empty.
        return result == null || result.body == null || result.body.list == null || result.body.list.size() == 0;
    }

    @Override
    public void onDataLoaded(MolyoResult<PagedResult<Shop.FilterSearchShop>> result) {
        setPageInfo(result.body.currentPage, result.body.totalPages, result.body.totalRecords);
        // A first page replaces the rows, so a new keyword or a refresh does not mix with earlier
        // results; later pages append.
        if (isFirstPage()) {
            activity.resultAdapter.clearItems();
        }
        activity.resultAdapter.addItems(result.body.list);
    }
}
