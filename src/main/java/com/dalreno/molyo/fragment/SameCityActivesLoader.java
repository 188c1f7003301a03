/*
 * Pages the list of actives for the user's current city into the actives fragment. The paged-list
 * base class asks this loader for a URL per page and for JSON parsing, then calls back into it.
 * Those callbacks end the fragment's refresh, attach its empty view, or fill its adapter. The
 * refresh view, empty view and adapter all belong to the fragment, and this loader changes them
 * directly.
 */
package com.dalreno.molyo.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.api.ApiUrls;

class SameCityActivesLoader extends PagedListLoader<PagedResult<Active>> {
    final DiscoverSameCityActivesFragment fragment;

    SameCityActivesLoader(DiscoverSameCityActivesFragment discoverSameCityActivesFragment, Context context, ListView listView, View view) {
        super(context, listView, view);
        fragment = discoverSameCityActivesFragment;
    }

    @Override
    public String getUrl(int page) {
        // The city is read on every request, so pages fetched after a city change use the new city
        // id; the page size comes from the base class.
        String url = ApiUrls.ActiveUrls.getActiveList2(AppHelper.getCurrentCity(getContext()).id, getPageSize(), page);
        Logger.log("url=" + url);
        return url;
    }

    @Override
    public boolean isEmptyResult(MolyoResult<PagedResult<Active>> result) {
        // A failed response, a missing body and an empty or missing list all count as empty, so
        // onDataLoaded only ever sees a non-null body and list.
        return result == null || result.body == null || !result.isSuccess() || result.body.list == null || result.body.list.size() == 0;
    }

    @Override
    public void onFirstResultInvalid() {
        fragment.refreshView.onRefreshComplete();
        // Attached to the refreshable list, so the empty view is shown while the list has no rows.
        fragment.refreshView.getRefreshableView().setEmptyView(fragment.emptyView);
    }

    @Override
    public void onParsed() {
        fragment.refreshView.onRefreshComplete();
    }
    @Override
    public void onDataLoaded(MolyoResult<PagedResult<Active>> result) {
        // This response's paging counters are stored before the isFirstPage check below.
        setPageInfo(result.body.currentPage, result.body.totalPages, result.body.totalRecords
        );
        // On the first page the old rows are cleared, so a reload replaces them; a later page,
        // such as page 2 of 5, is appended.
        if (isFirstPage()) {
            fragment.adapter.clearItems();
        }
        fragment.adapter.addItems(result.body.list);
    }

    @Override
    public MolyoResult<PagedResult<Active>> parseResponse(String s) {
        // Passing the token's full generic type lets Gson build typed Active objects inside the
        // nested list, not generic maps; the raw cast matches the declared return type.
        return (MolyoResult) ApiClient.gson.fromJson(s, new ActiveResultTypeToken(this).getType());
    }
}
