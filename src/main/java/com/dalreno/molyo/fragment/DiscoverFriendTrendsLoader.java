/*
 * Paged loader for the friend-trends list. It builds the request URL for each page, parses the
 * JSON reply into a paged result of experiences, and puts non-empty results into the fragment's
 * adapter. The first page replaces the adapter's items and later pages append to them. The failure
 * hooks end the fragment's pull-to-refresh, and an invalid first result also attaches the
 * fragment's empty view.
 */
package com.dalreno.molyo.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.api.ApiUrls;

class DiscoverFriendTrendsLoader extends PagedListLoader<PagedResult<Experience>> {
    final DiscoverFriendTrendsFragment fragment;

    DiscoverFriendTrendsLoader(DiscoverFriendTrendsFragment fragment, Context context, ListView listView, View footerView) {
        super(context, listView, footerView);
        this.fragment = fragment;
    }

    @Override
    public void onFirstResultInvalid() {
        fragment.listView.onRefreshComplete();
        // Attaching the empty view lets the list show it while the adapter holds no rows.
        fragment.listView.getRefreshableView().setEmptyView(fragment.emptyView);
    }

    @Override
    public void onLoadFailed() {
        fragment.listView.onRefreshComplete();
    }

    @Override
    public String getUrl(int page) {
        // Each request carries the fixed page size of 12, the page number and the current access
        // token.
        String url = ApiUrls.DynamicUrls.getFriendDynamic(getPageSize(), page, AppHelper.getAccessToken());
        Logger.debug("url=" + url);
        return url;
    }

    @Override
    public int getPageSize() {
        return 12;
    }

    @Override
    public MolyoResult<PagedResult<Experience>> parseResponse(String json) {
        Logger.debug("json=" + json);
        // The TypeToken subclass keeps the full generic type, so Gson can build the nested
        // PagedResult and Experience objects.
        return ApiClient.JsonResponseHandler.fromJson(json, new DiscoverFriendTrendsTypeToken(this).getType());
    }

    @Override
    public boolean isEmptyResult(MolyoResult<PagedResult<Experience>> result) {
        // Any failure, a missing body or an empty list all count as empty, so onDataLoaded only
        // ever sees a non-empty list.
        return result == null || result.body == null || !result.isSuccess() || result.body.list == null || result
                .body.list.size() == 0;
    }

    @Override
    public void onDataLoaded(MolyoResult<PagedResult<Experience>> result) {
        // Page numbers and totals come straight from the reply body; clearing only on the first
        // page makes a refresh replace the list while later pages append.
        setPageInfo(result.body.currentPage, result.body.totalPages, result.body.totalRecords);
        if (isFirstPage())
            fragment.adapter.clearItems();
        fragment.adapter.addItems(result.body.list);
    }
}
