/*
 * Pages the experiences list for the user's current city into the experiences fragment, sending
 * the access token with each request. The base class asks for a URL per page, parses the JSON with
 * Gson and calls back here. Those callbacks end the fragment's pull-to-refresh, attach its empty
 * view, or fill its adapter.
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
import com.dalreno.molyo.api.ApiUrls;

class SameCityExperiencesLoader extends PagedListLoader<PagedResult<Experience>> {
    final DiscoverSameCityExperiencesFragment fragment;

    SameCityExperiencesLoader(DiscoverSameCityExperiencesFragment discoverSameCityExperiencesFragment, Context context, ListView listView, View view) {
        super(context, listView, view);
        fragment = discoverSameCityExperiencesFragment;
    }

    @Override
    public String getUrl(int page) {
        // The current city and access token are read on every call, so a city change or a new
        // login applies to the next page fetched.
        return ApiUrls.ExperienceUrls.getExperienceList(AppHelper.getCurrentCity(getContext()).id, getPageSize(), page, AppHelper.getAccessToken());
    }

    @Override
    public boolean isEmptyResult(MolyoResult<PagedResult<Experience>> result) {
        // A null result, missing body, unsuccessful status, null list or zero items all count as
        // empty; this is what lets onDataLoaded use body and list without null checks.
        return (result == null || result.body == null || !result.isSuccess() || result.body.list == null || result.body.list.size() == 0);
    }

    @Override
    public void onFirstResultInvalid() {
        fragment.listView.onRefreshComplete();
        // The fragment's listView field is the refreshable wrapper here, so the empty view is set
        // on the ListView it contains.
        fragment.listView.getRefreshableView().setEmptyView(fragment.emptyView);
    }

    @Override
    public void onParsed() {
        fragment.listView.onRefreshComplete();
    }
    @Override
    public void onDataLoaded(MolyoResult<PagedResult<Experience>> result) {
        // This response's paging counters are stored before the isFirstPage check below.
        setPageInfo(result.body.currentPage, result.body.totalPages, result.body.totalRecords
        );
        // On the first page the adapter is emptied so a reload replaces the rows; later pages are
        // appended after the existing ones.
        if (isFirstPage()) {
            fragment.adapter.clearItems();
        }
        fragment.adapter.addItems(result.body.list);
    }

    @Override
    public MolyoResult<PagedResult<Experience>> parseResponse(String s) {
        // The token carries the full nested generic type, so Gson builds typed Experience items;
        // the raw cast fits the declared return type.
        return (MolyoResult) ApiClient.gson.fromJson(s, new ExperienceListTypeToken(this).getType());
    }


}
