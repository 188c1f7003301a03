/*
 * Loads the logged-in user's followed shops page by page into the shop collection fragment's
 * adapter. getUrl builds each page request from the user id, the access token, the page number and
 * the page size. parseResponse turns the JSON into a paged result through Gson, and onDataLoaded
 * records the paging totals and appends the rows. The loading hooks switch the fragment between
 * its loading and success views, and after the first request the list gets the fragment's empty
 * view.
 */
package com.dalreno.molyo.fragment.collections;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.bean.Shop;

class FollowedShopsLoader extends PagedListLoader<PagedResult<Shop.FollowedShop>>{

    CollectionShopsFragment fragment;

    FollowedShopsLoader(CollectionShopsFragment fragment, Context context, ListView listView, View loading) {
        super(context, listView, loading);
        this.fragment = fragment;
    }

    @Override
    public String getUrl(int nextPage) {
        // The page number comes from the base class, and the page size comes from getPageSize, so
        // paging depends on the page info recorded in onDataLoaded.
        return ApiUrls.CollectUrls.getShopCollectList(AppHelper.getLoggedInUserId(getContext()), AppHelper.getAccessToken(), nextPage, getPageSize());
    }

    @Override
    public MolyoResult<PagedResult<Shop.FollowedShop>> parseResponse(String jsonStr) {
        return ApiClient.gson.fromJson(jsonStr, new FollowedShopsTypeToken(this).getType());
    }

    @Override
    public boolean isEmptyResult(MolyoResult<PagedResult<Shop.FollowedShop>> result) {
        // Any missing piece counts as empty: a null result, a null body, a failed status, a null
        // list or a list of size 0 all return true.
        return !(result != null && result.body != null && result.isSuccess() && result.body.list != null && result.body.list.size() != 0);
    }

    @Override
    public void onDataLoaded(MolyoResult<PagedResult<Shop.FollowedShop>> result) {
        // Page info must be set from the body before the next getUrl call, so paging
        // continues from this page.
        setPageInfo(result.body.currentPage, result.body.totalPages, result.body.totalRecords);
        // Rows are appended and never replaced, so each page adds to the ones already shown.
        fragment.adapter.addItems(result.body.list);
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
    public void onFirstRequestEnd() {
        super.onFirstRequestEnd();
        // The empty view is attached only after the first request ends, so it cannot appear while
        // the first page is still loading.
        fragment.listview.setEmptyView(fragment.empty_view);
    }
}
